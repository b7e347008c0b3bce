package com.sg.a.a.reward;

import com.badlogic.gdx.graphics.Color;
import com.sg.brironor.GameMain;
import com.sg.brironor.boss.GameData;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.Flags;

/**
 * Holds the purchasable item tables and the selected item index; the four arrays are parallel and
 * indexed by the same value, so an entry added to one must be added to all four at the same
 * position.
 */
public final class StageProgress {
	
	public static int index = 0;
	public static boolean initialized = true;
	public static boolean paused = false;
	
	
	public static boolean ready = true;
	public static final String[] rewardTexts = {
		"20钻,5000金币,灵魂燃烧x1,护盾x1,生命接力x1",
		"获得20钻石",
		"获得60钻石",
		"获得180钻石",
		"获得255钻石",
		"获得900钻石",
		"获得2480钻石",
		"200钻,8888金,10能量10灵魂燃烧10护盾5生命接力",
		"钻石x400",
		"200钻,8888金,10能量10灵魂燃烧10护盾5生命接力",
		"钻石x400",
		"200钻,8888金,10能量10灵魂燃烧10护盾5生命接力",
		"钻石x400",
		"升20级！获得3000金币！",
		"升20级！获得3000金币！",
		"升20级！获得3000金币！",
		"升20级！获得3000金币！",
		"升20级！获得3000金币！",
		"升20级！获得3000金币！",
		"升20级！获得3000金币！",
		"100钻,3000金币,能量x5",
		"100钻,3000金币,能量x5",
		"100钻,3000金币,能量x5",
		"获得20钻石",
		"获得60钻石",
		"获得180钻石",
		"获得255钻石",
		"20钻,5000金币,灵魂燃烧x1,护盾x1,生命接力x1",
		"20钻,5000金币,灵魂燃烧x1,护盾x1,生命接力x1",
		"20钻,5000金币,灵魂燃烧x1,护盾x1,生命接力x1",
		"100钻,3000金币,5能量",
		"200钻,8888金,10能量10灵魂燃烧10护盾5生命接力",
	};
	public static final String[] rewardNames = {
		"体验礼包",
		"钻石x20",
		"钻石x60",
		"钻石x180",
		"钻石x255",
		"钻石x900",
		"钻石x2480",
		"超值礼包",
		"豪华礼包",
		"超值礼包",
		"豪华礼包",
		"超值礼包",
		"豪华礼包",
		"强力升级",
		"强力升级",
		"强力升级",
		"强力升级",
		"强力升级",
		"强力升级",
		"强力升级",
		"特惠礼包",
		"特惠礼包",
		"特惠礼包",
		"钻石x20",
		"钻石x60",
		"钻石x180",
		"钻石x255",
		"体验礼包",
		"体验礼包",
		"体验礼包",
		"微信礼包",
		"超值礼包",
	};
	/**
	 * Prices line up with the totalPaid increments in applyReward, e.g. index 5 costs 68 and adds
	 * 68 to totalPaid; items 0, 27, 28, 29 and 30 add nothing to totalPaid there.
	 */
	public static final int[] rewardPrices = {
		1,
		2,
		6,
		15,
		20,
		68,
		168,
		25,
		30,
		25,
		30,
		25,
		30,
		30,
		30,
		30,
		30,
		30,
		30,
		30,
		10,
		10,
		10,
		2,
		6,
		15,
		20,
		1,
		1,
		1,
		6,
		25,
	};
	/**
	 * Each value is the matching price times 100, e.g. 6 becomes 600 and 168 becomes 16800.
	 */
	public static final int[] rewardValues = {
		100,
		200,
		600,
		1500,
		2000,
		6800,
		16800,
		2500,
		3000,
		2500,
		3000,
		2500,
		3000,
		3000,
		3000,
		3000,
		3000,
		3000,
		3000,
		3000,
		1000,
		1000,
		1000,
		200,
		600,
		1500,
		2000,
		100,
		100,
		100,
		600,
		2500,
	};
	
