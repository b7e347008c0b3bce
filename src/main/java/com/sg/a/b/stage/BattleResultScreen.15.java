package com.sg.a.b.stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.BackgroundScene;
import com.sg.belnerel.BattleStage;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.play.PanelGroup;
import com.sg.belnerel.Player;

/**
 * Screen that owns the battle's effect pools, layers and input state. Most of that state is
 * static, so it outlives any one instance until dispose() clears it.
 */
public final class BattleResultScreen extends BaseScreen {
	public static ImageActor tipImage;
	public static ParticleActor dropEffect;
	public static ClearableGroup effectGroup;
	public static PanelGroup bossPanel;
	public static Player player;
	public static boolean gameStarted;
	public static ParticlePool bossSkill4EffectPool;
	public static ParticlePool bossSkill5EffectPool;
	public static ParticlePool bossSkill6EffectPool;
	public static ParticlePool bossSkill7EffectPool;
	public static ParticlePool bossSkill8EffectPool;
	public static ParticlePool ultramanSwordEffectPool;
	public static ParticlePool ultramanFireballEffectPool;
	public static ParticlePool ultramanLightEffectPool;
	public static ParticlePool itemEffectPool;
	public static ParticleActor ultramanSkillEffect;
	public static ParticlePool levelUpEffectPool;
	public static ParticlePool starEffectPool;
	public static ParticlePool bossSkill1EffectPool;
	public static ParticlePool chargeEffectPool;
	public static PanelGroup resultPanel;
	public static int distanceOffset;
	public static int scoreBonus;
	public static ParticleActor bossSkillEffect;
	public static ParticleActor bulletEffect;
	public static ParticleActor sparkEffect;
	public static ParticleActor bonusEffect;
	public static ParticleActor glowEffect;
	public static ParticleActor glowEffect2;
	public static ParticleActor aimEffect;
	public static ParticleActor dustEffect;
	public static ParticleActor auraEffect;
	public static ParticlePool landingEffectPool;
	public static ParticlePool sparkEffectPool;
	public static ParticlePool jumpEffectPool;
	public static ParticlePool moveFogEffectPool;
	public static ParticlePool dropEffectPool;
	public static ParticlePool missileFogEffectPool;
	public static ParticleActor smokeEffect;
	public static ParticlePool blackHoleEffectPool;
	public static ParticlePool bossShieldEffectPool;
	public static ParticlePool bossSkill2EffectPool;
	public static ParticlePool bossSkill3EffectPool;
	public static BattleResultScreen instance;
	static int bonusCount;
	private static boolean flashing;
	private static ParticlePool glowAltEffectPool;
	private static ParticlePool boostStartEffectPool;
	private static ParticlePool glowEffectPool;
	private static ParticlePool jellyTrailEffectPool;
	private static ParticlePool shellEffectPool;
	private static ParticlePool eatItemEffectPool;
	private static ParticlePool chargeEndEffectPool;
	private static ParticlePool diamondEffectPool;
	private static ParticlePool goldEffectPool;
	private static ParticlePool shineEffectPool;
	private static ParticlePool bigBoostWideEffectPool;
	private static ParticlePool bigBoostMediumEffectPool;
	private static ParticlePool bigBoostSmallEffectPool;
	private static ParticlePool dustEffectPool;
	static ParticlePool rewardEffectPool;
	static BackgroundScene backgroundScene;
	private static ParticleActor jellyTrail;
	private static ParticleActor titleEffect;
	private static float dragStartX;
	private static float minScrollX;
	static ParticleActor flashEffect;
	public static float scrollSpeed;
	static BlendGroup frontLayer;
	private static ParticlePool countdownEffectPool;
	private static ParticlePool countdownAltEffectPool;
	private static ParticlePool bigBoostRedSmallEffectPool;
	private static ParticlePool bigBoostRedMediumEffectPool;
	private static ParticlePool bigBoostRedWideEffectPool;
	public static float scrollDistance;
	public static BlendGroup effectTarget;
	public static BlendGroup effectLayer;
	public static BlendGroup groundLayer;
	public static int heroMode;
	public static int cardIndex;
	public static BattleStage mapList;
	public static int battleMode;
	public static NumberLabel gemList;
	public static NumberLabel costBar;
	public static ClearableGroup stageRoot;
	public static NumberLabel distanceBar;
	public static int heroX;
	public static LevelData2 levelData;
	public static int tickCounter = 0;
	public static int pickupCount = 0;
	public static boolean canContinue = true;
	public static boolean levelCleared = false;
	public static boolean isActive = true;
	public static boolean bossAppeared = false;
	public static boolean chestSpawned = false;
	private static boolean dropLocked = false;
	private static boolean boostLocked = false;
	private static boolean reviveLocked = false;
	public static float breakTimer = 0.0F;
	public static boolean attackReady = false;
	public float elapsedTime;
	int[] bossTextureIds;
	Group tipsRoot;
	private ParticleActor closeEffect;
	ParticleActor breakEffect;
	private boolean tipShown;
	private boolean dashTipShown;
	private boolean jumpTipShown;
	private boolean slideTipShown;
	private boolean bossTipShown;
	private boolean reviveTipShown;
	private ParticleActor feverEffect;
	ButtonActor confirmButton;
	ButtonActor squatButton;
	private ImageActor coinIcon;
	ImageActor bossHpFill;
	private ParticlePool feverEffectPool;
	private int touchStartX;
	private int touchStartY;
	public boolean ready = false;
	public boolean armed = true;

