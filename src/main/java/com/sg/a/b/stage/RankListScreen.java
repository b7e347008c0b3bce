/*
 * Builds a seven-row leaderboard for one of two boards around the player's position and, after a
 * battle has updated the score, plays an animated rank-change sequence over it. loadAssets must
 * run first: it loads fonts, atlases and stored values, then either builds the plain panel or lays
 * out ranks and starts showRankChange. layoutFirstRanks and layoutSecondRanks turn a score into a
 * zero-based rank along piecewise linear curves and fill ranks, scores, highlightRow and
 * visibleRank. buildRankRows reads those fields to create the row actors. Row names, card regions
 * and score jitter live in shared Config arrays, and the static firstPage picks which board
 * buildPanel shows.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticlePool;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NameGenerator;
import com.sg.belnerel.NumberLabel;

import java.util.Random;

public class RankListScreen extends Group {
	/**
	 * Static, so it is shared by every instance and replaced on each loadAssets call.
	 */
	private static BitmapFont font;
	private TextureAtlas rankAtlas;
	private TextureAtlas changeAtlas;
	Group rowGroup;
	/**
	 * Sets the size of scores and ranks when the object is built, so changing it later does not
	 * resize those arrays.
	 */
	private int rowCount = 7;
	/**
	 * Index of the player's row in the seven visible rows; set by the layout methods.
	 */
	private int highlightRow = 0;
	/**
	 * Passed to layoutFirstRanks as the score to place, and shown as the player's score in the
	 * highlighted row.
	 */
	private int myRank;
	private int otherRank;
	/**
	 * The lowest rank shown; any computed rank at or beyond this is capped to it and pinned to the
	 * last row.
	 */
	private int maxRank = 5000;
	/**
	 * A board A score at or above this puts the player at rank 0 in the first row; secondThreshold
	 * does the same for board B.
	 */
	private int topThreshold = 9682300;
	private int secondThreshold = 3985200;
	private int rowTop = 132, rowHeight = 46;
	private String playerName;
	private int[] scores = new int[rowCount];
	private int[] ranks = new int[rowCount];
	/**
	 * The stored rank count from before a change; it is the start value of the count-down
	 * animation.
	 */
	int previousRank = 0;
	/**
	 * The player's zero-based rank from the last layout call; it is shown as visibleRank + 1.
	 */
	int visibleRank;
	private int extraRank=0;
	/**
	 * The stored rank counts for boards A and B; a battle result is animated only when it beats
	 * these.
	 */
	private int rankCountA,rankCountB;
	static boolean firstPage = true;

	public void onFinish() {

	}

	public final void loadAssets() {
		font = AssetPaths.loadFont("rankList.fnt");
		rankAtlas = Assets.loadAtlas("rankList.pack");
		changeAtlas = Assets.loadAtlas("changeRankList.pack");
		playerName = GameContext.gameData.getPlayerName();
		myRank = GameContext.gameData.getMyRank();
		otherRank = GameContext.gameData.getOtherRank();
		rankCountA=GameContext.gameData.getRankCountA();
		rankCountB=GameContext.gameData.getRankCountB();

		// Names are regenerated once while Config.resetPending is set, and the flag is cleared so
		// this does not repeat.
		if (Config.resetPending) {
			randomizeNames(Config.namesA);
			randomizeNames(Config.namesB);
			Config.resetPending = false;
		}
		if (BattleResultScreen.scoreUpdated) {
			
			if (Config.battleMode == 1) {
				// The layout runs first so visibleRank can be compared with the stored count. For
				// example, with rankCountA 120 and visibleRank 80, 80 < 119, so the change is
				// shown.
				layoutFirstRanks(myRank);
				if (visibleRank < rankCountA - 1) {
					firstPage = true;
					buildPanel(false);
					// The names are reshuffled after the panel is built, so the rows just created
					// keep the previous names.
					randomizeNames(Config.namesA);
					showRankChange(myRank);
				} else {
					onFinish();
				}

			} else {
				layoutSecondRanks(otherRank);
				if (visibleRank < rankCountB - 1) {
					firstPage = false;
					buildPanel(false);
					randomizeNames(Config.namesB);
					showRankChange(otherRank);
				} else {
					onFinish();
				}

			}
			// Clearing the flag means the next loadAssets builds the plain panel instead of
			// replaying the animation.
			BattleResultScreen.scoreUpdated = false;
		} else {
			buildPanel(true);
		}

		if (GameContext.gameData.isMusicOn()) {
			SoundPlayer.play();
		}
	}

	private Action createCountAction(final NumberLabel label, final int value1,
			final int value2) {
		// RankCountAnimation receives the two values in reverse order: value2 first, then value1.
		return ConditionalAction.of(new RankCountAnimation(this,
				value2, value1, label));
	}

	private void showRankChange(int myRank2) {
		ParticlePool a_pool = new ParticlePool("topA.p", "particle.pack", 1, 1);
		ParticlePool b_pool = new ParticlePool("topB.p", "particle.pack", 1, 1);
		ParticlePool c_pool = new ParticlePool("topC.p", "particle.pack", 1, 1);
		ParticlePool stars = new ParticlePool("bombstar.p", "particle.pack", 2,
				2);
		ParticlePool bubbles = new ParticlePool("rankup.p", "particle.pack", 1,
				1);

		// The layout is recomputed for the given score. The old stored count is saved as
		// previousRank before the new one-based rank overwrites it and is persisted through
		// Config.setValue.
		if (Config.battleMode == 1) {

			layoutFirstRanks(myRank2);

			previousRank = rankCountA;
			// Example: stored 120 and visibleRank 80 give previousRank 120, a new rankCountA of
			// 81, and 120 - 80 - 1 = 39 places gained.
			rankCountA = visibleRank + 1;
			Config.setValue(28, rankCountA);
		} else{
			layoutSecondRanks(myRank2);
			previousRank = rankCountB;
			rankCountB = visibleRank + 1;
			Config.setValue(26, rankCountB);
			
		}

		Group topGroup = new Group();

		addActor(topGroup);
		// Full-screen 848x480 backdrop in the background colour, drawn beneath the animation.
		ShapeGroup black = new ShapeGroup();
		black.setRectangle(0, 0, 848, 480);
		black.setColor(Config.backgroundColor);

		// White full-screen overlay that starts transparent; FadeEffect flashes it, and since it
		// is added last it sits on top and receives the touch listener.
		ShapeGroup black1 = new ShapeGroup();
		black1.setRectangle(0, 0, 848, 480);
		black1.setColor(new Color(1, 1, 1, 1));
		black1.addAction(Actions.alpha(0));

		Group rankTilGroup = new Group();

		 AtlasRegion img0 = changeAtlas.findRegion("10");
		 ImageActor dou =
		 new ImageActor(img0,
		 95,238,0);
		AtlasRegion img0a = changeAtlas.findRegion("09");
		ImageActor douMa = new ImageActor(img0a, 237 + 27, 158 + 12, 4);
		AtlasRegion img1 = Config.cardAtlas.findRegion("a"
				+ (GameContext.gameData.getSelectedHero() + 1));
		ImageActor win = new ImageActor(img1, 138, 285, 0);
		AtlasRegion img2 = changeAtlas.findRegion("3");
		ImageActor top = new ImageActor(img2, 100, 200, 0);

		AtlasRegion img4 = changeAtlas.findRegion("12");
		NumberLabel n0 = new NumberLabel(img4, top.getX() + top.getWidth(),
				top.getY() + 5, 0, -2, previousRank);

		AtlasRegion img6 = changeAtlas.findRegion("2");
		NumberLabel n1 = new NumberLabel(img6, 414, 56, 0, -10, extraRank);

		AtlasRegion img7 = changeAtlas.findRegion("2");
		// n2 holds the places gained, but it is never added to a group; only its x position and
		// text width are used to place leo.
		NumberLabel n2 = new NumberLabel(img7, 384, 16, 0, -10, previousRank
				- visibleRank - 1);
		
		Label nameTag = new Label(playerName, new LabelStyle(font,
				new Color(255, 255, 255, 1)));
		nameTag.setPosition(225, 290);

		AtlasRegion img8 = changeAtlas.findRegion("06");
		NumberLabel n3 = new NumberLabel(img8, 265, 330, 0, 0, myRank2);
		

		rankTilGroup.addActor(dou);
		rankTilGroup.addActor(douMa);
		rankTilGroup.addActor(top);
		rankTilGroup.addActor(win);
		rankTilGroup.addActor(n0);
		rankTilGroup.addActor(nameTag);
		rankTilGroup.addActor(n3);
		rankTilGroup.setPosition(150, -20);
		// The flash runs after the victory effect, which receives it as its completion action.
		Action completeAction = ConditionalAction.of(new FadeEffect(this,
				black1));

		Action a2 = ConditionalAction.of(new VictoryEffectAction(this,
				black1, a_pool, topGroup, b_pool, stars, completeAction));


		douMa.setOrigin(douMa.getWidth() / 2, douMa.getHeight() / 2);
		// douMa pulses five times; each pulse scales up to 1.5 and dims to 0.2 alpha, then
		// returns, taking 0.4 s in total.
		douMa.addAction(Actions.repeat(5, Actions.sequence(
				Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f),
						Actions.alpha(0.2f, 0.2f)),
				Actions.parallel(Actions.scaleTo(1, 1, 0.2f),
						Actions.alpha(1, 0.2f)))));
		// n0 counts from previousRank to the new one-based rank, and only then does the victory
		// effect a2 start.
		n0.addAction(Actions.sequence(createCountAction(n0, previousRank,
				visibleRank + 1), a2));

		// n1 counts up from 0 to the number of places gained.
		n1.addAction(createCountAction(n1, 0, previousRank
				- visibleRank - 1));
		
		AtlasRegion arrow = changeAtlas.findRegion("01");
		ImageActor arrowImg = new ImageActor(arrow, 425 - 205, 50, 0);

		AtlasRegion leo0 = changeAtlas.findRegion("1");
		ImageActor leo = new ImageActor(leo0, n2.getX() + n2.getTextWidth(),
				arrowImg.getY() - 14, 0);
		leo.addAction(ConditionalAction.of(new ProgressAnimation(this,
				leo, n1,
				arrowImg, top, n0)));

		Action bannerAction = ConditionalAction.of(new BannerShowAction(this,
				c_pool, topGroup));

		arrowImg.setOrigin(arrowImg.getWidth() / 2, arrowImg.getHeight() / 2);
		arrowImg.setScale(0.5f);
		// The arrow is made transparent at once, then grows from half size and fades in over 0.5
		// s; only after that does the banner effect start.
		arrowImg.addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.parallel(Actions.scaleTo(1, 1, 0.5f),
						Actions.alpha(1, 0.5f)), bannerAction));
		leo.setOrigin(leo.getWidth() / 2, leo.getHeight() / 2);
		leo.setScale(0.5f);
		leo.addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.parallel(Actions.scaleTo(1, 1, 0.5f),
						Actions.alpha(1, 0.5f))));

		// The order of these adds is the draw order: the backdrop goes at the bottom, then the
		// particles and content, and the white overlay on top.
		topGroup.addActor(black);
		bubbles.spawnIn(434, 480 - 215, topGroup);
		topGroup.addActor(rankTilGroup);
		topGroup.addActor(arrowImg);
		topGroup.addActor(leo);
		topGroup.addActor(n1);
		topGroup.addActor(black1);
		black1.addListener(new TabTouchListener(this, n1,
				n0, a2, black1));
	}

	/**
	 * Fills rowGroup with seven rows built from the ranks and scores that the chosen layout method
	 * has just computed. rowGroup must already have been created by buildPanel.
	 */
	private void buildRankRows(int topRank, String[] names,boolean myInGroupA,boolean standalone) {
		if (myInGroupA){
			layoutFirstRanks(topRank);
		}
		else
			layoutSecondRanks(topRank);

		ImageActor topBottom2 = new ImageActor(rankAtlas.findRegion("1"),
				419 + 20, 280, 4);
		topBottom2.setTouchable(Touchable.enabled);
		
		
		rowGroup.addActor(topBottom2);
		// Each row's y is rowHeight * i + 110; for example, row 2 sits at 202.
		for (int i = 0; i < rowCount; i++) {
			ImageActor rowImage;
			ImageActor tempImage = null;
			NumberLabel numberLabel;
			Label idLabel;
			NumberLabel numberLabel2;
			ImageActor secImage3;
			// Other players' rows use region "10", white names, and the random card region stored
			// for that row.
			if (i != highlightRow) {
				rowImage = new ImageActor(rankAtlas.findRegion("10"), 120.0f,
						rowHeight * i + 110, 0);
				numberLabel = new NumberLabel(rankAtlas.findRegion("11"),
						190.0f, rowHeight * i + 110 + 28, 4, -2,
						ranks[i] + 1);
				// The top three ranks (zero-based 0..2) show a medal image, "03" to "05", in place
				// of the number; rank 0 maps to "03".
				if (ranks[i] < 3)
					tempImage = new ImageActor(rankAtlas.findRegion("0"
							+ (ranks[i] + 3)), 190.0f, rowHeight * i + 110 + 25,
							4);

				idLabel = new Label(names[i], new LabelStyle(font, new Color(
						255, 255, 255, 1)));
				// Name labels sit at rowTop - 16 + 46 * i; for example, row 0 is at y 116.
				idLabel.setPosition(315, rowTop - 16 + rowHeight * i);
				numberLabel2 = new NumberLabel(rankAtlas.findRegion("12"),
						655, rowTop + rowHeight * i, 4, -8, scores[i]);

				secImage3 = new ImageActor(Config.cardAtlas
						.findRegion(Config.cardRegions[i]), 245, rowHeight * i
						+ 117, 0);

				rowGroup.addActor(rowImage);
				rowGroup.addActor(secImage3);
				if (ranks[i] < 3)
					rowGroup.addActor(tempImage);
				else
					rowGroup.addActor(numberLabel);
				rowGroup.addActor(idLabel);
				rowGroup.addActor(numberLabel2);
			} else {
				// The player's row uses region "09", a yellow name, and the card of the selected
				// hero.
				rowImage = new ImageActor(rankAtlas.findRegion("09"), 120.0f,
						rowHeight * i + 110, 0);
				numberLabel = new NumberLabel(rankAtlas.findRegion("11"),
						190.0f, rowHeight * i + 110 + 28, 4, -2,
						ranks[i] + 1);
				if (ranks[i] < 3) {
					tempImage = new ImageActor(rankAtlas.findRegion("0"
							+ (ranks[i] + 3)), 190.0f, rowHeight * i + 110 + 25,
							4);
				}
				// The components are clamped by Color, so this is opaque yellow.
				idLabel = new Label(names[i], new LabelStyle(font, new Color(
						255, 255, 0, 1)));
				idLabel.setPosition(315, rowTop - 16 + rowHeight * i);
				numberLabel2 = new NumberLabel(rankAtlas.findRegion("12"),
						655, rowTop + rowHeight * i, 4, -8, scores[i]);

				secImage3 = new ImageActor(Config.cardAtlas.findRegion("c"
						+ (GameContext.gameData.getSelectedHero() + 1)), 245, rowHeight
						* i + 117, 0);
				rowGroup.addActor(rowImage);
				rowGroup.addActor(secImage3);
				if (ranks[i] < 3)
					rowGroup.addActor(tempImage);
				else {

					// highlightRow reaches 6 only when visibleRank equals maxRank, that is, when
					// the rank is capped or there is no score. In that case region "13" replaces
					// the rank number.
					if (highlightRow == 6) {
						ImageActor secImage4 = new ImageActor(
								rankAtlas.findRegion("13"), 190.0f, rowHeight
										* i + 110 + 25, 4);
						rowGroup.addActor(secImage4);
					} else
						rowGroup.addActor(numberLabel);
				}

				rowGroup.addActor(idLabel);
				rowGroup.addActor(numberLabel2);
			}
		}
		ButtonActor topBottom = new ButtonActor(
				rankAtlas.findRegion("02"),
				rankAtlas.findRegion("02"), 465 + 173, 65, "quit", 0);
		// The quit button passes the standalone flag on to its listener.
		topBottom.setClickListener(new ExitButtonListener(this,standalone));
		rowGroup.addActor(topBottom);
		// This adds the rowGroup that buildPanel just created.
		addActor(rowGroup);
	}

	/**
	 * Lets listeners in this package rebuild the panel with a given standalone flag.
	 */
	final void rebuildRows(boolean standalone) { buildPanel(standalone); }

	/**
	 * Creates a fresh rowGroup with a full-screen touchable base image and two tab images at the
	 * same spot, only one of which is visible. It then hands off to buildRankRows for the board
	 * that firstPage selects.
	 */
	private void buildPanel(boolean standalone) {
		ImageActor grayImage = new ImageActor(changeAtlas.findRegion("13"),
				0, 0, 0);
		grayImage.setTouchable(Touchable.enabled);

		ImageActor grayBackGround = new ImageActor(rankAtlas.findRegion("2"),
				123 - 74.5f, 3, 0);
		Actor minus = new Actor();
		

		ImageActor arrowRight = new ImageActor(rankAtlas.findRegion("3"),
				123 - 74.5f, 3, 0);
		Actor plus = new Actor();

		rowGroup = new Group();
		rowGroup.addActor(grayImage);
		rowGroup.addActor(grayBackGround);
		rowGroup.addActor(arrowRight);
		// The minus and plus actors have no image; they are 209x27 hit areas, and only the one for
		// the other tab is made visible.
		minus.setBounds(399 - 75, 33, 209, 27);
		rowGroup.addActor(minus);
		plus.setBounds(178 - 75, 35, 209, 27);
		rowGroup.addActor(plus);
		if (firstPage) {
			grayBackGround.setVisible(true);
			arrowRight.setVisible(false);
			minus.setVisible(true);
			plus.setVisible(false);
			buildRankRows(myRank, Config.namesA,true,standalone);
		} else {
			grayBackGround.setVisible(false);
			arrowRight.setVisible(true);
			minus.setVisible(false);
			plus.setVisible(true);
			buildRankRows(otherRank, Config.namesB,false,standalone);
		}
		minus.addListener(new ResetOffListener(this,standalone));
		plus.addListener(new ResetOnListener(this,standalone));

	}


	/**
	 * Overwrites the shared Config.cardRegions and Config.rankOffsets for every row, and writes a
	 * new name into each of the seven entries of the given array.
	 */
	private void randomizeNames(String[] names) {

		for (int i = 0; i < rowCount; i++) {
			Config.cardRegions[i] = "c" + RandomUtil.between(1, 8);

			// A new Random is created for each row.
			Random random = new Random();
			String str;
			// nextInt(10) > 5 is true for 6..9, so about 4 in 10 names come from secondaryName and
			// 6 in 10 from primaryName.
			if (random.nextInt(10) > 5) {
				str = NameGenerator.secondaryName();
			} else {
				str = NameGenerator.primaryName();
			}
			// Jitter of 0..9 that the layout subtracts from derived scores.
			Config.rankOffsets[i] = random.nextInt(10);

			names[i] = str;

		}
	}

	/**
	 * Maps a board A score to visibleRank and highlightRow, then fills seven consecutive ranks
	 * with scores taken from the inverse curve. A score of 0 or less puts the player at maxRank in
	 * the last row.
	 */
	private void layoutFirstRanks(int topRank) {
		float tempRank = 0;
		if (topRank > 0) {
			if (topRank >= topThreshold) {
				highlightRow = 0;
				visibleRank = 0;
			} else {

				// map the score onto an approximate rank along a piecewise curve
				if ((topRank <= 10000) && (topRank > 0)) {
					// The right-hand side is int arithmetic. Example: a score of 5000 gives -500 +
					// 5900 = 5400, which is then capped to maxRank.
					tempRank = -topRank / 10 + 5900;
				} else if ((topRank <= 150000) && (topRank > 10000)) {
					tempRank = -17 * topRank / 1400 + 5021;
				} else if ((topRank <= 320000) && (topRank > 150000)) {
					tempRank = -topRank / 170 + 4082;
				} else if ((topRank <= 900000) && (topRank > 320000)) {
					tempRank = -3 * topRank / 1450 + 2862;
				} else if ((topRank <= 2300000) && (topRank > 900000)) {
					// Example: a score of 1,000,000 gives -500 + 1450 = 950, so highlightRow is 3
					// and the rows hold ranks 947..953.
					tempRank = -topRank / 2000 + 1450;
				} else if ((topRank <= 3600000) && (topRank > 2300000)) {
					tempRank = -topRank / 6500 + 653;
				} else {
					tempRank = -topRank / 60823 + 159;
				}
				// Negative results are clamped to 0; any fraction is then rounded up.
				if (tempRank < 0)
					tempRank = 0;
				if (tempRank % 1 == 0)
					visibleRank = (int) tempRank;
				else
					visibleRank = (int) tempRank + 1;

				// Near the floor the player moves down so that no row passes maxRank. For example,
				// visibleRank 4998 gives highlightRow 4 and ranks 4994..5000. Near the top, ranks
				// 0..2 use their own row index.
				if (visibleRank >= maxRank) {
					highlightRow = rowCount - 1;
					visibleRank = maxRank;
				} else if (maxRank - visibleRank < 3)
					highlightRow = rowCount - 1 - (maxRank - visibleRank);
				else {
					if (visibleRank < 3)
						highlightRow = visibleRank;
					else
						highlightRow = 3;
				}
			}
		} else {
			visibleRank = maxRank;
			highlightRow = rowCount - 1;
		}
		for (int i = 0; i < rowCount; i++) {
			ranks[i] = visibleRank - highlightRow + i;
			// A row below the player takes the inverse-curve score of the previous row's rank
			// minus its jitter. Example: for rank 951 below 950, the score is (1450 - 950) * 2000
			// - offset = 1,000,000 - offset.
			if (i > highlightRow) {
				if (ranks[i] >= 4900) {
					scores[i] = (5900 - ranks[i - 1]) * 10
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 4900) && (ranks[i] >= 3200)) {
					scores[i] = (5021 - ranks[i - 1]) * 1400 / 17
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 3200) && (ranks[i] >= 2200)) {
					scores[i] = (4082 - ranks[i - 1]) * 170
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 2200) && (ranks[i] >= 1000)) {
					scores[i] = (2862 - ranks[i - 1]) * 1450 / 3
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 1000) && (ranks[i] >= 300)) {
					scores[i] = (1450 - ranks[i - 1]) * 2000
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 300) && (ranks[i] >= 100)) {
					scores[i] = (653 - ranks[i - 1]) * 6500
							- Config.rankOffsets[i];
				} else {
					scores[i] = (159 - ranks[i - 1]) * 60823
							- Config.rankOffsets[i];
				}
			} else {

				// The row just above the player gets zero jitter, so its score is exactly the
				// curve value. For example, rank 949 gives (1450 - 949) * 2000 = 1,002,000.
				if (highlightRow > 0)
					Config.rankOffsets[highlightRow - 1] = 0;
				if (ranks[i] >= 4900) {
					scores[i] = (5900 - ranks[i]) * 10
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 4900) && (ranks[i] >= 3200)) {
					scores[i] = (5021 - ranks[i]) * 1400 / 17
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 3200) && (ranks[i] >= 2200)) {
					scores[i] = (4082 - ranks[i]) * 170
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 2200) && (ranks[i] >= 1000)) {
					scores[i] = (2862 - ranks[i]) * 1450 / 3
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 1000) && (ranks[i] >= 300)) {
					scores[i] = (1450 - ranks[i]) * 2000
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 300) && (ranks[i] >= 100)) {
					scores[i] = (653 - ranks[i]) * 6500
							- Config.rankOffsets[i];
				} else {
					scores[i] = (159 - ranks[i]) * 60823
							- Config.rankOffsets[i];
				}
			}
			// The player's row is overwritten with the real rank, the real score and the player's
			// name in Config.namesA.
			if (i == highlightRow) {
				ranks[i] = visibleRank;
				scores[i] = topRank;
				Config.namesA[i] = playerName;

			}

		}
	}

	/**
	 * Does the same job as layoutFirstRanks for board B, with its own curve, threshold and
	 * Config.namesB.
	 */
	private void layoutSecondRanks(int topRank) {
		
		double tempRank = 0;
		if (topRank > 0) {
			if (topRank >= secondThreshold) {
				highlightRow = 0;
				visibleRank = 0;
			} else {

				// map the score onto an approximate rank along a piecewise curve
				if ((topRank <= 10000) && (topRank > 0)) {
					// The int part is added to 5046.5, so tempRank keeps a .5 here. Example: a
					// score of 4056 gives -100 + 5046.5 = 4946.5, which rounds up to 4947.
					tempRank = -100 * topRank / 4056 + 5046.5;
				} else if ((topRank <= 25000) && (topRank > 10000)) {
					tempRank = -topRank / 20 + 5250;
				} else if ((topRank <= 60000) && (topRank > 25000)) {
					tempRank = -topRank / 35 + 4714;
				} else if ((topRank <= 100000) && (topRank > 60000)) {
					tempRank = -topRank / 40 + 4500;
				} else if ((topRank <= 200000) && (topRank > 100000)) {
					tempRank = -topRank / 100 + 3000;
				} else if ((topRank <= 500000) && (topRank > 200000)) {
					tempRank = -topRank * 3 / 1000 + 1600;
				}
				else {
					tempRank = -topRank / 34852 + 114;
				}

				if (tempRank < 0)
					tempRank = 0;
				if (tempRank % 1 == 0)
					visibleRank = (int) tempRank;
				else
					visibleRank = (int) tempRank + 1;

				if (visibleRank >= maxRank) {
					highlightRow = rowCount - 1;
					visibleRank = maxRank;
				} else if (maxRank - visibleRank < 3)
					highlightRow = rowCount - 1 - (maxRank - visibleRank);
				else {
					if (visibleRank < 3)
						highlightRow = visibleRank;
					else
						highlightRow = 3;
				}
			}
		} else {
			visibleRank = maxRank;
			highlightRow = rowCount - 1;
		}
		for (int i = 0; i < rowCount; i++) {
			ranks[i] = visibleRank - highlightRow + i;
			if (i > highlightRow) {
				// In the 4800..5000 band the double result is truncated by the cast. Example: with
				// a previous rank of 4949, (5046.5 - 4949) * 4056 / 100 = 3954.6, giving 3954.
				if ((ranks[i] <= 5000) && (ranks[i] >= 4800)) {
					scores[i] = (int) ((5046.5 - ranks[i - 1]) * 4056 / 100);
				} else if ((ranks[i] < 4800) && (ranks[i] >= 4000)) {
					scores[i] = (5250 - ranks[i - 1]) * 20
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 4000) && (ranks[i] >= 3000)) {
					scores[i] = (4714 - ranks[i - 1]) * 35
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 3000) && (ranks[i] >= 2000)) {
					scores[i] = (4500 - ranks[i - 1]) * 40
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 2000) && (ranks[i] >= 1000)) {
					scores[i] = (3000 - ranks[i - 1]) * 100
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 1000) && (ranks[i] >= 100)) {
					scores[i] = (1600 - ranks[i - 1]) * 1000 / 3
							- Config.rankOffsets[i];
				}
				else {
					scores[i] = (114 - ranks[i - 1]) * 34852
							- Config.rankOffsets[i];
				}
			} else {

				if (highlightRow > 0)
					Config.rankOffsets[highlightRow - 1] = 0;
				if ((ranks[i] <= 5000) && (ranks[i] >= 4800)) {
					scores[i] = (int) ((5046.5 - ranks[i]) * 4056 / 100
							- Config.rankOffsets[i]);
				} else if ((ranks[i] < 4800) && (ranks[i] >= 4000)) {
					scores[i] = (5250 - ranks[i]) * 20;
				} else if ((ranks[i] < 4000) && (ranks[i] >= 3000)) {
					scores[i] = (4714 - ranks[i]) * 35
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 3000) && (ranks[i] >= 2000)) {
					scores[i] = (4500 - ranks[i]) * 40
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 2000) && (ranks[i] >= 1000)) {
					scores[i] = (3000 - ranks[i]) * 100
							- Config.rankOffsets[i];
				} else if ((ranks[i] < 1000) && (ranks[i] >= 100)) {
					scores[i] = (1600 - ranks[i]) * 1000 / 3
							- Config.rankOffsets[i];
				}
				else {
					scores[i] = (114 - ranks[i]) * 34852
							- Config.rankOffsets[i];
				}
			}
			if (i == highlightRow) {
				ranks[i] = visibleRank;
				scores[i] = topRank;
				// The player's name goes into the board B name list for the highlighted row.
				Config.namesB[i] = playerName;

			}

		}

	}

}
