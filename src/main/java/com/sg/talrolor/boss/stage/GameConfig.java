/*
 * A libGDX screen that holds shared static state (background colour, image atlas, two countdown
 * timers) and the labels that show gems, energy and timer values. handleEvent and showHeroReveal
 * both lay a tinted overlay and a half-scale group holding a particle effect, a hero image and a
 * title image on the top layer. The group grows to full size, holds, shrinks, then hands control
 * to a callback. buyItem spends gems and unlocks heroes, and onShow copies energy and timer values
 * into the labels. The atlases, effect pool and labels must be assigned before these methods run.
 */
package com.sg.talrolor.boss.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.belnerel.CountdownTimer;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;
import com.sg.talrolor.boss.data.GameData;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

public final class GameConfig extends BaseScreen {
	// 背景颜色
	public static Color backgroundColor;

	// 全局图片资源
	public static TextureAtlas bgAtlas;

	// 游戏阶段更新定义
	private static CountdownTimer dayTimer; // 定义一个CountdownTimer类型的dayTimer
	/**
	 * Its hours and minutes feed hpLabel and attackLabel in onShow, and onShow pauses it once
	 * energy reaches 5.
	 */
	public static CountdownTimer playerData; // 定义一个CountdownTimer类型的playerData

	// 全局提示资源包
	TextureAtlas iconAtlas2;
	// 全局特效资源包
	ParticlePool effectFactory;
	// 一些需要显示数字的显示框
	NumberLabel gemLabel, hpLabel, attackLabel, counterNumber, limitNumber;
	/**
	 * lastState, tierLabelE and tierLabelF are shown only while the hours, minutes or seconds
	 * value beside them is below 10.
	 */
	private NumberLabel dialogLabelA, dialogLabelB, statLabelC, lastState, tierLabelE, tierLabelF;
	ImageActor iconA, completeIcon;

	// 购买英雄用的货币
	int countdown;
	// 全局模式定义
	public static int mode;
	// 刷新
	public static boolean needsRefresh = false;
	// 全局数组定义
	public static String[] labelTexts = new String[7];
	public static String[] descTable = new String[7];
	public static int[] values = new int[7];

	/**
	 * Replaced by each reveal, so it only refers to the most recent effect.
	 */
	ParticleActor currentEffect;