	@Override
	public final boolean onKeyDown(int keycode) {
		boolean handled = false;
		switch (keycode) {
		case 29: // A
			showStep(0);
			break;
		case 62: // SPACE
			// Space raises heroMode only while canContinue is true. Otherwise the key is reported
			// as unhandled and the base screen never sees it.
			if (canContinue) {
				heroMode++;
				break;
			}
			return handled;
		case 66: // ENTER
			// Enter is ignored while the break timer runs, while ready is set, or while an attack
			// is ready. In those cases it returns false without calling the base handler.
			if (!(breakTimer > 0.0F) && !ready && !attackReady) {
				player.handleJumpInput();
				if (GameContext.record.isDashUnlocked()) {
					cardIndex++;
					// elapsedTime is seeded to 2 only on the first press while isActive holds.
					// Later presses leave a running timer alone.
					if (elapsedTime == 0.0F && isActive) {
						elapsedTime = 2.0F;
					}
				}
				break;
			}
			return handled;
		default:
			break;
		}

		// Only keys that fall through the switch reach the base handler. Space and Enter reach it
		// only when their own conditions pass.
		handled = super.onKeyDown(keycode);
		return handled;
	}

	@Override
	public final boolean onKeyUp(int keycode) {
		// Releasing space resets heroMode, undoing every increment made while it was held.
		switch (keycode) {
		case 62:
			heroMode = 0;
			break;
		case 66:
			if (GameContext.record.isDashUnlocked()) {
				cardIndex = 0;
				isActive = false;
			}

			// Releasing Enter disarms only when the player is named "glide". Nothing shown here
			// sets armed back to true.
			if (player.getName().equals("glide")) {
				armed = false;
			}
			break;
		default:
			break;
		}

		return super.onKeyUp(keycode);
	}

