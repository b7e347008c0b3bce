/*
 * Builds scene2d popups and charges for and launches a stage, all through static helpers that take
 * the screen instance. A new pet is shown in two groups. A top-layer reveal group pops in, and its
 * image shrinks while its mask and title fade out over about 2.3 seconds. A card on the particle
 * layer fades in underneath from 1.0 to 2.4 seconds and then takes input through its listener.
 * Stage start checks the PK fee and stamina, updates both the on-screen labels and
 * GameContext.gameData, saves, and schedules the start callbacks on mainLayer behind an
 * input-blocking actor. The static fields hold atlases, fonts, mode flags and the stamina timer,
 * and the screen's pools, atlases and labels must be loaded before any helper runs.
 */
package com.sg.brironor.play.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.GameMain;
import com.sg.brironor.core.actor.DigitLabel;
import com.sg.brironor.core.actor.MaskActor;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.brironor.core.anim.action.CallbackActions;
import com.sg.brironor.core.anim.action.CurveMoveAction;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.brironor.core.base.LayerGroup;
import com.sg.brironor.core.base.LayerManager;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.CountdownTimer;
import com.sg.brironor.play.GameButton;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.play.PetData;

public final class GameConfig extends BaseScreen {

	/**
	 * Appended to the stamina-use event name when statistics are enabled; only read here.
	 */
	public static int lastStaminaCost;
	/**
	 * Set to true by startStage when the start is scheduled; nothing here sets it back.
	 */
	public static boolean stageStarting;
	public static LayerGroup sharedLayer;
	public static int pageIndex;
	public static int tabIndex;
	public static ParticleActor sharedEffect;
	/**
	 * In PK mode startStage charges pkCost in the currency chosen by pkCurrency, where 0 is coins
	 * and 1 is gems and any other value charges nothing, on top of one stamina.
	 */
	public static boolean pkMode;
	public static int pkCost;
	public static int pkCurrency;
	public static TextureAtlas petAtlas;
	public static TextureAtlas commonAtlas;
	public static BitmapFont font;
	public static BitmapFont smallFont;
	public static TextureAtlas uiAtlas;
	public static TextureAtlas buttonAtlas;
	/**
	 * Restarted by startStage when a start takes stamina down from 5.
	 */
	public static CountdownTimer staminaTimer;
	/**
	 * Mode 1 and PK mode cost stamina, and mode 1 delays the start callbacks by an extra second;
	 * mode 2 only changes which statistics event is logged.
	 */
	public static int mode;
	public static Color backgroundColor;
	public static String[] labelTexts = new String[7];
	public static int[] values = new int[7];
	/**
	 * Coin balance after the last PK fee paid in coins, kept equal to coinLabel and the saved
	 * coins; gemCount does the same for gems.
	 */
	public int coinCount;
	TextureAtlas giftAtlas;
	BitmapFont nameFont;
	ParticlePool staminaIconPool;
	TextureAtlas petCardAtlas;
	private ParticlePool effectPool;
	float offsetX;
	float offsetY;
	ParticlePool revealEffectPool;
	ParticlePool awardEffectPool;
	ParticlePool hintEffectPool;
	NumberLabel coinLabel;
	NumberLabel gemLabel;
	NumberLabel minutesLabel;
	ImageActor colonImage;
	NumberLabel secondsTensLabel;
	NumberLabel secondsOnesLabel;
	ImageActor fullStaminaImage;
	NumberLabel staminaLabel;
	int gemCount;
	LayerGroup effectLayer;
	private TextureAtlas extraAtlas;
	LayerGroup mainLayer;
	/**
	 * Latest icon taken from staminaIconPool by startStage; each paid start replaces the
	 * reference.
	 */
	ParticleActor staminaIcon;
	protected TextureAtlas panelAtlas;
	LayerGroup upperLayer;
	LayerGroup lowerLayer;
	/**
	 * Ends up pointing at the card's effect, because showPetReveal assigns it twice and the first
	 * effect stays inside the reveal group.
	 */
	ParticleActor revealEffect;
	protected TextureAtlas dialogAtlas;
	ParticleActor extraEffect;

