/*
 * Grants the contents of one of 32 catalog entries to the player record in GameContext.gameData.
 * The four public arrays are parallel tables read through the shared static index: message text,
 * log name, price, and a value that in every entry equals the price times 100. setIndex records
 * the chosen entry and asks GameMain.currentStage for payment, and applyReward then credits the
 * entry, shows rewardTexts[index] plus any unlock suffix, saves, and reopens the ready gate.
 * finishStep reopens the gate without granting anything. For entries 9, 10, 21 and 29, applyReward
 * calls BattleResultScreen.advanceStep and finishStep calls resumeStep.
 */
package com.sg.a.a.reward;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.graphics.Color;
import com.sg.brironor.GameMain;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.Flags;

public final class StageProgress {
	
	/**
	 * Entry chosen by the last setIndex call. applyReward and finishStep both read it, so it must
	 * stay within 0..31 or the array lookups in applyReward throw ArrayIndexOutOfBoundsException.
	 */
	public static int index = 0;
	public static boolean initialized = true;
	public static boolean paused = false;
	
	
	/**
	 * Lets only one payment request run at a time. setIndex clears it before requesting payment,
	 * and only applyReward or finishStep set it back to true.
	 */
	public static boolean ready = true;
	/**
	 * Base message for each entry. applyReward appends extra, which starts with a comma, so an
	 * entry that also unlocks something shows its text followed by ",<unlocked name>".
	 */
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
	/**
	 * Names passed to logEvent when Flags.trackPurchases is set. Several entries share a name (7,
	 * 9, 11 and 31 all use the same one), so the name alone does not identify the entry.
	 */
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
	 * Price per entry. Every branch of applyReward that raises rechargeTotal adds exactly this
	 * price (entry 6 adds 168). Entries 0, 27, 28, 29 and 30 leave rechargeTotal unchanged.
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
	 * Each value is rewardPrices times 100 (168 gives 16800). applyReward does not read this
	 * table.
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
		// Suffix appended to the message. It stays empty unless a branch unlocks a hero or pet, or
		// entry 30 reveals a code.
		String extra = "";
		
		// Logging happens before any grant. With tracking on, an out-of-range index fails here,
		// before anything is credited.
		if(Flags.trackPurchases) {
			GameMain.currentStage.logEvent(rewardNames[index]);
		}
		
