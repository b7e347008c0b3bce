package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.ui.widget.ShapeGroup;
import com.sg.brironor.action.ConditionalAction;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.PetRole;

public final class BattleResultScreen extends BaseScreen {
	public static int distanceOffset;
	public static int baseScore = 0;
	public static int tickCounter = 0;
	public static int distanceValue = 0;
	public static int chestLevel = 0;
	static BlendGroup backdrop;
	ClearableGroup overlayGroup;
	TextureAtlas atlas;
	public static TextureAtlas atlas2;
	public static NumberLabel resultScoreLabel;
	private ParticleActor closeAction;
	private ParticlePool panelBackground;
	public static ParticleActor bonusFont;
	private ParticleActor dropEffect2;
	
	final void buildLayout() {
		// hideStep is skipped only for stages of type 23. stageInfos must contain the current
		// stage id, or the cast and field read fail.
		if (((StageInfo) GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getStageId()))).type != 23) {
			hideStep(GameContext.gameData.getStageId());
		}
		resetStage(true);
		backdrop = new BlendGroup();
		SceneManager.addToLayer(Layer.most, backdrop);
		atlas = Assets.loadAtlas("statistics.pack");
		overlayGroup = new ClearableGroup();
		SceneManager.addToLayer(Layer.top, overlayGroup);
		// petAtlas is loaded only once per screen instance and reused on later builds.
		if (petAtlas == null) {
			petAtlas = Assets.loadAtlas("petRole.pack");
		}
		// The region name is the pet's name followed by "Img". petRoles must contain the current
		// pet id.
		ImageActor petActor = new ImageActor(
				petAtlas.findRegion(
						new StringBuilder(String.valueOf(((PetRole) GameContext.petRoles.get(
								Integer.valueOf(GameContext.gameData.getPetId()))).getName())).append("Img").toString()), 424.0F, 168.0F,
				4, true);
		// Pet ids with no case here, such as 3, keep the position given in the constructor.
		switch (GameContext.gameData.getPetId()) {
		case 0: {
			petActor.setPosition(459.0F, 168.0F);
		}
			break;
		case 1: {
			petActor.setPosition(424.0F, 168.0F);
		}
			break;
		case 2: {
			petActor.setPosition(414.0F, 168.0F);
		}
			break;
		case 4: {
			petActor.setPosition(404.0F, 168.0F);
		}
			break;
		}
		ImageActor kuang2Image = new ImageActor(atlas.findRegion("37"), 424.0F, 271.0F, 4);

		ImageActor titleActor = !GameConfig.normalMode
				? new ImageActor(atlas.findRegion("51"), 424.0F, 330.0F, 4)
				: new ImageActor(atlas.findRegion("39"), 424.0F, 332.0F, 4);
		NumberLabel awardImageA = new NumberLabel(atlas.findRegion("38"), 171.0F, 30.0F, 0, 0.0F,
				GameContext.gameData.getBestScore());

		this.scoreLabel = new NumberLabel(atlas.findRegion("10"), 424.0F, 270.0F, 4, 0.0F, 0);
		// resultScoreLabel is static and is read here without being created in this method. It
		// must already hold the final score before the layout is built.
		this.bonusA = resultScoreLabel.getValue();
		// Count the score label up to the final score after a short delay
		DelayAction scoreDelay = Actions.delay(0.5F);
		// The field values are copied into locals so the roll action is built from this exact
		// label and score.
		NumberLabel scoreLabel = this.scoreLabel;
		int bonusA = this.bonusA;
		SequenceAction scoreRoll = Actions.sequence(scoreDelay, ConditionalAction.of(new ScoreRollAction(bonusA, scoreLabel)));
		this.scoreLabel.addAction(scoreRoll);
		// A strictly higher score counts as a new record. Equalling the best score picks the
		// non-record image.
		String recordRegion = this.bonusA > GameContext.gameData.getBestScore() ? "8" : "9";
		ImageActor recordImage = new ImageActor(atlas.findRegion(recordRegion), 424.0F, 228.0F, 4);

		NumberLabel awardImageC = new NumberLabel(atlas.findRegion("11"), 236.0F, 347.0F, 2, 0.0F, distanceValue + distanceOffset);
		NumberLabel awardImageD = new NumberLabel(atlas.findRegion("11"), 468.0F, 349.0F, 2, 0.0F, baseScore);
		// Integer division by 100 runs first, so any remainder is dropped before the bonus is
		// applied. For example, baseScore 250 with a 20% coin bonus and multiplier 1 gives 2 * 1.2
		// * 1 = 2.4, which is cast down to 2.
		damageBonus = (int) (baseScore / 100 * (1.0F + GameContext.gameData.getCoinBonusPercent() / 100.0F) * rewardMultiplier);
		NumberLabel awardImageE = new NumberLabel(atlas.findRegion("11"), 665.0F, 347.0F, 2, 0.0F, damageBonus);

		ImageActor panelDecor = new ImageActor(atlas.findRegion("12"), 27.0F, 27.0F, 0);
		ImageActor decor1 = new ImageActor(atlas.findRegion("13"), 113.0F, 320.0F, 0);
		ImageActor decor2 = new ImageActor(atlas.findRegion("14"), 325.0F, 320.0F, 0);
		ImageActor decor3 = new ImageActor(atlas.findRegion("15"), 584.0F, 316.0F, 0);

		ImageActor decor4 = new ImageActor(atlas.findRegion("tiaozhan12"), 27.0F, 27.0F, 0);
		String layerB = "";
		// Rating tiers by score: below 20000 uses region "5", above 30000 uses "6", and 20000 to
		// 30000 inclusive uses "4".
		if (this.bonusA < 20000) {
			layerB = "5";
		} else if (this.bonusA > 30000) {
			layerB = "6";
		} else {
			layerB = "4";
		}
		ratingImage = new ImageActor(atlas.findRegion(layerB), 582.0F, 253.0F, 4);
		ButtonActor closeBtn = new ButtonActor(atlas.findRegion("7"), atlas.findRegion("7"), 331.5F, 400.0F, "return", 0);
		ButtonActor toStrongBtn = new ButtonActor(atlas.findRegion("1"), atlas.findRegion("1"), 480.0F, 400.0F, "toStrong", 0);
		ButtonActor serviceBtn = new ButtonActor(GameConfig.uiAtlas.findRegion("055"), GameConfig.uiAtlas.findRegion("055"), 766.0F, 23.0F, "kefu",
				0);
		serviceBtn.setVisible(false);
		serviceBtn.setTouchable(Touchable.disabled);
		toStrongBtn.setVisible(false);
		toStrongBtn.setTouchable(Touchable.disabled);
		closeBtn.setVisible(false);
		closeBtn.setTouchable(Touchable.disabled);

		closeBtn.setListener(new ReturnClickListener(this));
		toStrongBtn.setListener(new ToStrongClickListener(this));
		serviceBtn.setListener(new ServiceClickListener(this));
		// The rating stamps in from five times its size, a quarter alpha and two full turns. It is
		// centred so it spins in place, and it stays hidden until the 1-second delay runs out.
		ratingImage.setOrigin(this.ratingImage.getWidth() / 2.0F, this.ratingImage.getHeight() / 2.0F);
		ratingImage.setScale(5.0F);
		ratingImage.setColor(1.0F, 1.0F, 1.0F, 0.25F);
		this.ratingImage.setVisible(false);
		SequenceAction seq1 = Actions.sequence(Actions.delay(1.0F), Actions.visible(true),
				Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.swingOut),
						Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out), Actions.alpha(1.0F, 0.5F)), ConditionalAction.of(
						new ShowRatingAction(this)));

		ratingImage.addAction(seq1);

		// The buttons start fully transparent and disabled, with their fade-ins started by actions
		// below. In normal mode they appear after 1.5 seconds.
		closeBtn.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		ParallelAction act1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
				Actions.alpha(1.0F, 0.5F));
		SequenceAction seq2 = Actions.sequence(Actions.delay(1.5F), Actions.visible(true),
				Actions.touchable(Touchable.enabled), act1);
		toStrongBtn.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		ParallelAction act2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
				Actions.alpha(1.0F, 0.5F));
		SequenceAction seq3 = Actions.sequence(Actions.delay(1.5F), Actions.visible(true),
				Actions.touchable(Touchable.enabled), act2);
		// The service button starts at 0.2 alpha, unlike the other buttons, which start at 0. It
		// is hidden and disabled until its delayed fade-in.
		serviceBtn.setColor(1.0F, 1.0F, 1.0F, 0.2F);
		ParallelAction act5 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
				Actions.alpha(1.0F, 0.5F));
		serviceBtn.addAction(Actions.sequence(Actions.delay(1.5F), Actions.visible(true),
				Actions.touchable(Touchable.enabled), act5));

		ShapeGroup bg = new ShapeGroup();
		bg.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		bg.setColor(GameConfig.maskColor);
		// The whole overlay zooms from 0.2 to full size around the centre of the 848x480 screen.
		overlayGroup.setScale(0.2F);
		overlayGroup.setColor(1.0F, 1.0F, 1.0F, 0.25F);
		overlayGroup.setOrigin(424.0F, 240.0F);
		ParallelAction act4 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow3Out),
				Actions.alpha(1.0F, 0.5F));
		overlayGroup.addAction(act4);
		overlayGroup.addActor(bg);
		// panelBackground is used here without being assigned in this class, so it must already be
		// set before the layout is built.
		dropEffect2 = panelBackground.spawnIn(424.0F, 230.0F - 45.0F, overlayGroup);
		overlayGroup.addActor(petActor);
		overlayGroup.addActor(titleActor);
		overlayGroup.addActor(kuang2Image);
		overlayGroup.addActor(ratingImage);
		overlayGroup.addActor(awardImageA);
		overlayGroup.addActor(this.scoreLabel);
		overlayGroup.addActor(recordImage);
		overlayGroup.addActor(awardImageC);
		overlayGroup.addActor(awardImageD);
		overlayGroup.addActor(awardImageE);
		closeBtn.setPosition(190.0F, 400.0F);

		if (GameConfig.normalMode) {
			overlayGroup.addActor(panelDecor);
			overlayGroup.addActor(decor1);
			overlayGroup.addActor(decor3);
			overlayGroup.addActor(decor2);
			toStrongBtn.addAction(seq3);
			closeBtn.addAction(seq2);
		} else {
			overlayGroup.addActor(decor4);
			// In non-normal mode the award numbers, buttons and score block shift position to make
			// room for the chest row.
			awardImageC.setPosition(239.0F, 55.0F);
			awardImageD.setPosition(239.0F, 83.0F);
			awardImageE.setPosition(239.0F, 117.0F);
			closeBtn.setPosition(closeBtn.getX(), closeBtn.getY() + 17.0F);
			toStrongBtn.setPosition(toStrongBtn.getX(), toStrongBtn.getY() + 17.0F);
			kuang2Image.setPosition(kuang2Image.getX(), kuang2Image.getY() - 20.0F);
			recordImage.setPosition(recordImage.getX(), recordImage.getY() - 20.0F);
			this.scoreLabel.setPosition(this.scoreLabel.getX(), this.scoreLabel.getY() - 20.0F);
			ratingImage.setPosition(ratingImage.getX(), ratingImage.getY() - 20.0F);
			ParallelAction chestAct = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
					Actions.alpha(1.0F, 0.5F));
			SequenceAction chestFade = Actions.sequence(Actions.visible(true), Actions.touchable(Touchable.enabled), chestAct);
			ParallelAction chestAct2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out),
					Actions.alpha(1.0F, 0.5F));
			SequenceAction chestFade3 = Actions.sequence(Actions.visible(true), Actions.touchable(Touchable.enabled), chestAct2);

			final Actor chestActor1 = new Actor();
			final Actor chestActor2 = new Actor();
			final Actor chestActor3 = new Actor();

			// Each chest needs its own RepeatAction, because an action belongs to a single actor.
			// The wobble nets zero rotation: -10 + 20 - 20 + 10 = 0, followed by a 1.5-second
			// pause.
			RepeatAction ra1 = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-10.0F, 0.075F),
					Actions.rotateBy(20.0F, 0.15F), Actions.rotateBy(-20.0F, 0.15F), Actions.rotateBy(10.0F, 0.075F),
					Actions.delay(1.5F)));
			RepeatAction ra2 = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-10.0F, 0.075F),
					Actions.rotateBy(20.0F, 0.15F), Actions.rotateBy(-20.0F, 0.15F), Actions.rotateBy(10.0F, 0.075F),
					Actions.delay(1.5F)));
			RepeatAction ra3 = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-10.0F, 0.075F),
					Actions.rotateBy(20.0F, 0.15F), Actions.rotateBy(-20.0F, 0.15F), Actions.rotateBy(10.0F, 0.075F),
					Actions.delay(1.5F)));
			
			// Earned chests wobble; the rest show the locked image
			if (BattleResultScreen.chestLevel > 3) {
				BattleResultScreen.chestLevel=3;
			}
			// Values above 3 were clamped just above, so any value of 3 or more gets all three
			// earned chests. Values of 0 or below fall through to the all-locked branch.
			if (BattleResultScreen.chestLevel == 3) {
				BattleResultScreen.chestLevel=3;
				chest3 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao3"), 688.0F, 400.0F, 5);
				chest2 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao2"), 414.0F, 400.0F, 5);
				chest1 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao1"), 168.0F, 400.0F, 5);
				chest3.addAction(ra3);
				chest2.addAction(ra2);
				chest1.addAction(ra1);

				chestActor1.setName("baoxiang1");
				chestActor2.setName("baoxiang2");
				chestActor3.setName("baoxiang3");
			} else {
				if (BattleResultScreen.chestLevel == 2) {
					BattleResultScreen.chestLevel=2;
					chest3 = new ImageActor(atlas.findRegion("58"), 688.0F, 400.0F, 5);
					chest2 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao2"), 414.0F, 400.0F, 5);
					chest1 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao1"), 168.0F, 400.0F, 5);
					chest2.addAction(ra2);
					chest1.addAction(ra1);

					chestActor1.setName("baoxiang1");
					chestActor2.setName("baoxiang2");
					chestActor3.setName("nobaoxiang3");
				} else {
					if (BattleResultScreen.chestLevel == 1) {
						BattleResultScreen.chestLevel=1;
						chest3 = new ImageActor(atlas.findRegion("58"), 688.0F, 400.0F, 5);
						chest2 = new ImageActor(atlas.findRegion("58"), 414.0F, 400.0F, 5);
						chest1 = new ImageActor(BattleResultScreen.atlas2.findRegion("bao1"), 168.0F, 400.0F, 5);
						chest1.addAction(ra1);

						chestActor1.setName("baoxiang1");
						chestActor2.setName("nobaoxiang2");
						chestActor3.setName("nobaoxiang3");
					} else {
						chest3 = new ImageActor(atlas.findRegion("58"), 688.0F, 400.0F, 5);
						chest2 = new ImageActor(atlas.findRegion("58"), 414.0F, 400.0F, 5);
						chest1 = new ImageActor(atlas.findRegion("57"), 168.0F, 400.0F, 5);

						chestActor1.setName("nobaoxiang1");
						chestActor2.setName("nobaoxiang2");
						chestActor3.setName("nobaoxiang3");
					}
				}
			}

			// These invisible actors are the touch areas for the chests. Their names ("baoxiang"
			// for earned, "nobaoxiang" for not earned) encode the chest state for the listener
			// below.
			chestActor1.setBounds(100.0F, 290.0F, 163.0F, 102.0F);
			chestActor2.setBounds(298.0F, 300.0F, 220.0F, 98.0F);
			chestActor3.setBounds(564.0F, 300.0F, 170.0F, 90.0F);
			overlayGroup.addActor(chest3);
			overlayGroup.addActor(chest2);
			overlayGroup.addActor(chest1);

			overlayGroup.addActor(chestActor1);
			overlayGroup.addActor(chestActor2);
			overlayGroup.addActor(chestActor3);

			// The origin is set only after the image exists, so the wobble rotation and the 0.75
			// scale pivot on the chest's centre instead of its corner.
			chest1.setOrigin(chest1.getWidth() / 2.0F, chest1.getHeight() / 2.0F);
			chest2.setOrigin(chest2.getWidth() / 2.0F, chest2.getHeight() / 2.0F);
			chest3.setOrigin(chest3.getWidth() / 2.0F, chest3.getHeight() / 2.0F);

			chest3.setScale(0.75F);
			chest2.setScale(0.75F);
			chest1.setScale(0.75F);
			// With no chests earned, the buttons fade in on their own after 1.5 seconds. Otherwise
			// chestFade and chestFade3 are passed to ResultTouchListener, so the buttons only
			// appear through it.
			if (BattleResultScreen.chestLevel == 0) {
				closeBtn.addAction(Actions.sequence(Actions.delay(1.5F, chestFade)));
				toStrongBtn.addAction(Actions.sequence(Actions.delay(1.5F, chestFade3)));
			}
			overlayGroup.addListener(new ResultTouchListener(this,chestActor1,chestActor2,chestActor3,closeBtn,chestFade,toStrongBtn,chestFade3));
		}
		overlayGroup.addActor(closeBtn);
		overlayGroup.addActor(toStrongBtn);
		overlayGroup.addActor(serviceBtn);

		closeAction = GameConfig.effectPool.spawnIn(serviceBtn.getX() + serviceBtn.getWidth() / 2.0F, serviceBtn.getY() + serviceBtn.getHeight()
				/ 2.0F, overlayGroup);

		// Repeats forever: it runs RepeatTipAction and then waits 1.5 seconds.
		RepeatAction repeatAction = Actions.repeat(-1,
				Actions.sequence(ConditionalAction.of(new RepeatTipAction(this)), Actions.delay(1.5F)));

		overlayGroup.addAction(repeatAction);
	}

	private ImageActor ratingImage;
	private TextureAtlas petAtlas;
	int bonusA;
	int damageBonus;
	int rewardMultiplier = 1;
	ImageActor chest1;
	ImageActor chest2;
	ImageActor chest3;
	private NumberLabel scoreLabel;

}