	// Plays the reveal animation of a newly got pet, then shows its card with its stats.
	static void showPetReveal(GameConfig screen, int petId) {
		MaskActor mask = new MaskActor();
		// Covers the whole 848x480 area in backgroundColor behind the reveal.
		mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		Group revealGroup = new Group();
		PetData pet = (PetData) GameContext.petTable.get(petId);
		revealGroup.setScale(0.9F);
		LayerManager.add(Layer.top, mask);
		ImageActor title = new ImageActor(screen.petCardAtlas.findRegion("023"), 424.0F, 90.0F, 4, true);
		ImageActor petImage = new ImageActor(petAtlas.findRegion(pet.getIconName() + "1"), 424.0F, 240.0F, 4, true);
		petImage.setOrigin(petImage.getWidth() / 2.0F, petImage.getHeight() / 2.0F);
		// Parented to revealGroup at the screen centre, so it scales along with the group.
		screen.revealEffect = screen.revealEffectPool.obtain(424.0F, 240.0F, revealGroup);
		revealGroup.addActor(petImage);
		revealGroup.addActor(title);
		petImage.setScale(1.5F);
		revealGroup.setOrigin(424.0F, 240.0F);
		// The group grows from 0.9 to full size in 0.3 s, holds for 2 s, then runs PetRevealFinish
		// at 2.3 s with the mask.
		revealGroup.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.swingOut), Actions.delay(2.0F),
				CallbackActions.call(new PetRevealFinish(screen, mask))));
		// shrink the pet image so that it fits into a 150x180 box
		float scaleX = 150.0F / petImage.getWidth();
		float scaleY = 180.0F / petImage.getHeight();
		// Keeps the smaller factor so both sides fit: a 300x200 image gives 0.5 and 0.9, so 0.5 is
		// used and the image ends at 150x100.
		if (!(scaleX > scaleY)) {
			scaleY = scaleX;
		}
		// The image shrink, effect shrink, mask fade and title fade all start at 1.3 s and end at
		// 2.3 s, when PetRevealFinish fires.
		petImage.addAction(Actions.sequence(Actions.delay(1.3F), Actions.scaleTo(scaleY, scaleY, 1.0F)));
		SequenceAction shrinkEffect = Actions.sequence(Actions.delay(1.3F), Actions.scaleTo(0.6F, 0.6F, 1.0F));
		screen.revealEffect.addAction(shrinkEffect);
		mask.addAction(Actions.sequence(Actions.delay(1.3F), Actions.alpha(0.01F, 1.0F)));
		DelayAction titleDelay = Actions.delay(1.3F);
		AlphaAction titleFade = Actions.alpha(0.01F, 1.0F);
		title.setOrigin(title.getWidth() / 2.0F, 150.0F);
		title.addAction(Actions.sequence(titleDelay, titleFade));
		LayerManager.add(Layer.top, revealGroup);
		String iconName = pet.getIconName();
		Group card = new Group();
		// The card carries its own full-screen mask, separate from the reveal mask that fades out.
		MaskActor cardMask = new MaskActor();
		cardMask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
		cardMask.setColor(backgroundColor);
		card.addActor(cardMask);
		ImageActor cardBackground = new ImageActor(commonAtlas.findRegion("011"), 424.0F, 240.0F, 4, true);
		ImageActor cardTitle = new ImageActor(screen.petCardAtlas.findRegion("014"), 424.0F, 83.0F, 4, true);
		card.addActor(cardBackground);
		card.addActor(cardTitle);
		ImageActor petIcon = new ImageActor(petAtlas.findRegion(((PetData) GameContext.petTable.get(Integer.valueOf(petId)))
				.getIconName() + "1"), 424.0F, 240.0F, 4);
		float iconScaleX = 150.0F / petIcon.getWidth();
		float iconScaleY = 180.0F / petIcon.getHeight();
		petIcon.setOrigin(petIcon.getWidth() / 2.0F, petIcon.getHeight() / 2.0F);
		// Same fit-in-box rule as the reveal image: the smaller of the two factors wins.
		petIcon.setScale(!(iconScaleX > iconScaleY) ? iconScaleX : iconScaleY);
		ImageActor statsPanel = new ImageActor(screen.petCardAtlas.findRegion("b"
				+ ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getIconName()), 531.0F, 160.0F, 0, true);
		// name colour by pet quality
		int nameColor = 0;
		switch (((PetData) GameContext.petTable.get(petId)).getQuality()) {
			case 1:
				nameColor = -1;
				break;
			case 2:
				nameColor = 16777215;
				break;
			case 3:
				nameColor = 1714683903;
				break;
			case 4:
				nameColor = -10040065;
				break;
			case 5:
				nameColor = -3407617;
				break;
			default:
				break;
		}
		Label nameLabel = new Label(((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getName(),
				new Label.LabelStyle(screen.nameFont, new Color(nameColor)));
		// Centres the name on the point 254,228 using the label's measured size.
		nameLabel.setPosition(254.0F - nameLabel.getWidth() / 2.0F, 228.0F - nameLabel.getHeight() / 2.0F);
		card.addActor(statsPanel);
		card.addActor(nameLabel);
		// each non-zero stat takes one row, 25 pixels apart
		int row;
		if (((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getScoreBonus() != 0) {
			DigitLabel digits = new DigitLabel(commonAtlas.findRegion("027"),
					"" + ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getScoreBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.petCardAtlas.findRegion("f"), statsPanel.getX(), 218.0F, 0, true);
			// The digits start 18 pixels before the icon's right edge, overlapping it slightly.
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, 218.0F);
			card.addActor(digits);
			card.addActor(statIcon);
			row = 1;
		} else {
			row = 0;
		}
		if (((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getCoinBonus() != 0) {
			DigitLabel digits = new DigitLabel(commonAtlas.findRegion("027"),
					"" + ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getCoinBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.petCardAtlas.findRegion("d"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getSpeedBonus() != 0.0F) {
			DigitLabel digits = new DigitLabel(commonAtlas.findRegion("027"),
					"" + ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getSpeedBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.petCardAtlas.findRegion("b"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getMagnetLevel() != 0) {
			DigitLabel digits = new DigitLabel(commonAtlas.findRegion("027"),
					((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getMagnetLevel() + 1 + "00", ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.petCardAtlas.findRegion("c"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getFlyBonus() != 0.0F) {
			DigitLabel digits = new DigitLabel(commonAtlas.findRegion("027"),
					"" + ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getFlyBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.petCardAtlas.findRegion("g"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getShieldBonus() != 0.0F) {
			DigitLabel digits = new DigitLabel(commonAtlas.findRegion("027"),
					"" + ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getShieldBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.petCardAtlas.findRegion("a"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			card.addActor(digits);
			card.addActor(statIcon);
			row++;
		}
		if (((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getSoulBonus() != 0.0F) {
			DigitLabel digits = new DigitLabel(commonAtlas.findRegion("027"),
					"" + ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getSoulBonus(), ".", -7, 6);
			ImageActor statIcon = new ImageActor(screen.petCardAtlas.findRegion("e"), statsPanel.getX(), row * 25 + 218, 0, true);
			digits.setPosition(statIcon.getX() + statIcon.getWidth() - 18.0F, row * 25 + 218);
			// Last possible row, so row is not advanced; here the icon is added before its digits.
			card.addActor(statIcon);
			card.addActor(digits);
		}
		// The card's effect starts at 0.6 scale, the size the reveal effect shrinks to.
		screen.revealEffect = screen.revealEffectPool.obtain(424.0F, 240.0F, card);
		screen.revealEffect.setScale(0.6F, 0.6F);
		GameButton noButton = new GameButton(screen.dialogAtlas.findRegion("p21"), screen.dialogAtlas.findRegion("p21"), 228.0F, 368.0F, "no",
				0);
		GameButton yesButton = new GameButton(screen.dialogAtlas.findRegion("p020"), screen.dialogAtlas.findRegion("p020"), 510.0F, 368.0F,
				"yes", 0);
		// Runs at 2.31 s, just after the reveal group's 2.3 s sequence ends, and hands over the
		// card and the scaled pet icon, which is not added to the card here.
		card.addAction(Actions.sequence(Actions.delay(2.31F), CallbackActions.call(new PetCardShow(screen, card, petIcon))));
		// Only positive pet types get a badge, placed at the right edge of the stats panel; the
		// type is cast to int to build the region name.
		if (((PetData) GameContext.petTable.get(petId)).getPetType() > 0) {
			card.addActor(new ImageActor(screen.petCardAtlas.findRegion("chongwu"
					+ (int) ((PetData) GameContext.petTable.get(Integer.valueOf(petId))).getPetType()), statsPanel.getX() + statsPanel.getWidth(),
					160.0F, 0, true));
		}
		card.addActor(noButton);
		card.addActor(yesButton);
		LayerManager.add(Layer.particle, card);
		DelayAction fadeInDelay = Actions.delay(1.0F);
		// The card starts fully transparent and fades in from 1.0 s to 2.4 s, overlapping the
		// reveal's fade-out.
		card.setColor(1.0F, 1.0F, 1.0F, 0.0F);
		card.addAction(Actions.sequence(fadeInDelay, Actions.alpha(1.0F, 1.4F)));
		// The listener gets the pet id, its icon name, the card and the card's mask; the two
		// buttons are only told apart by the names no and yes.
		card.addListener(new PetCardListener(screen, petId, iconName, card, cardMask));
	}

	// Shows the gift box popup with its open button.
	static void showGiftBox(GameConfig screen, boolean isBonus) {
		MaskActor mask = new MaskActor();
		mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
		mask.setColor(backgroundColor);
		LayerManager.add(Layer.top, mask);
		String[] giftKeys = {"giftGold", "giftRelay", "giftOpenFly", "giftShield", "giftSoul"};
		int[] giftAmounts = {2, 1};
		Group box = new Group();
		// The box starts at zero scale around the screen centre and grows to full size in 0.5 s
		// with pow5Out.
		box.setScale(0.0F, 0.0F);
		box.setOrigin(GameMain.screenWidth / 2.0F, 240.0F);
		ImageActor background = new ImageActor(commonAtlas.findRegion("011"), 424.0F, 240.0F, 4, true);
		ImageActor title = new ImageActor(screen.giftAtlas.findRegion("003"), 424.0F, 83.0F, 4);
		ImageActor boxImage = new ImageActor(screen.giftAtlas.findRegion("015"), 424.0F, 213.0F, 4);
		ImageActor lidImage = new ImageActor(screen.giftAtlas.findRegion("001"), 424.0F, 213.0F, 4);
		// The lid's origin is moved 15 pixels along y from its centre, and any later scale or
		// rotation turns around that point.
		lidImage.setOrigin(lidImage.getWidth() / 2.0F, lidImage.getHeight() / 2.0F + 15.0F);
		GameButton openButton = new GameButton(buttonAtlas.findRegion("002"), buttonAtlas.findRegion("002"), 357.0F, 363.0F, "openGift", 0);
		box.addActor(background);
		box.addActor(title);
		box.addActor(boxImage);
		box.addActor(lidImage);
		box.addActor(openButton);
		box.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow5Out));
		// All opening behaviour lives in GiftOpenListener, which gets the box parts, the reward
		// keys and amounts, and the bonus flag.
		openButton.setClickListener(new GiftOpenListener(screen, box, boxImage, lidImage, openButton, giftKeys, giftAmounts, isBonus));
		LayerManager.add(Layer.top, box);
	}

	// Starts a stage: unless the start is free, takes one stamina and, in PK mode, the entry fee.
	static void startStage(GameConfig screen, boolean freeStart) {
		// A free start skips every check and charge, but the stage still starts and still gives
		// experience.
		if (!freeStart) {
			// The fee is checked before stamina, so a player short of both sees the currency
			// dialog first.
			if (pkMode) {
				switch (pkCurrency) {
					case 0:
						if (GameContext.gameData.getCoins() < pkCost) {
							screen.showLackDialog(0);
							return;
						}
						break;
					case 1:
						if (GameContext.gameData.getGems() < pkCost) {
							screen.showLackDialog(1);
							return;
						}
						break;
					default:
						break;
				}
			}
			// Only mode 1 and PK mode need stamina; zero or less stops here before anything is
			// taken.
			if (GameContext.gameData.getStamina() <= 0 && (mode == 1 || pkMode)) {
				screen.showLackDialog(2);
				return;
			}
			if (mode == 1 || pkMode) {
				// a stamina icon flies off the stamina bar
				screen.staminaIcon = screen.staminaIconPool.obtain(12.0F, 12.0F);
				MoveByAction slide = Actions.moveBy(160.0F, 0.0F, 0.1F);
				CurveMoveAction fly = CurveMoveAction.obtain(711.0F, 445.0F, 600.0F, 130.0F, 0.9F, Interpolation.pow2Out);
				screen.effectLayer.addActor(screen.staminaIcon);
				screen.staminaIcon.addAction(Actions.sequence(slide, fly));
				// The label drops before the saved value, so the full-stamina check below still
				// reads the saved value before its decrement.
				screen.staminaLabel.setValue(screen.staminaLabel.getValue() - 1);
				// Stamina 5 means the start began from full: 5 becomes 4, so the timer starts and
				// the countdown digits replace the full-stamina image.
				if (GameContext.gameData.getStamina() == 5) {
					staminaTimer.setStopped(false);
					screen.fullStaminaImage.setVisible(false);
					screen.minutesLabel.setVisible(true);
					screen.colonImage.setVisible(true);
					screen.secondsTensLabel.setVisible(true);
					screen.secondsOnesLabel.setVisible(true);
				}
				GameContext.gameData.setStamina(GameContext.gameData.getStamina() - 1);
				if (StatsConfig.enabled) {
					GameMain.eventTracker.onEvent("\u6d88\u8017\u4f53\u529b" + lastStaminaCost);
				}
				// The fee is taken only after its check passed, so the new balance is at least
				// zero; it goes into the counter field, the label and gameData in that order.
				if (pkMode) {
					switch (pkCurrency) {
						case 0:
							screen.coinCount = GameContext.gameData.getCoins() - pkCost;
							screen.coinLabel.setValue(screen.coinCount);
							GameContext.gameData.setCoins(screen.coinCount);
							break;
						case 1:
							screen.gemCount = GameContext.gameData.getGems() - pkCost;
							screen.gemLabel.setValue(screen.gemCount);
							GameContext.gameData.setGems(screen.gemCount);
							break;
						default:
							break;
					}
				}
			}
		}
		if (StatsConfig.enabled) {
			if (mode == 2 && !pkMode) {
				GameMain.eventTracker.onEvent("\u6311\u6218\u6a21\u5f0f");
			}
			if (mode == 2 && pkMode) {
				GameMain.eventTracker.onEvent("PK\u6a21\u5f0f");
			}
		}
		// Set before the callbacks are scheduled, while the blocker below is in place.
		stageStarting = true;
		// full-screen actor that blocks input while the stage starts
		Actor blocker = new Actor();
		blocker.setBounds(0.0F, 0.0F, 848.0F, 480.0F);
		LayerManager.add(Layer.most, blocker);
		DelayAction startDelay = Actions.delay(1.0F);
		Action startCallback = CallbackActions.call(new StageStartCallback(screen));
		DelayAction enterDelay = Actions.delay(1.1F);
		Action enterCallback = CallbackActions.call(new StageEnterCallback(screen));
		// Mode 1 runs StageStartCallback at 1.0 s and StageEnterCallback at 2.1 s, and other modes
		// run them at 0 s and 1.1 s. Both sequences share the same action instances, so only one
		// of them is ever added.
		SequenceAction delayedStart = Actions.sequence(startDelay, startCallback, enterDelay, enterCallback);
		SequenceAction directStart = Actions.sequence(startCallback, enterDelay, enterCallback);
		if (mode == 1) {
			screen.mainLayer.addAction(delayedStart);
		} else {
			screen.mainLayer.addAction(directStart);
		}
		// every 100 experience gives one level
		if (GameContext.gameData.getExp() % 100 == 95) {
			GameContext.gameData.setLevel(GameContext.gameData.getLevel() + 1);
		}
		GameContext.gameData.setExp(GameContext.gameData.getExp() + 5);
		// Saved after the charges and the experience change, so they are written in one save.
		SaveManager.save(GameContext.gameData);
		// Roles 0 to 2 pick one of two voice lines at roughly even odds, roles 3 and 4 have a
		// single line, and any other role plays nothing.
		switch (GameContext.gameData.getSelectedRole()) {
			case 0:
				if (Math.random() > 0.5) {
					SoundPlayer.playSound("mengbiyousi1.ogg");
					break;
				}
				SoundPlayer.playSound("mengbiyousi2.ogg");
				break;
			case 1:
				if (Math.random() > 0.5) {
					SoundPlayer.playSound("sailuo1.ogg");
					break;
				}
				SoundPlayer.playSound("sailuo2.ogg");
				break;
			case 2:
				if (Math.random() > 0.5) {
					SoundPlayer.playSound("beiliya1.ogg");
					break;
				}
				SoundPlayer.playSound("beiliya2.ogg");
				break;
			case 3:
				SoundPlayer.playSound("gongzhuStart.ogg");
				break;
			case 4:
				SoundPlayer.playSound("yinheStart.ogg");
				break;
			default:
				break;
		}
	}

	/**
	 * Scans the owned gift ids in order and stops at the first match, so an empty list gives
	 * false; each element is cast to Integer and unboxed before comparing.
	 */
	static boolean hasOwnedGift(int giftId) {
		boolean found = false;
		for (int i = 0; i < GameContext.gameData.getGiftIds().size(); i++) {
			if (((Integer) GameContext.gameData.getGiftIds().get(i)).intValue() == giftId) {
				found = true;
				break;
			}
		}
		return found;
	}

}