	/**
	 * Tears down everything the battle left in static fields so that the next screen starts from
	 * defaults. The record is saved last, after all other state is cleared.
	 */
	@Override
	public final void dispose() {
		int i = 0;
		// Assets are unloaded and the stage is reset before the effects below are released.
		GameConfig.unloadAssets();
		resetStage(false);
		backgroundScene.disposeScene();
		backgroundScene = null;
		if (auraEffect != null) {
			auraEffect.release();
			auraEffect = null;
		}

		if (closeEffect != null) {
			closeEffect.release();
			closeEffect = null;
		}

		if (flashEffect != null) {
			flashEffect.release();
			flashEffect = null;
		}

		if (fireEffect != null) {
			fireEffect.release();
			fireEffect = null;
		}

		if (ultramanSkillEffect != null) {
			ultramanSkillEffect.release();
			ultramanSkillEffect = null;
		}

		if (smokeEffect != null) {
			smokeEffect.release();
			smokeEffect = null;
		}

		if (pendingEffect != null) {
			pendingEffect.release();
			pendingEffect = null;
		}

		if (pendingEffect != null) {
			pendingEffect.release();
			pendingEffect = null;
		}

		if (dustEffect != null) {
			dustEffect.release();
			dustEffect = null;
		}

		if (feverEffect != null) {
			feverEffect.release();
			feverEffect = null;
		}

		if (speedupEffect != null) {
			speedupEffect.release();
			speedupEffect = null;
		}

		if (bossSkillEffect != null) {
			bossSkillEffect.release();
			bossSkillEffect = null;
		}

		if (bulletEffect != null) {
			bulletEffect.release();
			bulletEffect = null;
		}

		if (sparkEffect != null) {
			sparkEffect.release();
			sparkEffect = null;
		}

		if (bonusEffect != null) {
			bonusEffect.release();
			bonusEffect = null;
		}

		if (jellyTrail != null) {
			jellyTrail.release();
			jellyTrail = null;
		}

		if (titleEffect != null) {
			titleEffect.release();
			titleEffect = null;
		}

		if (glowEffect2 != null) {
			glowEffect2.release();
			glowEffect2 = null;
		}

		if (aimEffect != null) {
			aimEffect.release();
			aimEffect = null;
		}

		if (glowEffect != null) {
			glowEffect.release();
			glowEffect = null;
		}

		if (breakEffect != null) {
			breakEffect.release();
			breakEffect = null;
		}

		if (confirmEffect != null) {
			confirmEffect.release();
			confirmEffect = null;
		}

		if (dropEffect != null) {
			dropEffect.release();
			dropEffect = null;
		}

		// clearStatics runs after the single effects are released and before the pools are
		// dropped. The pools are emptied as a whole by clearAll before each reference is set to
		// null.
		clearStatics();
		SceneManager.reset();
		SoundPlayer.disposeAll();
		GameContext.droppedItems.clear();
		GameContext.eatenItems.clear();
		GameContext.spawnedItems.clear();
		ParticlePool.clearAll();
		chargeEffectPool = null;
		chestOpenEffectPool = null;
		chestEffectPool = null;
		pulseEffectPool = null;
		trailEffectPool = null;
		explosionEffectPool = null;
		vehicleEffectPool = null;
		vehicleDustPool = null;
		bonusEffectPool = null;
		targetEffectPool = null;
		bonusSparkPool = null;
		hitEffectPool = null;
		impactSparkPool = null;
		landingEffectPool = null;
		sparkEffectPool = null;
		jumpEffectPool = null;
		moveFogEffectPool = null;
		coinPickupEffectPool = null;
		dropEffectPool = null;
		diamondEffectPool = null;
		goldEffectPool = null;
		shineEffectPool = null;
		bigBoostWideEffectPool = null;
		bigBoostMediumEffectPool = null;
		bigBoostSmallEffectPool = null;
		boostStartEffectPool = null;
		glowEffectPool = null;
		glowAltEffectPool = null;
		jellyTrailEffectPool = null;
		shellEffectPool = null;
		eatItemEffectPool = null;
		chargeEndEffectPool = null;
		feverEffectPool = null;
		missileFogEffectPool = null;
		dustEffectPool = null;
		bubbleEffectPool = null;
		blackHoleEffectPool = null;
		bossBeamEffectPool = null;
		bossShieldEffectPool = null;
		bossSkill1EffectPool = null;
		bossSkill2EffectPool = null;
		bossSkill3EffectPool = null;
		bossSkill4EffectPool = null;
		bossSkill5EffectPool = null;
		bossSkill6EffectPool = null;
		bossSkill7EffectPool = null;
		bossSkill8EffectPool = null;
		ultramanSwordEffectPool = null;
		ultramanFireballEffectPool = null;
		ultramanLightEffectPool = null;
		itemEffectPool = null;
		levelUpEffectPool = null;
		rewardEffectPool = null;
		starEffectPool = null;
		countdownEffectPool = null;
		countdownAltEffectPool = null;
		smokeEffectPool = null;
		landDustEffectPool = null;
		panelEffectPool = null;
		backdropEffectPool = null;
		rewardPanelEffectPool = null;
		flashEffectPool = null;
		buildEffectPool = null;
		ultramanSkillEffectPool = null;
		smokeEffect = null;
		ultramanSkillEffect = null;
		impactEffectPool = null;
		bigBoostRedSmallEffectPool = null;
		bigBoostRedMediumEffectPool = null;
		bigBoostRedWideEffectPool = null;
		rightEffectPool = null;
		rightSpawnEffectPool = null;
		scoreBonus = 0;
		reviveCount = 0;
		heroX = 0;
		chestSpawned = false;
		levelCleared = false;
		bossDefeated = false;
		bossFighting = false;
		touchStartX = 0;
		touchStartY = 0;
		bossAppeared = false;
		attackReady = false;
		boostLocked = false;
		reviveLocked = false;
		dropLocked = false;
		levelData = null;
		dragStartX = 0.0F;
		minScrollX = 0.0F;
		shopItem = null;
		giftItem = null;
		rewardItem = null;
		bonusItem = null;
		comboCount = 0;
		maxCombo = 0;
		stunTimer = 0;
		tipShown = false;
		dashTipShown = false;
		jumpTipShown = false;
		slideTipShown = false;
		bossTipShown = false;
		reviveTipShown = false;
		bossTextureIds = null;
		pickupCount = 0;
		distanceOffset = 0;
		bonusCount = 0;
		levelCleared = false;
		heartFlag = false;
		flashing = false;
		instance = null;
		GameConfig.sceneState = 0;
		if (BattleResultScreen.groundLayer != null) {
			BattleResultScreen.groundLayer.clear();
			BattleResultScreen.groundLayer.remove();
			BattleResultScreen.groundLayer = null;
		}

		// Every child of this layer is cast to ParticleActor. A child of any other type would
		// throw ClassCastException here.
		if (effectLayer != null) {
			// Each child is released back to its pool before the group is cleared, since clear()
			// only detaches the children.
			for (int index = 0; index < effectLayer.getChildren().size; index++) {
				((ParticleActor) effectLayer.getChildren().get(index)).release();
			}
			effectLayer.clear();
			effectLayer.remove();
			effectLayer = null;
		}

		if (effectTarget != null) {
			// This loop reuses the counter declared at the top of the method, which is still 0 at
			// this point.
			for (; i < effectTarget.getChildren().size; i++) {
				((ParticleActor) effectTarget.getChildren().get(i)).release();
			}
			effectTarget.clear();
			effectTarget.remove();
			effectTarget = null;
		}

		if (stageRoot != null) {
			stageRoot.clear();
			stageRoot.remove();
			stageRoot = null;
		}

		if (effectGroup != null) {
			effectGroup.clear();
			effectGroup.remove();
			effectGroup = null;
		}

		if (overlayGroup != null) {
			overlayGroup.remove();
			overlayGroup.clear();
			overlayGroup = null;
		}

		if (effectTarget != null) {
			effectTarget.clear();
			effectTarget.remove();
			effectTarget = null;
		}

		if (mapList != null) {
			mapList.clearMap();
			mapList = null;
		}

		if (player != null) {
			player.destroy();
			player = null;
		}

		if (bossPanel != null) {
			bossPanel.remove();
			bossPanel.clear();
			bossPanel = null;
		}

		if (resultPanel != null) {
			resultPanel.remove();
			resultPanel.clear();
			resultPanel = null;
		}

		if (costBar != null) {
			costBar.clear();
			costBar.remove();
			costBar = null;
		}

		if (scoreBar != null) {
			scoreBar.clear();
			scoreBar.remove();
			scoreBar = null;
		}

		if (ratingImage != null) {
			ratingImage.clear();
			ratingImage.remove();
			ratingImage = null;
		}

		if (backgroundScene != null) {
			backgroundScene.clearScene();
			backgroundScene = null;
		}

		if (frontLayer != null) {
			frontLayer.clear();
			frontLayer.remove();
			frontLayer = null;
		}

		if (itemGroup != null) {
			itemGroup.clear();
			itemGroup.remove();
			itemGroup = null;
		}

		if (giftRelay != null) {
			giftRelay.releaseToPool();
			giftRelay = null;
		}

		if (giftSoul != null) {
			giftSoul.releaseToPool();
			giftSoul = null;
		}

		if (giftSoulSprite != null) {
			giftSoulSprite.clear();
			giftSoulSprite.remove();
			giftSoulSprite = null;
		}

		if (giftRelaySprite != null) {
			giftRelaySprite.clear();
			giftRelaySprite.remove();
			giftRelaySprite = null;
		}

		if (coinIcon != null) {
			coinIcon.clear();
			coinIcon.remove();
			coinIcon = null;
		}

		if (confirmButton != null) {
			confirmButton.clear();
			confirmButton.remove();
			confirmButton = null;
		}

		if (squatButton != null) {
			squatButton.clear();
			squatButton.remove();
			squatButton = null;
		}

		if (tipsRoot != null) {
			tipsRoot.clear();
			tipsRoot.remove();
			tipsRoot = null;
		}

		if (chestPanel != null) {
			chestPanel.clear();
			chestPanel.remove();
			chestPanel = null;
		}

		if (bossHpFill != null) {
			bossHpFill.clear();
			bossHpFill.remove();
			bossHpFill = null;
		}

		if (distanceBar != null) {
			distanceBar.clear();
			distanceBar.remove();
			distanceBar = null;
		}

		if (reviveLayer != null) {
			reviveLayer.clear();
			reviveLayer.remove();
			reviveLayer = null;
		}

		// Saving happens after teardown, so whatever the record holds at this point is what gets
		// written.
		SaveManager.saveRecord(GameContext.record);
	}