		// Each case adds fixed amounts through getter-plus-setter pairs on gameData. Indices 13 to
		// 18 reach the shared message and save below with nothing granted. An index outside 0..31
		// matches no case and then throws at rewardTexts[index].
		switch(index) {
		case 0:
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 20);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 5000);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
			// The first pet is granted only once. If it is already unlocked, the pack still
			// credits its currencies but extra stays empty.
			if(Flags.bonusPetEnabled || Flags.bonusPetAltEnabled) {
				if(!GameContext.gameData.isFirstPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(0, 1));
					Config.triggerEvent(18, 0);
					GameContext.gameData.unlockFirstPet();
					GameContext.gameData.setSelectedPet(0);
					GameContext.gameData.setPetEnabled(true);
					extra = ",亚特迪斯";
				}
			}
			
			// The record is saved here, before the top layer is cleared and Config.gameStage is
			// removed from the ui layer. The common tail saves again after the message.
			GameContext.gameData.buyStarterPack();
			SaveManager.saveRecord(GameContext.gameData);
			SceneManager.clearLayer(Layer.top);
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			
			Config.instance.refreshDisplay();
			Config.instance.refreshPanel();
			
			break;
		// Entries 1 to 6 share one shape: raise rechargeTotal by the price, add gems, drop
		// Config.gameStage from the ui layer, and refresh the display. Entries 23 to 26 repeat the
		// same grants without touching the scene.
		case 1:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 2);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 20);
			
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		case 2:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 6);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 60);
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		case 3:
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 180);
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 15);
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		case 4:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 20);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 255);
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		case 5:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 68);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 900);
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		case 6:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 168);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 2480);
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		// Bundle with a progression unlock. In petBundleMode it takes the pet path; otherwise it
		// unlocks the second hero, or the third once the second is owned. At most one unlock
		// happens per purchase, and if both heroes are owned only the currencies are added.
		case 7:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 25);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 200);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 8888);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 10);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 10);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 5);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 10);
			Config.triggerEvent(9, 0);
			// In petBundleMode this branch unlocks the second pet but leaves extra empty and
			// selects nothing, unlike the pet unlock in entry 8.
			if(Flags.petBundleMode) {
				if(!GameContext.gameData.isSecondPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameContext.gameData.unlockSecondPet();
				}
			}
			else {
				if(!GameContext.gameData.isSecondHeroUnlocked()) {
					GameContext.gameData.unlockSecondHero();
					Config.instance.addStageConfig(new StageConfig(1, 1, 0));
					Config.triggerEvent(14, 0);
					GameContext.gameData.setSelectedHero(1);
					extra = ",赛罗奥特曼";
					SceneManager.clearLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.playFlashSequence();
					}
					
				}
				else if(!GameContext.gameData.isThirdHeroUnlocked()) {
					GameContext.gameData.unlockThirdHero();
					Config.instance.addStageConfig(new StageConfig(2, 1, 0));
					Config.triggerEvent(16, 0);
					GameContext.gameData.setSelectedHero(2);
					extra = ",贝利亚奥特曼";
					SceneManager.clearLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.playFlashSequence();
					}
					// promptState 4 is set by entry 10 when it unlocks the third pet while the
					// third hero is still locked. Buying the third hero here afterwards therefore
					// fires triggerHeart.
					if(Config.promptState == 4) {
						Config.instance.triggerHeart();
					}
				}
			}

			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		// Pet counterpart of entry 7. Outside petBundleMode it unlocks the second pet, or else the
		// third, then selects it and enables pets. In petBundleMode only gems and rechargeTotal
		// change.
		case 8:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 30);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 400); 
			if(!Flags.petBundleMode) {
				if(!GameContext.gameData.isSecondPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameContext.gameData.unlockSecondPet();
					GameContext.gameData.setSelectedPet(1);
					GameContext.gameData.setPetEnabled(true);
					extra = ",钢铁天球";
					SceneManager.clearLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.showHand();
					}
				}
				else if(!GameContext.gameData.isThirdPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(2, 1));
					Config.triggerEvent(22, 0);
					GameContext.gameData.unlockThirdPet();
					GameContext.gameData.setSelectedPet(2);
					GameContext.gameData.setPetEnabled(true);
					extra = ",雷欧狮王";
					SceneManager.clearLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.showHand();
					}
					// Matches the promptState 5 that entry 9 sets when the third hero is unlocked
					// before the third pet.
					if(Config.promptState == 5) {
						Config.instance.triggerHeart();
					}
				}
			}
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		// Same grants as entry 7, but the unlock is lighter: no stage config, no hero selection
		// and no animation. The battle result screen is advanced instead of the ui layer being
		// refreshed.
		case 9:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 25);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 200);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 8888);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 10);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 10);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 5);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 10);
			Config.triggerEvent(9, 0);
			if(Flags.petBundleMode) {
				if(!GameContext.gameData.isSecondPetUnlocked()) {
					Config.triggerEvent(20, 0);
					GameContext.gameData.unlockSecondPet();
				}
			}
			else {
				if(!GameContext.gameData.isSecondHeroUnlocked()) {
					GameContext.gameData.unlockSecondHero();
					Config.triggerEvent(14, 0);
					extra = ",赛罗奥特曼";
				}
				else if(!GameContext.gameData.isThirdHeroUnlocked()) {
					GameContext.gameData.unlockThirdHero();
					Config.triggerEvent(16, 0);
					extra = ",贝利亚奥特曼";
					if(!GameContext.gameData.isThirdPetUnlocked()) {
						// Records which unlock is still missing. It is set to 5 when the third pet
						// is locked, so a later entry 8 or 12 that unlocks it fires triggerHeart;
						// otherwise it is set to 0.
						Config.promptState = 5;
					}
					else {
						Config.promptState = 0;
					}
				}
			}
			// finishStep calls resumeStep for this same index, as it does for the other entries
			// that call advanceStep here (10, 21 and 29).
			BattleResultScreen.instance.advanceStep();
			break;
		// Lighter version of entry 8 that also advances the battle result screen. In petBundleMode
		// only gems and rechargeTotal change.
		case 10:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 30);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 400); 
			if(!Flags.petBundleMode) {
				if(!GameContext.gameData.isSecondPetUnlocked()) {
					Config.triggerEvent(20, 0);
					GameContext.gameData.unlockSecondPet();
					extra = ",钢铁天球";
				}
				else if(!GameContext.gameData.isThirdPetUnlocked()) {
					Config.triggerEvent(22, 0);
					GameContext.gameData.unlockThirdPet();
					extra = ",雷欧狮王";
					if(!GameContext.gameData.isThirdHeroUnlocked()) {
						// Set to 4 when the third hero is still locked; entries 7, 11 and 31 check
						// for 4 before calling triggerHeart. Otherwise it is set to 0.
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
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 25);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 200);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 8888);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 10);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 10);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 5);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 10);
			// Same unlock logic as entry 7, but event 9 is triggered after the unlock rather than
			// before, and the ui layer is not touched.
			if(Flags.petBundleMode) {
				if(!GameContext.gameData.isSecondPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameContext.gameData.unlockSecondPet();
				}
			}
			else {
				if(!GameContext.gameData.isSecondHeroUnlocked()) {
					GameContext.gameData.unlockSecondHero();
					Config.instance.addStageConfig(new StageConfig(1, 1, 0));
					Config.triggerEvent(14, 0);
					GameContext.gameData.setSelectedHero(1);
					extra = ",赛罗奥特曼";
					SceneManager.clearLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.playFlashSequence();
					}
					
				}
				else if(!GameContext.gameData.isThirdHeroUnlocked()) {
					GameContext.gameData.unlockThirdHero();
					Config.instance.addStageConfig(new StageConfig(2, 1, 0));
					Config.triggerEvent(16, 0);
					GameContext.gameData.setSelectedHero(2);
					extra = ",贝利亚奥特曼";
					SceneManager.clearLayer(Layer.top);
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
		// Same as entry 8, but without removing the stage from the ui layer or refreshing the
		// display.
		case 12:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 30);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 400); 
			if(!Flags.petBundleMode) {
				if(!GameContext.gameData.isSecondPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(1, 1));
					Config.triggerEvent(20, 0);
					GameContext.gameData.unlockSecondPet();
					GameContext.gameData.setSelectedPet(1);
					GameContext.gameData.setPetEnabled(true);
					extra = ",钢铁天球";
					SceneManager.clearLayer(Layer.top);
					if(!Flags.skipUnlockAnimation) {
						Config.instance.showHand();
					}
				}
				else if(!GameContext.gameData.isThirdPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(2, 1));
					Config.triggerEvent(22, 0);
					GameContext.gameData.unlockThirdPet();
					GameContext.gameData.setSelectedPet(2);
					GameContext.gameData.setPetEnabled(true);
					extra = ",雷欧狮王";
					SceneManager.clearLayer(Layer.top);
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
			// Raises the selected hero by 20 levels, capped at 80, 100 and 120 for heroes 0, 1 and
			// 2. For example, hero 1 at level 95 becomes min(100, 115) = 100. A selection outside
			// 0..2 changes no hero level.
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 30);
			switch(GameContext.gameData.getSelectedHero()) {
			case 0:
				GameContext.gameData.setFirstHeroLevel(Math.min(80, GameContext.gameData.getFirstHeroLevel() + 20));
				break;
			case 1:
				GameContext.gameData.setSecondHeroLevel(Math.min(100, GameContext.gameData.getSecondHeroLevel() + 20));
				break;
			case 2:
				GameContext.gameData.setThirdHeroLevel(Math.min(120, GameContext.gameData.getThirdHeroLevel() + 20));
				break;
			}
			// The level rises only while exp is below 600, and exp then grows by 100, clamped to
			// 600. Exp 550 gives one level and exp 600; exp 600 gives neither.
			if(GameContext.gameData.getExp() < 600) {
				GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
			}
			GameContext.gameData.setExp(Math.min(GameContext.gameData.getExp() + 100, 600));
			Config.triggerEvent(13, 0);
			Config.triggerEvent(15, 0);
			Config.triggerEvent(17, 0);
			
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 3000);
			break;
		// Entries 20 to 22 credit the same amounts and call unlockSecondHero without checking
		// whether the hero is already owned. Entries 20 and 22 also add the stage config. Entry 20
		// refreshes the ui, entry 21 advances the battle result screen, and entry 22 does neither.
		case 20:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 10);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 100); 
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 3000);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 5);
			GameContext.gameData.unlockSecondHero();
			Config.instance.addStageConfig(new StageConfig(1, 1, 0));
			Config.triggerEvent(14, 0);
			Config.triggerEvent(9, 0);
			SceneManager.removeFromLayer(Layer.ui, Config.gameStage);
			Config.instance.refreshDisplay();
			break;
		case 21:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 10);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 100); 
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 3000);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 5);
			GameContext.gameData.unlockSecondHero();
			Config.triggerEvent(14, 0);
			Config.triggerEvent(9, 0);
			BattleResultScreen.instance.advanceStep();
			break;
		case 22:	
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 10);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 100); 
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 3000);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 5);
			GameContext.gameData.unlockSecondHero();
			Config.instance.addStageConfig(new StageConfig(1, 1, 0));
			Config.triggerEvent(14, 0);
			Config.triggerEvent(9, 0);
			break;
		// Currency-only entries that mirror 1 to 4 without any scene change.
		case 23:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 2);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 20);
			break;
		case 24:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 6);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 60);
			break;  
		case 25:
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 180);
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 15);
			break;
		case 26:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 20);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 255);
			break;
		// Starter pack like entry 0, but with no scene change and no save inside the case. Here
		// buyStarterPack runs before the pet check.
		case 27: 
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 20);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 5000);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
			GameContext.gameData.buyStarterPack();
			
			if(Flags.bonusPetEnabled || Flags.bonusPetAltEnabled) {
				if(!GameContext.gameData.isFirstPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(0, 1));
					Config.triggerEvent(18, 0);
					GameContext.gameData.unlockFirstPet();
					GameContext.gameData.setSelectedPet(0);
					GameContext.gameData.setPetEnabled(true);
					extra = ",亚特迪斯";
				}
			}
			
			
			break;
		// Like entry 27, but it clears the top layer after buyStarterPack.
		case 28:
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 20);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 5000);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
			
			if(Flags.bonusPetEnabled || Flags.bonusPetAltEnabled) {
				if(!GameContext.gameData.isFirstPetUnlocked()) {
					Config.instance.addStageInfo(new StageInfo(0, 1));
					Config.triggerEvent(18, 0);
					GameContext.gameData.unlockFirstPet();
					GameContext.gameData.setSelectedPet(0);
					GameContext.gameData.setPetEnabled(true);
					extra = ",亚特迪斯";
				}
			}
			
			GameContext.gameData.buyStarterPack();
			SceneManager.clearLayer(Layer.top);
			
			break;  
		// Lighter starter pack. The pet unlock checks only bonusPetEnabled, adds no stage info and
		// selects nothing, and the battle result screen is then advanced.
		case 29:
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 20);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 5000);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 1);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 1);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 1);
			GameContext.gameData.buyStarterPack();
			
			if(Flags.bonusPetEnabled) {
				if(!GameContext.gameData.isFirstPetUnlocked()) {
					Config.triggerEvent(18, 0);
					GameContext.gameData.unlockFirstPet();
					extra = ",亚特迪斯";
				}
			}
		
			BattleResultScreen.instance.advanceStep();
			break;
		// Gift entry that leaves rechargeTotal unchanged and calls takeGift. It then either shows
		// altButton, or adds one of two fixed code strings to the message and shows codeLabel.
		// closeButton2 is hidden in both cases.
		case 30:
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 100);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 3000);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 5);
			GameContext.gameData.takeGift();
			if(Flags.hideLotteryCode) {
				Config.instance.altButton.setVisible(true);
			}
			else {
				if(Flags.useAltLotteryCode) {
					extra = ",抽奖码：oppoatm";
				}
				else {
					extra = ",抽奖码：BRANODOR";
				}
				
				Config.instance.codeLabel.setVisible(true);
			}
			Config.instance.closeButton2.setVisible(false);
			break;
		// The first purchase, while getFirstRechargeDone() returns 0, may unlock the second hero,
		// or the third if the second is owned. completeFirstRecharge is then called, so later
		// purchases that see a nonzero value take the else branch, which only tries the third
		// hero.
		case 31:
			GameContext.gameData.setRechargeTotal(GameContext.gameData.getRechargeTotal() + 25);
			GameContext.gameData.setGems(GameContext.gameData.getGems() + 200);
			GameContext.gameData.setCoins(GameContext.gameData.getCoins() + 8888);
			GameContext.gameData.setEnergy(GameContext.gameData.getEnergy() + 10);
			GameContext.gameData.setShields(GameContext.gameData.getShields() + 10);
			GameContext.gameData.setLifeRelays(GameContext.gameData.getLifeRelays() + 5);
			GameContext.gameData.setSoulBurns(GameContext.gameData.getSoulBurns() + 10);
			if(GameContext.gameData.getFirstRechargeDone() == 0) {
				if(!GameContext.gameData.isSecondHeroUnlocked()) {
					GameContext.gameData.unlockSecondHero();
					Config.instance.addStageConfig(new StageConfig(1, 1, 0));
					Config.triggerEvent(14, 0);
					GameContext.gameData.setSelectedHero(1);
					extra = ",赛罗奥特曼";	
				}
				else if(!GameContext.gameData.isThirdHeroUnlocked()) {
					GameContext.gameData.unlockThirdHero();
					Config.triggerEvent(16, 0);
					GameContext.gameData.setSelectedHero(2);
					extra = ",贝利亚奥特曼";
					// Same promptState 4 check as in entries 7 and 11, which fires triggerHeart
					// when entry 10 has already unlocked the third pet.
					if(Config.promptState == 4) {
						Config.instance.triggerHeart();
					}
				}
				GameContext.gameData.completeFirstRecharge();
				Config.triggerEvent(9, 0);
			}
			else {
				if(!GameContext.gameData.isThirdHeroUnlocked()) {
					GameContext.gameData.unlockThirdHero();
					Config.triggerEvent(16, 0);
					GameContext.gameData.setSelectedHero(2);
					extra = ",贝利亚奥特曼";
					if(Config.promptState == 4) {
						Config.instance.triggerHeart();
					}
				}
				Config.triggerEvent(9, 0);
			}
			break;
		}
		
		// Shared tail for every index in 0..31: play a sound, show rewardTexts[index] plus extra
		// in white, save the record, then reopen the gate.
		SoundPlayer.playSound("u_shoping.ogg");
		Config.showMessage(rewardTexts[index] + extra, Config.font, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
		SaveManager.saveRecord(GameContext.gameData);
		// The gate reopens only after the save, and only then can setIndex request another
		// payment.
		StageProgress.ready = true;
	}
	
	// Selects the item and starts its purchase unless another one is still pending.
	public static void setIndex(int index) {
		// The index is written before the gate check, so applyReward and finishStep use whichever
		// entry was set last.
		StageProgress.index = index;
		// Only one request passes until applyReward or finishStep sets ready again. Calls in
		// between start no payment.
		if(ready) {
			StageProgress.ready = false;
			GameMain.currentStage.requestPayment(StageProgress.index);
		}
	}
	
	/**
	 * Ends a purchase without granting anything. For entries 9, 10, 21 and 29, whose applyReward
	 * branches call advanceStep, it calls resumeStep on the battle result screen. For every index
	 * it then reopens the gate so setIndex can request payment again.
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
