/*
 * Builds two overlays for a scene2d game screen: a scrollable achievement list and a level
 * progress panel. Each static builder takes the screen, sets its state field, creates fresh groups
 * in the screen's fields, puts a full-screen mask on a layer, then fills the groups with images,
 * numbers and labels read from GameData.record and slides them into view with actions. Listeners
 * receive the screen, and the achievement close button also gets the mask, so their handling can
 * reach what was built here. The atlases, fonts and effectFactory the builders read must be loaded
 * before they are called.
 */
package com.sg.belnerel.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.belnerel.Achievement;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameData;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberActor;
import com.sg.engine.effect.MaskActor;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.Layer;
import com.sg.engine.reward.LayerManager;
import java.text.DecimalFormat;

public final class GameConfig extends BaseScreen {
	/**
	 * Font for every achievement name and progress label, so it must be set before
	 * showAchievements runs.
	 */
	static BitmapFont labelFont;
	
	public static String[] labelTexts = new String[7];
	public static int[] values = new int[7];
	
	
	public static ClearableGroup overlay;
	
	/**
	 * Set to 6 by showAchievements, and to 5 by showLevelPanel only when it is opened from the
	 * menu.
	 */
	public int state;
	
	public static ParticleActor audioManager;
	public static int activeCount;
	public static TextureAtlas uiAtlas;
	public static BitmapFont font;
	public static BitmapFont smallFont;
	public static TextureAtlas buttonAtlas;
	/**
	 * Tint for the full-screen masks that both overlays put behind their content.
	 */
	public static Color backgroundColor;
	
	TextureAtlas iconAtlas;
	private TextureAtlas bottomAtlas;
	BitmapFont bodyFont;
	BitmapFont boldFont;
	TextureAtlas dialogAtlas;

	boolean dropped;
	

	private int guideY;

	private ImageActor currentBonus;
	
	ParticlePool backButton;
	ParticlePool flyingIconFactory;
	private ParticlePool closeButton;
	private ParticlePool frameLeft;

	ParticlePool bannerTwo;
	
	private ParticlePool defaultEffect;
	
	private ParticlePool backEffect;
	private ParticlePool belialFlashEffect;
	private ParticlePool helpButton;

	public ButtonActor closeButton2;

	TextureAtlas atlasA;
		TextureAtlas atlasB;

		TextureAtlas iconAtlas2;
		TextureAtlas labelAtlas;
		
		TextureAtlas atlasD;

	/**
	 * Spawns the effect that showLevelPanel stores in currentEffect.
	 */
	ParticlePool effectFactory;
	private ParticlePool blackHoleEffect;
	ParticlePool blueAppearEffect;
	
	private ParticlePool chestButton;
	
	private ParticlePool challengeHint  ;
	protected TextureAtlas atlas2;
	/**
	 * These achievement groups are replaced with new instances on every showAchievements call.
	 */
	ClearableGroup bottomBanner2;
	Group leftBanner;
	ClearableGroup centerBanner;
	ClearableGroup detailLayer;
	ClearableGroup exitPanel;
	
	ParticleActor currentEffect;

	private ParticlePool hintI;

	ParticlePool bonusMarker;

	protected float scrollOffset;

	Group backgroundGroup;
	
	ParticleActor leftArrow;
	ParticleActor rightArrow;

	/**
	 * Read by nextUnusedId: eventIds for source 1, achievedIds for source 0.
	 */
	int[] eventIds;
	int[] achievedIds;