	/**
	 * The overlay spans 848 by 480 and the group's origin sits at its centre (424, 240), so the
	 * scale actions grow and shrink the group about the middle. The timing is 0.3 s to grow, a 1 s
	 * hold and 0.3 s to shrink, so the callback fires after 1.6 s.
	 */
	public final void handleEvent(StageConfig chapterConfig) {
		final ShapeGroup overlay = new ShapeGroup();
		overlay.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		overlay.setColor(backgroundColor);
		final Group group = new Group();
		group.setScale(0.5F);
		SceneManager.addToLayer(Layer.top, overlay);
		final ImageActor titleImage = new ImageActor(this.iconAtlas2.findRegion("023"), 424.0F, 240.0F - 180.0F, 4, true);
		TextureAtlas.AtlasRegion imageKey = bgAtlas.findRegion(chapterConfig.getName() + "Img");
		final ImageActor heroImage = new ImageActor(imageKey, 424.0F, 240.0F, 4, true);
		heroImage.setOrigin(heroImage.getWidth() / 2.0F, heroImage.getHeight() / 2.0F);
		this.currentEffect = this.effectFactory.spawnIn(424.0F, 240.0F, group);
		// Scene2d draws children in the order they are added, so titleImage draws over heroImage.
		group.addActor(heroImage);
		group.addActor(titleImage);
		// Inside the 0.5 group this starts at an effective 0.6 and peaks at 1.2.
		heroImage.setScale(1.2F);
		group.setOrigin(424.0F, 240.0F);
		final ScaleToAction scaleOut = Actions.scaleTo(0.5F, 0.5F, 0.3F, Interpolation.pow2In);
		group.addAction(Actions.sequence(
				Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow2Out),
				Actions.delay(1.0F),
				scaleOut,
				ConditionalAction.of(new ShowPanelCallback2(this, overlay, group))));
		SceneManager.addToLayer(Layer.top, group);
	}

	final void buyItem(StageConfig stageConfig) {
		 SoundPlayer.playSound("u_shoping.ogg");
		 // The sound plays even when the purchase fails. For example, 100 gems and a price of 30
		 // leave 70, while 20 gems only print a message and change nothing.
		 if (this.countdown - stageConfig.getPrice() >= 0) {
		 this.countdown -= stageConfig.getPrice();
		 gemLabel.setValue(this.countdown);
		 GameData.setGems(this.countdown);
		 // Types other than 1 and 2 spend the gems but unlock nothing.
		 if (stageConfig.getType() == 1) {
		 GameData.unlockFirstHero();
		 applyGameUpdate(14, 0);
		 }
		 if (stageConfig.getType() == 2) {
		 GameData.unlockSecondHero();
		 applyGameUpdate(16, 0);
		 }
		 } else {
		 System.out.println("\u6ca1\u94b1\u4e70\u82f1\u96c4\uff0c\u73a9\u5c41\u554a");
		 }
	}

	@Override
	public final void onShow() {
		// This block runs only when needsRefresh is set and mode is nonzero. It clears the flag,
		// so it runs once per request.
		if (needsRefresh && mode != 0) {
			if(GameData.getEnergy() - 1 < 5){
				if(GameData.getEnergy() == 5){
					//对应UI
					hpLabel.setVisible(false);
					iconA.setVisible(false);
					attackLabel.setVisible(false);
					counterNumber.setVisible(false);
					completeIcon.setVisible(true);
					playerData.setPaused(true);
				}
			}
			this.limitNumber.setValue(GameData.getEnergy());
			needsRefresh = false;
		}
		// The value tested here is the minutes from the previous onShow, because attackLabel is
		// refreshed only further down.
		if (this.attackLabel != null && GameData.getEnergy() < 5) {
			if (this.attackLabel.getValue() < 10) {
				if(counterNumber.isVisible() == false){
					counterNumber.setVisible(true);
				}
				
			}else{
				if(counterNumber.isVisible()){
					counterNumber.setVisible(false);
				}
				
			}
		}	
		if (this.hpLabel != null && this.attackLabel != null) {
			this.hpLabel.setValue(playerData.getClock().getHours());
			this.attackLabel.setValue(playerData.getClock().getMinutes());
		}
		
		// lastState, tierLabelE, tierLabelF and statLabelC are not null-checked, so they must be
		// assigned whenever dialogLabelA and dialogLabelB are.
		if (GameConfig.dayTimer != null && this.dialogLabelA != null && this.dialogLabelB != null) {
			this.dialogLabelA.setValue(GameConfig.dayTimer.getClock().getHours());
			
			if(dialogLabelA.getValue() < 10){
			  lastState.setVisible(true);
			}else{
				lastState.setVisible(false);
			}
			
			this.dialogLabelB.setValue(GameConfig.dayTimer.getClock().getMinutes());
			
			if(dialogLabelB.getValue() < 10){
				tierLabelE.setVisible(true);
			}else{
				tierLabelE.setVisible(false);
			}
			
			this.statLabelC.setValue(GameConfig.dayTimer.getClock().getSeconds());
			
			if(statLabelC.getValue() < 10){
				tierLabelF.setVisible(true);
			}else{
				tierLabelF.setVisible(false);
			}
			
			// For example, 0 h 0 m 7 s triggers this. resetPending is then called on every onShow
			// during those last ten seconds.
			if(dialogLabelB.getValue() == 0 && dialogLabelA.getValue() == 0&&statLabelC.getValue() < 10){
				resetPending();
			}
		}
	}

	/**
	 * The same sequence as handleEvent, but the title sits at y 90 and the hero is scaled to 1.5
	 * (0.75 at start, 1.5 at peak). The callback receives only the overlay.
	 */
	public final void showHeroReveal(StageInfo stageInfo) {
    	final ShapeGroup overlay = new ShapeGroup();
    	overlay.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    	overlay.setColor(backgroundColor);
    	final Group group = new Group();
    	group.setScale(0.5F);
    	SceneManager.addToLayer(Layer.top, overlay);
    	
		final ImageActor titleImage = new ImageActor(this.iconAtlas2.findRegion("023"), 424.0F, 90.0F, 4, true);
		
		TextureAtlas.AtlasRegion imageKey = bgAtlas.findRegion(stageInfo.getName() + "Img");
		final ImageActor heroImage = new ImageActor(imageKey, 424.0F, 240.0F, 4, true);
		heroImage.setOrigin(heroImage.getWidth() / 2.0F, heroImage.getHeight() / 2.0F);
		this.currentEffect = this.effectFactory.spawnIn(424.0F, 240.0F, group);
		group.addActor(heroImage);
		group.addActor(titleImage);
		heroImage.setScale(1.5F);
		group.setOrigin(424.0F, 240.0F);
        final ScaleToAction scaleOut = Actions.scaleTo(0.5F, 0.5F, 0.3F, Interpolation.pow2In);
        group.addAction(Actions.sequence(
                Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow2Out),
                Actions.delay(1.0F),
                scaleOut,
                ConditionalAction.of(new ShowPanelCallback3(this, overlay))));
        SceneManager.addToLayer(Layer.top, group);
    }
}