	// Grants the contents of the item at the current index, shows a message and saves.
	public static void applyReward() {
		// Suffix appended to the reward text when a hero or pet is unlocked; it stays empty when
		// nothing new is granted.
		String extra = "";
		
		// Tracking uses rewardNames at the current index, so index must be within 0..31 before any
		// grant runs.
		if(Flags.trackPurchases) {
			GameMain.currentStage.trackPurchase(rewardNames[index]);
		}
		
		// Cases 13 to 18 grant nothing and only share the closing message and save; case 19 holds
		// the level-up grant. Cases with no default leave an index above 31 to fail earlier, in
		// the rewardNames lookup.
		switch(index) {
		case 0:
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 20);
			GameData.data.setGold(GameData.data.getGold() + 5000);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 1);
			GameData.data.setShield(GameData.data.getShield() + 1);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 1);
			// The pet is granted only once; buying the item again still gives the currencies and
			// items but no second unlock or equip.
			if(Flags.bonusPetEnabled || Flags.bonusPetAltEnabled) {
				if(!GameData.data.isPet0Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(0, 1));
					Config.triggerEvent(18, 0);
					GameData.data.unlockPet0();
					GameData.data.setCurrentPet(0);
					GameData.data.setPetEquipped(true);
					extra = ",亚特迪斯";
				}
			}
			
			// The save here runs before the shared save at the end of the method, so this item is
			// written twice.
			GameData.data.markTrialPackBought();
			SaveManager.saveRecord(GameData.data);
			SceneManager.refreshLayer(Layer.top);
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			
			Config.instance.refreshDisplay();
			Config.instance.refreshPanel();
			
			break;
		case 1:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 2);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 20);
			
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 2:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 6);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 60);
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 3:
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 180);
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 15);
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 4:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 20);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 255);
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 5:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 68);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 900);
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 6:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 168);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 2480);
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 7:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 25);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 200);
			GameData.data.setGold(GameData.data.getGold() + 8888);
			GameData.data.setEnergy(GameData.data.getEnergy() + 10);
			GameData.data.setShield(GameData.data.getShield() + 10);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 5);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 10);
			Config.triggerEvent(9, 0);
			if(Flags.petBundleMode) {
				if(!GameData.data.isPet1Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameData.data.unlockPet1();
				}
			}
			else {
				// Heroes unlock in order: the first purchase gives hero 1, a later one gives hero
				// 2, and once both are owned only the currencies and items are granted.
				if(!GameData.data.isHero1Unlocked()) {
					GameData.data.unlockHero1();
					Config.instance.addStageConfig(new StageConfig(1, 1, 0));
					Config.triggerEvent(14, 0);
					GameData.data.selectHero(1);
					extra = ",赛罗奥特曼";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.playFlashSequence();
					}
					
				}
				else if(!GameData.data.isHero2Unlocked()) {
					GameData.data.unlockHero2();
					Config.instance.addStageConfig(new StageConfig(2, 1, 0));
					Config.triggerEvent(16, 0);
					GameData.data.selectHero(2);
					extra = ",贝利亚奥特曼";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.playFlashSequence();
					}
					// promptState 4 is set by item 10 when pet 2 is unlocked while hero 2 is still
					// locked; reaching hero 2 here then fires triggerHeart.
					if(Config.promptState == 4) {
						Config.instance.triggerHeart();
					}
				}
			}

			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 8:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 30);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 400); 
			// With petBundleMode on, this item gives only diamonds, because the pet unlocks move
			// to the hero-bundle items 7, 9 and 11.
			if(!Flags.petBundleMode) {
				if(!GameData.data.isPet1Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameData.data.unlockPet1();
					GameData.data.setCurrentPet(1);
					GameData.data.setPetEquipped(true);
					extra = ",钢铁天球";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.showHand();
					}
				}
				else if(!GameData.data.isPet2Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(2, 1));
					Config.triggerEvent(22, 0);
					GameData.data.unlockPet2();
					GameData.data.setCurrentPet(2);
					GameData.data.setPetEquipped(true);
					extra = ",雷欧狮王";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.showHand();
					}
					// promptState 5 is set by item 9 when hero 2 is unlocked while pet 2 is still
					// locked, mirroring the check in the hero branch.
					if(Config.promptState == 5) {
						Config.instance.triggerHeart();
					}
				}
			}
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 9:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 25);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 200);
			GameData.data.setGold(GameData.data.getGold() + 8888);
			GameData.data.setEnergy(GameData.data.getEnergy() + 10);
			GameData.data.setShield(GameData.data.getShield() + 10);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 5);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 10);
			Config.triggerEvent(9, 0);
			if(Flags.petBundleMode) {
				if(!GameData.data.isPet1Unlocked()) {
					Config.triggerEvent(20, 0);
					GameData.data.unlockPet1();
				}
			}
			else {
				if(!GameData.data.isHero1Unlocked()) {
					GameData.data.unlockHero1();
					Config.triggerEvent(14, 0);
					extra = ",赛罗奥特曼";
				}
				else if(!GameData.data.isHero2Unlocked()) {
					GameData.data.unlockHero2();
					Config.triggerEvent(16, 0);
					extra = ",贝利亚奥特曼";
					// Sets the prompt pending for the pet item: 5 if pet 2 is still locked,
					// otherwise 0 to clear any earlier prompt.
					if(!GameData.data.isPet2Unlocked()) {
						Config.promptState = 5;
					}
					else {
						Config.promptState = 0;
					}
				}
			}
			// Items 9, 10, 21 and 29 drive the battle result screen instead of refreshing the UI
			// layer; finishStep resumes that same screen when such an item ends without a grant.
			BattleResultScreen.instance.advanceStep();
			break;
		case 10:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 30);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 400); 
			if(!Flags.petBundleMode) {
				if(!GameData.data.isPet1Unlocked()) {
					Config.triggerEvent(20, 0);
					GameData.data.unlockPet1();
					extra = ",钢铁天球";
				}
				else if(!GameData.data.isPet2Unlocked()) {
					Config.triggerEvent(22, 0);
					GameData.data.unlockPet2();
					extra = ",雷欧狮王";
					if(!GameData.data.isHero2Unlocked()) {
						Config.promptState = 4;
					}
					else {
						Config.promptState = 0;
					}
				}
			}
			BattleResultScreen.instance.advanceStep();
			break;
		case 11:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 25);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 200);
			GameData.data.setGold(GameData.data.getGold() + 8888);
			GameData.data.setEnergy(GameData.data.getEnergy() + 10);
			GameData.data.setShield(GameData.data.getShield() + 10);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 5);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 10);
			if(Flags.petBundleMode) {
				if(!GameData.data.isPet1Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameData.data.unlockPet1();
				}
			}
			else {
				if(!GameData.data.isHero1Unlocked()) {
					GameData.data.unlockHero1();
					Config.instance.addStageConfig(new StageConfig(1, 1, 0));
					Config.triggerEvent(14, 0);
					GameData.data.selectHero(1);
					extra = ",赛罗奥特曼";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.playFlashSequence();
					}
					
				}
				else if(!GameData.data.isHero2Unlocked()) {
					GameData.data.unlockHero2();
					Config.instance.addStageConfig(new StageConfig(2, 1, 0));
					Config.triggerEvent(16, 0);
					GameData.data.selectHero(2);
					extra = ",贝利亚奥特曼";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.playFlashSequence();
					}
					if(Config.promptState == 4) {
						Config.instance.triggerHeart();
					}
				}
			}
			Config.triggerEvent(9, 0);
			break;
		case 12:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 30);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 400); 
			if(!Flags.petBundleMode) {
				if(!GameData.data.isPet1Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameData.data.unlockPet1();
					GameData.data.setCurrentPet(1);
					GameData.data.setPetEquipped(true);
					extra = ",钢铁天球";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.showHand();
					}
				}
				else if(!GameData.data.isPet2Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(2, 1));
					Config.triggerEvent(22, 0);
					GameData.data.unlockPet2();
					GameData.data.setCurrentPet(2);
					GameData.data.setPetEquipped(true);
					extra = ",雷欧狮王";
					SceneManager.refreshLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.showHand();
					}
					if(Config.promptState == 5) {
						Config.instance.triggerHeart();
					}
				}
			}
			break;
		case 13:
			break;
		case 14:
			break;
		case 15:
			break;
		case 16:
			break;
		case 17:
			break;
		case 18:
			break;
		case 19:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 30);
			switch(GameData.data.getSelectedHero()) {
			case 0:
				// Level caps differ per hero: 80, 100 and 120; e.g. hero 0 at level 70 ends at 80,
				// not 90.
				GameData.data.setHero0Level(Math.min(80, GameData.data.getHero0Level() + 20));
				break;
			case 1:
				GameData.data.setHero1Level(Math.min(100, GameData.data.getHero1Level() + 20));
				break;
			case 2:
				GameData.data.setHero2Level(Math.min(120, GameData.data.getHero2Level() + 20));
				break;
			}
			// The upgrade counter goes up only while power is under 600, so buying at the cap
			// raises neither power nor the counter; from 550, power is clamped to 600 and the
			// counter still rises by one.
			if(GameData.data.getPower() < 600) {
				GameData.data.setPowerUpgrades(GameData.data.getPowerUpgrades() + 1);
			}
			GameData.data.setPower(Math.min(GameData.data.getPower() + 100, 600));
			Config.triggerEvent(13, 0);
			Config.triggerEvent(15, 0);
			Config.triggerEvent(17, 0);
			
			GameData.data.setGold(GameData.data.getGold() + 3000);
			break;
		case 20:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 10);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 100); 
			GameData.data.setGold(GameData.data.getGold() + 3000);
			GameData.data.setEnergy(GameData.data.getEnergy() + 5);
			// Unlocks hero 1 without checking whether it is already owned, unlike the hero
			// branches of items 7, 9, 11 and 31.
			GameData.data.unlockHero1();
			Config.instance.addStageConfig(new StageConfig(1, 1, 0));
			Config.triggerEvent(14, 0);
			Config.triggerEvent(9, 0);
			SceneManager.showLayer(Layer.ui, Config.uiGroup);
			Config.instance.refreshDisplay();
			break;
		case 21:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 10);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 100); 
			GameData.data.setGold(GameData.data.getGold() + 3000);
			GameData.data.setEnergy(GameData.data.getEnergy() + 5);
			GameData.data.unlockHero1();
			Config.triggerEvent(14, 0);
			Config.triggerEvent(9, 0);
			BattleResultScreen.instance.advanceStep();
			break;
		case 22:	
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 10);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 100); 
			GameData.data.setGold(GameData.data.getGold() + 3000);
			GameData.data.setEnergy(GameData.data.getEnergy() + 5);
			GameData.data.unlockHero1();
			Config.instance.addStageConfig(new StageConfig(1, 1, 0));
			Config.triggerEvent(14, 0);
			Config.triggerEvent(9, 0);
			break;
		case 23:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 2);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 20);
			break;
		case 24:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 6);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 60);
			break;  
		case 25:
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 180);
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 15);
			break;
		case 26:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 20);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 255);
			break;
		case 27: 
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 20);
			GameData.data.setGold(GameData.data.getGold() + 5000);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 1);
			GameData.data.setShield(GameData.data.getShield() + 1);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 1);
			GameData.data.markTrialPackBought();
			
			if(Flags.bonusPetEnabled || Flags.bonusPetAltEnabled) {
				if(!GameData.data.isPet0Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(0, 1));
					Config.triggerEvent(18, 0);
					GameData.data.unlockPet0();
					GameData.data.setCurrentPet(0);
					GameData.data.setPetEquipped(true);
					extra = ",亚特迪斯";
				}
			}
			
			
			break;
		case 28:
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 20);
			GameData.data.setGold(GameData.data.getGold() + 5000);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 1);
			GameData.data.setShield(GameData.data.getShield() + 1);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 1);
			
			if(Flags.bonusPetEnabled || Flags.bonusPetAltEnabled) {
				if(!GameData.data.isPet0Unlocked()) {
					Config.instance.addStageInfo(new StageInfo(0, 1));
					Config.triggerEvent(18, 0);
					GameData.data.unlockPet0();
					GameData.data.setCurrentPet(0);
					GameData.data.setPetEquipped(true);
					extra = ",亚特迪斯";
				}
			}
			
			GameData.data.markTrialPackBought();
			SceneManager.refreshLayer(Layer.top);
			
			break;  
		case 29:
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 20);
			GameData.data.setGold(GameData.data.getGold() + 5000);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 1);
			GameData.data.setShield(GameData.data.getShield() + 1);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 1);
			GameData.data.markTrialPackBought();
			
			if(Flags.bonusPetEnabled) {
				if(!GameData.data.isPet0Unlocked()) {
					Config.triggerEvent(18, 0);
					GameData.data.unlockPet0();
					extra = ",亚特迪斯";
				}
			}
		
			BattleResultScreen.instance.advanceStep();
			break;
		case 30:
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 100);
			GameData.data.setGold(GameData.data.getGold() + 3000);
			GameData.data.setEnergy(GameData.data.getEnergy() + 5);
			GameData.data.markWechatGiftClaimed();
			// Exactly one of the two effects is made visible, and the gift button is hidden on
			// both paths, so this item is offered once per display.
			if(Flags.hideLotteryCode) {
				Config.instance.moveFogEffect.setVisible(true);
			}
			else {
				if(Flags.useAltLotteryCode) {
					extra = ",抽奖码：oppoatm";
				}
				else {
					extra = ",抽奖码：BRANODOR";
				}
				
				Config.instance.jumpEffect.setVisible(true);
			}
			Config.instance.giftButton.setVisible(false);
			break;
		case 31:
			GameData.data.setTotalPaid(GameData.data.getTotalPaid() + 25);
			GameData.data.setDiamonds(GameData.data.getDiamonds() + 200);
			GameData.data.setGold(GameData.data.getGold() + 8888);
			GameData.data.setEnergy(GameData.data.getEnergy() + 10);
			GameData.data.setShield(GameData.data.getShield() + 10);
			GameData.data.setLifeRelay(GameData.data.getLifeRelay() + 5);
			GameData.data.setSoulBurn(GameData.data.getSoulBurn() + 10);
			// The first purchase of this item can unlock hero 1 or hero 2 and then marks the pack
			// claimed; later purchases can only add hero 2.
			if(!GameData.data.isValuePackClaimed()) {
				if(!GameData.data.isHero1Unlocked()) {
					GameData.data.unlockHero1();
					Config.instance.addStageConfig(new StageConfig(1, 1, 0));
					Config.triggerEvent(14, 0);
					GameData.data.selectHero(1);
					extra = ",赛罗奥特曼";	
				}
				else if(!GameData.data.isHero2Unlocked()) {
					GameData.data.unlockHero2();
					Config.triggerEvent(16, 0);
					GameData.data.selectHero(2);
					extra = ",贝利亚奥特曼";
					if(Config.promptState == 4) {
						Config.instance.triggerHeart();
					}
				}
				GameData.data.markValuePackClaimed();
				Config.triggerEvent(9, 0);
			}
			else {
				if(!GameData.data.isHero2Unlocked()) {
					GameData.data.unlockHero2();
					Config.triggerEvent(16, 0);
					GameData.data.selectHero(2);
					extra = ",贝利亚奥特曼";
					if(Config.promptState == 4) {
						Config.instance.triggerHeart();
					}
				}
				Config.triggerEvent(9, 0);
			}
			break;
		}
		
		// Every index, including the ones that grant nothing, plays the sound, shows the text and
		// saves, and then releases the lock so setIndex can start the next purchase.
		SoundPlayer.playSound("u_shoping.ogg");
		// The message is the item text plus any unlock suffix, drawn in opaque white; 60.0f is
		// passed as given.
		Config.showMessage(rewardTexts[index] + extra, Config.messageGroup, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
		SaveManager.saveRecord(GameData.data);
		StageProgress.ready = true;
	}
	
	// Selects the item and starts its purchase unless another one is still pending.
	public static void setIndex(int index) {
		// The index is stored even when a purchase is pending, so a later applyReward or
		// finishStep acts on the newest index, not the one whose request is still open.
		StageProgress.index = index;
		// ready works as a single-purchase lock: it is cleared here and set again only by
		// applyReward or finishStep, so a request that never calls back leaves every later
		// setIndex unable to start a purchase.
		if(ready) {
			StageProgress.ready = false;
			GameMain.currentStage.requestPurchase(StageProgress.index);
		}
	}
	
	/**
	 * Ends the current item's flow without granting anything; only items 9, 10, 21 and 29, the
	 * ones whose grants call advanceStep, resume the battle result screen, and every index
	 * releases the purchase lock.
	 */
	public static void finishStep() {
		switch(index) {
		case 29:
			BattleResultScreen.instance.resumeStep();
			break;
		case 9:
			BattleResultScreen.instance.resumeStep();
			break;
		case 10:
			BattleResultScreen.instance.resumeStep();
			break;
		case 21:
			BattleResultScreen.instance.resumeStep();
			break;
		}
		StageProgress.ready = true;
	}
}