	/** Builds the achievement list screen; slides it in when animate is set. */
	static void showAchievements(GameConfig screen, boolean animate) {
		screen.state = 6;
		screen.bottomBanner2 = new ClearableGroup();
		screen.leftBanner = new Group();
		screen.centerBanner = new ClearableGroup();
		screen.detailLayer = new ClearableGroup();
		MaskActor mask = new MaskActor();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		// The mask goes on the particle layer before bottomBanner2, which joins the same layer at
		// the end.
		LayerManager.addToLayer(Layer.particle, mask);
		ImageActor background = new ImageActor(screen.atlasD.findRegion("06"), 1.0F, 109.0F, 0);
		screen.leftBanner.addActor(background);
		ButtonActor back = new ButtonActor(buttonAtlas.findRegion("05"), buttonAtlas.findRegion("05"), 698.0F, 98.0F, "back", true);
		ImageActor frame = new ImageActor(screen.atlasD.findRegion("08"), 27.0F, 58.0F, 0);
		ImageActor title = new ImageActor(screen.atlasD.findRegion("09"), 49.0F, 444.0F, 0);
		screen.centerBanner.addActor(frame);
		screen.centerBanner.addActor(back);
		screen.centerBanner.addActor(title);
		// The close listener gets the mask as well as the screen, since the mask lives on the
		// layer rather than in bottomBanner2.
		back.setListener(new AchievementCloseListener(screen, mask));
		// Three stats stack in leftBanner at y 340, 260 and 180, all drawn from region "04" with
		// -3 spacing.
		NumberActor lowerStat = new NumberActor(screen.atlasD.findRegion("04"), 60.0F, 180.0F, 0, -3.0F, GameData.record.statForType6());
		NumberActor middleStat = new NumberActor(screen.atlasD.findRegion("04"), 60.0F, 260.0F, 0, -3.0F, GameData.record.statForType5());
		NumberActor upperStat = new NumberActor(screen.atlasD.findRegion("04"), 60.0F, 340.0F, 0, -3.0F, GameData.record.statForTopRow());
		screen.leftBanner.addActor(upperStat);
		screen.leftBanner.addActor(middleStat);
		screen.leftBanner.addActor(lowerStat);
		// When animating, the left and center groups start one screen width (848) to the left and
		// the list starts 848 to the right, and all slide back to 0 in 0.3 seconds.
		if (animate) {
			screen.leftBanner.setPosition(-848.0F, 0.0F);
			screen.leftBanner.addAction(Actions.moveBy(848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
			screen.centerBanner.setPosition(-848.0F, 0.0F);
			screen.centerBanner.addAction(Actions.moveBy(848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
			screen.detailLayer.setPosition(848.0F, 0.0F);
			screen.detailLayer.addAction(Actions.moveBy(-848.0F, 0.0F, 0.3F, Interpolation.pow3Out));
		}
		// Sizes the scrollable list area
		Actor listArea = new Actor();
		// An invisible actor gives detailLayer a tall hit area that starts at the clip origin, so
		// drags anywhere on the list reach its listener.
		listArea.setBounds(240.0F, 108.0F, 570.0F, 4369.0F);
		screen.detailLayer.addActor(listArea);
		// Copies each saved state onto the first 78 achievements by index, so
		// achievementStates()[i] belongs to achievements.get(i).
		for (int i = 0; i < 78; i++) {
			((Achievement) GameData.achievements.get(i)).setStatus(GameData.record.achievementStates()[i]);
		}
		// Sorting works on this copy, so the order of GameData.achievements itself is left as it
		// is.
		Achievement[] sorted = new Achievement[GameData.achievements.size()];
		for (int i = 0; i < sorted.length; i++) {
			sorted[i] = (Achievement) GameData.achievements.get(i);
		}
		// Orders the achievements by status, lowest first
		for (int i = 0; i < sorted.length - 1; i++) {
			for (int j = i + 1; j < sorted.length; j++) {
				if (sorted[i].getStatus() > sorted[j].getStatus()) {
					Achievement swap = sorted[i];
					sorted[i] = sorted[j];
					sorted[j] = swap;
				}
			}
		}
		// Row i sits at y = i*60+131, so row 0 is at 131 and row 2 at 251; rows with status 0 or 1
		// use region "02", all others "01".
		for (int i = 0; i < sorted.length; i++) {
			Achievement achievement = sorted[i];
			ImageActor row;
			if (sorted[i].getStatus() != 0 && sorted[i].getStatus() != 1) {
				row = new ImageActor(screen.atlasD.findRegion("01"), 244.0F, i * 60 + 131, 0, true);
			} else {
				row = new ImageActor(screen.atlasD.findRegion("02"), 244.0F, i * 60 + 131, 0, true);
			}
			screen.detailLayer.addActor(row);
			// Only status 0 rows get a claim button, placed 7 higher than the row; its listener
			// gets the achievement, row and button.
			if (sorted[i].getStatus() == 0) {
				ButtonActor claim = new ButtonActor(screen.atlasD.findRegion("03"), screen.atlasD.findRegion("03"), 699.0F, i * 60 + 138, "", 0);
				screen.detailLayer.addActor(claim);
				claim.setListener(new ClaimRewardListener(screen, achievement, row, claim));
			}
		}
		// Labels are added in a second pass after every row and button, so they draw above them.
		for (int i = 0; i < sorted.length; i++) {
			String text = sorted[i].getName() + ":" + sorted[i].getDescription();
			Label label = new Label(text, new LabelStyle(labelFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
			label.setPosition(329.0F, i * 60 + 159);
			screen.detailLayer.addActor(label);
			// Progress text appears only on status 1 rows.
			if (sorted[i].getStatus() == 1) {
				StringBuilder builder = new StringBuilder("\u5b8c\u6210\u5ea6:");
				Achievement achievement = sorted[i];
				float percent = 0.0F;
				// Progress is the stat that matches the achievement type, times 100, divided by
				// its target; for example a stat of 30 with a target of 120 gives 25. Other types
				// leave it at 0.
				switch (achievement.getType()) {
				case 0:
					percent = GameData.record.statForType0() * 100 / achievement.getTarget();
					break;
				case 1:
					percent = GameData.record.statForType1() * 100 / achievement.getTarget();
					break;
				case 2:
					percent = GameData.record.statForType2() * 100 / achievement.getTarget();
					break;
				case 3:
					percent = GameData.record.statForType3() * 100 / achievement.getTarget();
					break;
				case 4:
					percent = GameData.record.statForType4() * 100 / achievement.getTarget();
					break;
				case 5:
					percent = (float) (GameData.record.statForType5() * 100) / achievement.getTarget();
					break;
				case 6:
					percent = GameData.record.statForType6() * 100 / achievement.getTarget();
					break;
				case 7:
					percent = GameData.record.statForType7() * 100 / achievement.getTarget();
					break;
				case 8:
					percent = GameData.record.statForType8() * 100 / achievement.getTarget();
					break;
				case 9:
					percent = GameData.record.statForType9() * 100 / achievement.getTarget();
					break;
				case 10:
					percent = GameData.record.statForType10() * 100 / achievement.getTarget();
					break;
				case 11:
					percent = GameData.record.statForType11() * 100 / achievement.getTarget();
					break;
				case 12:
					percent = GameData.record.statForType12() * 100 / achievement.getTarget();
					break;
				case 13:
					percent = GameData.record.statForType13() * 100 / achievement.getTarget();
					break;
				case 14:
					percent = GameData.record.statForType14() * 100 / achievement.getTarget();
					break;
				case 15:
					percent = GameData.record.statForType15() * 100 / achievement.getTarget();
					break;
				case 16:
					percent = GameData.record.statForType16() * 100 / achievement.getTarget();
					break;
				case 17:
					percent = GameData.record.statForType17() * 100 / achievement.getTarget();
					break;
				case 18:
					percent = GameData.record.statForType18() * 100 / achievement.getTarget();
					break;
				case 19:
					percent = GameData.record.statForType19() * 100 / achievement.getTarget();
					break;
				case 20:
					percent = GameData.record.statForType20() * 100 / achievement.getTarget();
					break;
				case 21:
					percent = GameData.record.statForType21() * 100 / achievement.getTarget();
					break;
				case 22:
					percent = GameData.record.statForType22() * 100 / achievement.getTarget();
					break;
				case 23:
					percent = GameData.record.statForType23() * 100 / achievement.getTarget();
					break;
				case 24:
					percent = GameData.record.statForType24() * 100 / achievement.getTarget();
					break;
				case 25:
					percent = GameData.record.statForType25() * 100 / achievement.getTarget();
					break;
				case 26:
					// Instead of a ratio, types 26 and 28 give 1 when the stat is at or under the
					// target (type 28 compares the stat times 100) and 0 otherwise.
					if (GameData.record.statForType26() <= achievement.getTarget()) {
						percent = 1.0F;
						break;
					}
					percent = 0.0F;
					break;
				case 27:
					percent = GameData.record.statForType27() * 100 / achievement.getTarget();
					break;
				case 28:
					if (GameData.record.statForType28() * 100 <= achievement.getTarget()) {
						percent = 1.0F;
						break;
					}
					percent = 0.0F;
					break;
				default:
					break;
				}
				// Values of 100 or more show as "100" and zero as "0". Whole numbers print without
				// decimals and the rest with one decimal, so 42 gives "42" and 33.33 gives "33.3".
				String progressText = builder.append(percent >= 100.0F ? "100"
						: percent == 0.0F ? "0" : Math.round(percent) == percent ? "" + (int) percent : new DecimalFormat("#.0").format(percent))
						.append("%").toString();
				Label progressLabel = new Label(progressText, new LabelStyle(labelFont, new Color(-3407617)));
				// Right-aligns the text at x 772 by subtracting the label's width.
				progressLabel.setPosition(772.0F - progressLabel.getWidth(), i * 60 + 158);
				screen.detailLayer.addActor(progressLabel);
			}
		}
		// Clips detailLayer to a 570 by 351 window at (240, 108), so only part of the tall list
		// shows and dragging moves it through that window.
		ClipGroup clip = new ClipGroup();
		clip.setHeight(351.0F);
		clip.setWidth(570.0F);
		clip.addActor(screen.detailLayer);
		clip.setClipBounds(240, 108, (int) clip.getWidth(), (int) clip.getHeight());
		screen.detailLayer.addListener(new AchievementDragListener(screen));
		// The whole overlay sits 25 lower. centerBanner is added after the clip, so the frame,
		// back button and title draw over the list.
		screen.bottomBanner2.setPosition(0.0F, -25.0F);
		screen.bottomBanner2.addActor(screen.leftBanner);
		screen.bottomBanner2.addActor(clip);
		screen.bottomBanner2.addActor(screen.centerBanner);
		LayerManager.addToLayer(Layer.particle, screen.bottomBanner2);
	}

	/** Walks the chosen id list until it finds an id that is not in use. */
	static int nextUnusedId(GameConfig screen, int source) {
		int id = 0;
		int index = 0;
		do {
			// Source 0 reads achievedIds and source 1 reads eventIds. Any other source leaves id
			// at 0 on every pass.
			switch (source) {
			case 0:
				id = screen.achievedIds[index];
				break;
			case 1:
				id = screen.eventIds[index];
				break;
			default:
				break;
			}
			index++;
		} while (isUsed(id));
		return id;
	}

	/** Builds the level progress panel and slides it up into view. */
	static void showLevelPanel(GameConfig screen, boolean fromMenu) {
		// Only a call from the menu changes state. Otherwise the current state is kept.
		if (fromMenu) {
			screen.state = 5;
		}
		screen.exitPanel = new ClearableGroup();
		// The panel starts one screen height below view and moveTo at the end brings it to y 10.
		screen.exitPanel.setPosition(0.0F, -480.0F);
		MaskActor mask = new MaskActor();
		mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		// This mask goes on the top layer, the same layer the panel joins last.
		LayerManager.addToLayer(Layer.top, mask);
		ImageActor panel = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4, true);
		ImageActor lowerDecor = new ImageActor(screen.iconAtlas.findRegion("013"), 424.0F, 150.0F, 4, true);
		ImageActor upperDecor = new ImageActor(screen.iconAtlas.findRegion("005"), 424.0F, 281.0F, 4, true);
		ButtonActor back = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 357.0F, 365.0F, "back", 0);
		ImageActor barFrame = new ImageActor(screen.iconAtlas.findRegion("012"), 193.0F, 178.0F, 0);
		// The effect is spawned with exitPanel as its parent argument and shrunk to 30 percent.
		screen.currentEffect = screen.effectFactory.spawn(635.0F, 187.0F, screen.exitPanel);
		screen.currentEffect.setScale(0.3F, 0.3F);
		ImageActor medal = new ImageActor(uiAtlas.findRegion("002"), 595.0F, 157.0F, 0);
		medal.setScale(0.77F);
		NumberActor pointsNumber = new NumberActor(screen.iconAtlas.findRegion("009"), 465.0F, 161.0F, 0, 0.0F, GameData.record.getLevelPoints());
		ImageActor bar = new ImageActor(screen.iconAtlas.findRegion("004"), 194.0F, 179.0F, 0);
		// Shows only the filled part of the bar
		if (GameData.record.getLevelPoints() < 600) {
			bar.setVisibleRegion(screen.iconAtlas.findRegion("004").getRegionX(),
					screen.iconAtlas.findRegion("004").getRegionY() - screen.iconAtlas.findRegion("004").getRegionHeight(),
					GameData.record.getLevelPoints() % 100.0F / 100.0F * bar.getWidth(), bar.getHeight());
		}
		// Shows progress within the current hundred, so 250 points reads 50 next to the fixed 100
		// maximum.
		NumberActor progress = new NumberActor(screen.iconAtlas.findRegion("008"), 351.0F, 182.0F, 2, 0.0F,
				GameData.record.getLevelPoints() % 100);
		// At exactly 600, points % 100 would be 0, so the counter is forced to 100 to show a full
		// level.
		if (GameData.record.getLevelPoints() == 600) {
			progress.setNumber(100);
		}
		ImageActor slash = new ImageActor(screen.iconAtlas.findRegion("007"), 366.0F, 182.0F, 0);
		NumberActor maximum = new NumberActor(screen.iconAtlas.findRegion("008"), 376.0F, 182.0F, 0, 0.0F, 100);
		screen.exitPanel.addActor(panel);
		screen.exitPanel.addActor(lowerDecor);
		screen.exitPanel.addActor(upperDecor);
		screen.exitPanel.addActor(back);
		screen.exitPanel.addActor(barFrame);
		screen.exitPanel.addActor(screen.currentEffect);
		screen.exitPanel.addActor(medal);
		screen.exitPanel.addActor(pointsNumber);
		screen.exitPanel.addActor(bar);
		screen.exitPanel.addActor(progress);
		screen.exitPanel.addActor(slash);
		screen.exitPanel.addActor(maximum);
		// The listener gets fromMenu so its handling can tell where the panel was opened from.
		screen.exitPanel.addListener(new LevelPanelListener(screen, fromMenu));
		// Slides the panel from y -480 up to y 10 over 0.3 seconds with a pow5Out ease.
		MoveToAction action = Actions.moveTo(0.0F, 10.0F, 0.3F, Interpolation.pow5Out);
		screen.exitPanel.addAction(action);
		LayerManager.addToLayer(Layer.top, screen.exitPanel);
	}

}