	/**
	 * Shows the dash tutorial dialog over a dimmed full screen. The shade and the group are both
	 * handed to the yes-button listener so it can remove them.
	 */
	public final void showIntro() {
		setLayersVisible(true);
		ShapeGroup shade = new ShapeGroup();
		// 848 by 480 is the full logical screen, and 424, 240 is its centre.
		shade.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		shade.setColor(GameConfig.overlayColor);
		SceneManager.addActor(Layer.top, shade);
		Group group = new Group();
		ImageActor background = new ImageActor(GameConfig.mainAtlas.findRegion("011"), 424.0F, 240.0F, 4);
		ImageActor title = new ImageActor(GameConfig.mainAtlas.findRegion("004"), 424.0F, 82.0F, 4);
		ImageActor icon = new ImageActor(GameConfig.mainAtlas.findRegion("042"), 368.0F, 268.0F, 4);
		Label tipLabel = new Label("快捷冲刺可以使奥特曼立即冲刺，\n通关、刷分、PK必备神器！~~", new LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
		Label costLabel = new Label("每次花费10  使用（本次教学免费）", new LabelStyle(GameConfig.font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
		tipLabel.setPosition(292.0F, 168.0F);
		// The cost line is centred on x = 424 using the tip label's width, then shifted 13 pixels
		// left.
		costLabel.setPosition(424.0F - tipLabel.getWidth() / 2.0F - 13.0F, 260.0F);
		ImageActor pointer = new ImageActor(GameConfig.mainAtlas.findRegion("037"), 710.0F, 280.0F, 4);
		ButtonActor yesButton = new ButtonActor(GameConfig.buttonAtlas.findRegion("001"), GameConfig.buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0);
		yesButton.setClickListener(new ShowTopListener(this, group, shade));
		group.addActor(background);
		group.addActor(tipLabel);
		group.addActor(costLabel);
		// The effect is spawned straight into the group between the labels and the title. Actors
		// added after it draw above it.
		impactEffectPool.spawnIn(228.0F, 178.0F, group);
		group.addActor(title);
		group.addActor(yesButton);
		group.addActor(icon);
		group.addActor(pointer);
		SceneManager.addActor(Layer.top, group);
	}

	@Override
	public final void pause() {
		// Pausing only happens in mode 1 and when neither blocking flag is set, so a second pause
		// while already in mode 3 does nothing.
		if (mode == 1 && !Session.blocked && !GameConfig.pauseBlocked) {
			paused = true;
			setLayersVisible(true);
			// paused was set just above, so mode always becomes 3 here.
			if (paused) {
				mode = 3;
			}

			// The result panel is built after mode switches to 3 and before the base pause runs.
			buildResultPanel();
			super.pause();
		}
	}

	public final void advanceStep() {
		if (Settings.guideActive && !paused) {
			handImage.remove();
			Settings.handVisible = false;
		}

		if (restartPending) {
			SceneManager.removeActor(Layer.top, reviveLayer);
			if (fireEffect != null) {
				fireEffect.release();
				fireEffect = null;
			}

			touchCount = 0;
			// each revive costs 20 more than the last, capped at 100
			GameContext.record.setMoney(GameContext.record.getMoney() - Math.min(100, (reviveCount + 1) * 20));
			reviveCount++;
			// Pending actions are cancelled before state and subStep are rewound, so a queued
			// action does not run against the restored state.
			cancelActions();
			// A state of 4 is rewound to 0 only when it is 4. Any other value carries over into
			// the restarted step.
			if (state == 4) {
				state = 0;
			}

			if (subStep == 4) {
				subStep = 0;
			}

			GameConfig.playSound(4, 1);
			// Step 4 is shown before the layers are hidden and mode goes back to 1, so the step is
			// set up while the overlay is still visible.
			showStep(4);
			setLayersVisible(false);
			mode = 1;
		} else if (exitPending) {
			setLayersVisible(false);
			showStep(7);
			mode = 1;
		} else if (continuePending) {
			finishSteps();
		}
	}

	public final void resumeStep() {
		if (Settings.guideActive && !paused) {
			handImage.remove();
			Settings.handVisible = false;
		}

		if (exitPending) {
			pauseSteps();
		}

		if (restartPending || continuePending) {
			reviveImage.clearActions();
			reviveImage.addAction(buildHandAction());
		}
	}

	@Override
	public final void render(float delta) {
		// The frame delta is stored before the base render, so anything it triggers reads the
		// current frame's step.
		this.frameStep = delta;
		super.render(delta);
	}

	/**
	 * Shows a countdown over a half-transparent shade. After 3 seconds the listener receives every
	 * actor created here, so it can remove them.
	 */
	public final void showOverlay() {
		ShapeGroup shade = new ShapeGroup();
		shade.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		shade.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
		SceneManager.addActor(Layer.most, shade);
		Group group = new Group();
		SceneManager.addActor(Layer.most, group);
		BlendGroup blendGroup = new BlendGroup();
		// The second effect goes in a blend group of its own, separate from the plain group, so it
		// can be drawn with different blending.
		SceneManager.addActor(Layer.most, blendGroup);
		ParticleActor countdown = countdownEffectPool.spawnIn(424.0F, 240.0F, group);
		ParticleActor countdownAlt = countdownAltEffectPool.spawnIn(424.0F, 240.0F, blendGroup);
		blendGroup.addAction(Actions.sequence(Actions.delay(3.0F), ConditionalAction.of(new ResetBattleListener(this, group, shade, countdown, countdownAlt, blendGroup))));
	}

	/**
	 * Shows the guide hand at the position from Settings. An existing hand image is reused and
	 * moved to that position.
	 */
	public final void showHand() {
		Settings.handVisible = true;
		handX = Settings.handX;
		handY = Settings.handY;
		if (handImage != null) {
			// A reused hand goes to z-index 0 and is added to the most layer. A newly built one
			// goes to the top layer instead.
			handImage.setZIndex(0);
			handImage.addAction(Actions.moveTo(handX, handY));
			handImage.setTouchable(Touchable.disabled);
			SceneManager.addActor(Layer.most, handImage);
		} else {
			handImage = new ImageActor(GameConfig.mainAtlas.findRegion("shou"), handX, handY, 0, true);
			handImage.setOrigin(handImage.getWidth() / 2.0F, handImage.getHeight() / 2.0F);
			// A new hand is rotated 180 degrees about its centre, which is why the origin is set
			// first.
			handImage.setRotation(180.0F);
			handImage.setTouchable(Touchable.disabled);
			SceneManager.addActor(Layer.top, handImage);
		}
	}
}
