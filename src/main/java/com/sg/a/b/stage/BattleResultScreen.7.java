package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.belnerel.PursueAction;
import com.sg.brironor.boss.RewardItem;
import com.sg.belnerel.TrapActor;
import com.sg.brironor.boss.Upgrade;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

public final class BattleResultScreen extends BaseScreen {
	private ParticleActor closeAction;
	private ParticleActor speedupEffect;
	public static int tickCounter = 0;
	private float gaugeValueA = 40;
	public static boolean bossDefeated = false;
	public static BlendGroup effectLayer;
	static float attackPower;
	public static float scrollDistance;
	private int lastPhaseTick;
	public static int battleMode;
	public static int heroX;
	int rewardMultiplier = 1;
	private static int pendingItemId;
	private static int pendingItemCount;
	private static float dragStartX;
	private static float baseTileX;
	public static int bonusPercent = 0;
	private static boolean comboActive = false;
	public static boolean bonusActive = false;
	public static boolean bonusActive2 = false;
	public static BlendGroup groundLayer;
	public static int subMode;
	public static ClearableGroup stageRoot;
	public static NumberLabel gemList;
	ParticleActor confirmDialog;
	private int savedGold;
	private boolean savedFlag;
	private int savedCount;
	private int savedIndex;
	private boolean savedBoolA;
	private int savedLevel;
	private int savedStage;
	ClearableGroup animationRoot;
	ParticlePool particlePool;
	TextureAtlas tipAtlas;
	int state = 0;
	int subStep = 0;
	private boolean collisionsPaused = false;
	private boolean hasSavedLevel = false;
	private boolean hasSavedCount = false;
	private boolean hasSavedMode = false;
	int distanceTraveled = 0;
	boolean levelRequirementMet = false;

	static void showTipDialog(BattleResultScreen screen, int buttonType, int checkLevel, int tipIndex) {
		Group dialog = new Group();
		ShapeGroup blocker = new ShapeGroup();
		blocker.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
		blocker.setColor(Config.overlayColor);
		dialog.addActor(blocker);
		ImageActor bg = new ImageActor(screen.tipAtlas.findRegion("53"), 424.0f, 240.0f, 4);
		String tip = null;
		// An index outside 0 to 12 leaves the tip text null for the label.
		switch (tipIndex) {
		case 0:
			tip = "    \u5347\u7ea7\u5965\u7279\u66fc\u6216\u8005\u643a\u5e26\u5750\n\u9a91\u80fd\u663e\u8457\u5e26\u6765\u5206\u6570\u63d0\u5347\uff01";
			break;
		case 1:
			tip = "    \u4e0d\u8981\u6f0f\u6389\u4efb\u4f55\u5730\u56fe\u7684\u70b9\n\u77f3\u6210\u91d1\u9053\u5177\uff0c\u4e5f\u53ef\u8d2d\u4e70\u5965\u7279\n\u66fc\u4e4b\u5149\u78b0\u78b0\u8fd0\u6c14\u3002";
			break;
		case 2:
			tip = "    \u51b2\u523a\u65f6\u5019\u9644\u5e26\u91d1\u5e01\u78c1\u77f3\n\u6548\u679c\uff0c\u53ef\u4ee5\u7528\u51b2\u523a\u6280\u80fd\u6765\u6536\n\u96c6\u5934\u50cf\u3002";
			break;
		case 3:
			tip = "    \u5347\u7ea7\u5965\u7279\u66fc\u53ef\u4ee5\u589e\u52a0\u98de\n\u5e01\u7206\u7387\uff01";
			break;
		case 4:
			tip = "    \u5c3d\u91cf\u591a\u8e29\u602a\u7269\u6765\u589e\u52a0\u6740\n\u602a\u6570\u91cf\uff0c\u51b2\u523a\u53ef\u4ee5\u6d88\u706d\u6cbf\u9014\n\u6240\u6709\u602a\u7269";
			break;
		case 5:
			tip = "    \u6cbf\u7740\u91d1\u5e01\u7684\u5f27\u7ebf\u8df3\u8dc3\u65e2\n\u5b89\u5168\u53c8\u53ef\u4ee5\u83b7\u5f97bonus\u3002";
			break;
		case 6:
			tip = "    \u7075\u9b42\u71c3\u70e7\u548c\u4efb\u610f\u51b2\u523a\u6280\n\u80fd\u90fd\u53ef\u4ee5\u589e\u52a0\u51b2\u523a\u8ddd\u79bb\uff01";
			break;
		case 7:
			tip = "    \u5347\u7ea7\u5965\u7279\u66fc\u53ef\u4ee5\u5ef6\u957f\u53d8\n\u8eab\u65f6\u95f4\u6216\u8005\u8d2d\u4e70\u9632\u62a4\u76fe\uff0c\u53ef\n\u62e6\u622a\u66f4\u591a\u5bfc\u5f39\uff01";
			break;
		case 8:
			tip = "    \u4f7f\u7528\u62a4\u76fe\u7b49\u9053\u5177\u589e\u52a0\u5b58\n\u6d3b\u65f6\u95f4\uff0c\u53ef\u66f4\u8f7b\u677e\u6355\u6349\u5b9d\u7bb1\uff01";
			break;
		case 9:
			tip = "    \u643a\u5e26\u4e00\u4e2a\u98de\u884c\u5ba0\u7269\u80fd\u6709\n\u6548\u7684\u6536\u96c6\u98de\u5e01\u6216\u9053\u5177\uff01";
			break;
		case 10:
			tip = "    \u5728\u89d2\u8272\u9762\u677f\u53d6\u6d88\u5750\u9a91\u548c\n\u5ba0\u7269\u7684\u88c5\u5907\u8fc7\u5173\u5c31\u53ef\u4ee5\u4e86\u3002";
			break;
		case 11:
			tip = "    \u8d2d\u4e70\u9632\u62a4\u76fe\u53ef\u8ba9BOSS\n\u6218\u6597\u53d8\u5f97\u66f4\u52a0\u7b80\u5355\u3002";
			break;
		case 12:
			tip = "    \u63d0\u9ad8\u6280\u5de7\uff0c\u907f\u5f00\u91d1\u5e01!~~";
			break;
		default:
			break;
		}
		BitmapFont font = Assets.loadFont("gonglue.fnt");
		Label label = new Label(tip, new LabelStyle(font, new Color(1.0f, 1.0f, 1.0f, 1.0f)));
		label.setPosition(287.0f, 214.0f);
		ButtonActor button = null;
		switch (buttonType) {
		case 0:
			button = new ButtonActor(Config.mainAtlas.findRegion("025"), Config.mainAtlas.findRegion("025"),
					343.0f, 292.0f, "gonglv2", 0);
			break;
		case 1:
			// Once the selected type reaches its level threshold, the regular button is shown
			if (checkLevel == 0) {
				switch (GameContext.GameData.getLevel()) {
				case 0:
					if (GameContext.GameData.getBaseStage() >= 80) {
						screen.levelRequirementMet = true;
					}
					break;
				case 1:
					if (GameContext.GameData.getStageA() >= 100) {
						screen.levelRequirementMet = true;
					}
					break;
				case 2:
					if (GameContext.GameData.getStageB() >= 120) {
						screen.levelRequirementMet = true;
					}
					break;
				default:
					break;
				}
			}
			// levelRequirementMet is a field that is never reset in this method, so once set by an
			// earlier call the regular button keeps showing even when checkLevel is nonzero.
			if (screen.levelRequirementMet) {
				button = new ButtonActor(Config.mainAtlas.findRegion("025"), Config.mainAtlas.findRegion("025"),
						343.0f, 292.0f, "gonglv2", 0);
				break;
			}
			button = new ButtonActor(screen.tipAtlas.findRegion("2"), screen.tipAtlas.findRegion("2"),
					343.0f, 292.0f, "gonglv2", 0);
			break;
		default:
			break;
		}
		// Only button types 0 and 1 create a button; any other value leaves it null and this call
		// fails.
		button.setListener(new TipDialogListener(screen, buttonType, dialog, checkLevel));
		dialog.addActor(bg);
		dialog.addActor(button);
		dialog.addActor(label);
		SceneManager.addToLayer(Layer.top, dialog);
	}

	/**
	 * The begin callback runs, then after one second the end callback runs, both on animationRoot;
	 * the sequence is lost if animationRoot is cleared or removed first.
	 */
	static void playImageSequence(BattleResultScreen screen, ImageActor image, int value) {
		Action begin = ConditionalAction.of(new ImageBeginCallback(screen, image, value));
		DelayAction pause = Actions.delay(1.0f);
		Action end = ConditionalAction.of(new ImageEndCallback(screen, image, value));
		screen.animationRoot.addAction(Actions.sequence(begin, pause, end));
	}

	static void showPackDialog(BattleResultScreen screen, boolean skipOffers, boolean returnFlag) {
		// Offer routing: the starter-pack dialog comes first if the basic pack is unbought, then
		// the combined offer dialog when both packs are owned in the alternate layout; otherwise
		// the generic pack panel below is built. skipOffers forces the generic panel.
		if (!GameContext.GameData.isPackBought() && !skipOffers && Flags.starterPackMode) {
			screen.showConfirmDialog(false, returnFlag);
		} else if (Flags.altLayout && !skipOffers && GameContext.GameData.isPackBought()
				&& GameContext.GameData.isPremiumPackBought()) {
			screen.showPackOfferDialog(false, false, returnFlag);
		} else {
			int offsetY;
			int closeY;
			int closeX;
			String closeName;
			int yesX;
			int yesY;
			String yesName;
			// The two layouts differ only in positions and region names; the compact and alternate
			// layouts shift the panel up by 10 and move the close button to the lower left.
			if (!Flags.compactLayout && !Flags.altLayout) {
				offsetY = 0;
				closeY = 40;
				closeX = 690;
				closeName = "close";
				yesX = 329;
				yesY = 312;
				yesName = "045";
			} else {
				offsetY = -10;
				closeY = 342;
				closeX = 174;
				closeName = "close1";
				yesX = 474;
				yesY = 342;
				yesName = "050";
			}
			ButtonActor yesBtn = new ButtonActor(
					Config.mainAtlas.findRegion(yesName), Config.mainAtlas.findRegion(yesName),
					yesX, yesY, "yes", 0);
			Group dialog = new Group();
			ShapeGroup blocker = new ShapeGroup();
			blocker.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
			blocker.setColor(Config.overlayColor);
			ImageActor panel = new ImageActor(Config.uiAtlas.findRegion("czlb1"), 424.0f, offsetY + 196, 4);
			ImageActor offerA = new ImageActor(Config.uiAtlas.findRegion("czlb2"), 596.0f, offsetY + 201, 4);
			ImageActor offerB = new ImageActor(Config.uiAtlas.findRegion("czlb3"), 628.0f, offsetY + 207, 4);
			ImageActor offerC = new ImageActor(Config.uiAtlas.findRegion("czlb4"), 596.0f, offsetY + 211, 4);
			ImageActor offerD = new ImageActor(Config.uiAtlas.findRegion("hhlb3"), 596.0f, offsetY + 211, 4);
			ButtonActor closeBtn = new ButtonActor(
					Config.uiAtlas.findRegion(closeName), Config.uiAtlas.findRegion(closeName),
					closeX, closeY, "no", 0);
			dialog.addActor(panel);
			String badgeName = "098";
			// Which offer image is shown depends on purchase state; with both packs bought the
			// panel shows offer B with the alternate badge, and that badge is added only in the
			// compact or alternate layout.
			if (Flags.starterPackMode) {
				if (!GameContext.GameData.isStarterPackBought()) {
					dialog.addActor(offerA);
				} else {
					dialog.addActor(offerB);
				}
			} else if (!GameContext.GameData.isPackBought()) {
				dialog.addActor(offerC);
			} else if (!GameContext.GameData.isPremiumPackBought()) {
				dialog.addActor(offerD);
			} else {
				dialog.addActor(offerB);
				badgeName = "098a";
			}
			ImageActor badge = new ImageActor(Config.uiAtlas.findRegion(badgeName), 199.0f, offsetY + 250, 4);
			if (Flags.compactLayout || Flags.altLayout) {
				dialog.addActor(badge);
			}
			dialog.addActor(yesBtn);
			// The particle effect is spawned at the yes button's centre, so the button must
			// already have its final position and size here.
			screen.confirmDialog = Config.particlePool.spawnIn(
					yesBtn.getX() + yesBtn.getWidth() / 2.0f,
					yesBtn.getY() + yesBtn.getHeight() / 2.0f, dialog);
			dialog.addActor(closeBtn);
			BlendGroup glowLayer = new BlendGroup();
			SceneManager.addToLayer(Layer.most, glowLayer);
			ParticleActor glow = screen.particlePool.spawnIn(316.0f, 218.0f, glowLayer);
			// The blocker is added to the top layer before the dialog so it sits beneath the
			// dialog and covers the rest of the screen.
			SceneManager.addToLayer(Layer.most, blocker);
			dialog.setOrigin(424.0f, 240.0f);
			// The dialog starts at zero scale around the screen centre (424, 240) and grows to
			// full size over 0.3 seconds.
			dialog.setScale(0, 0);
			dialog.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
			SceneManager.addToLayer(Layer.most, dialog);
			closeBtn.setListener(new PackDialogCloseListener(screen, glow, dialog, blocker, returnFlag, skipOffers));
			yesBtn.setListener(new PackDialogBuyListener(screen, glow, dialog, blocker, returnFlag));
		}
	}

	public static void spawnFlyingItem(TrapActor item, float worldX) {
		TrapActor drop;
		// About one call in ten yields a bonus pickup instead of a coin; the bonus path skips the
		// drop-rate check below, so it spawns even when coins would be suppressed.
		if (Math.random() < 0.1) {
			String[] bonusTypes;
			if (Config.battleMode == 2) {
				bonusTypes = new String[] { "flyitem1", "flyitem2", "flyitem3", "flyitem4", "flyitem5",
						"flyitem6", "flyitem5", "flyitem6", "flyitem5", "flyitem6",
						"flyitem5", "flyitem7", "flyitem7" };
			} else {
				bonusTypes = new String[] { "flyitem4", "flyitem5", "flyitem5" };
			}
			// RandomUtil.nextInt is passed length - 1, so whether the last entry of each table can
			// be drawn depends on whether that bound is inclusive; repeated entries weight the
			// draw toward those item names.
			String bonusType = bonusTypes[RandomUtil.nextInt(bonusTypes.length - 1)];
			// The spawn x subtracts scrollDistance so the drop starts at the source item's
			// on-screen position in stageRoot's scrolled coordinates.
			drop = TrapActor.createSimple("mapObjects", bonusType, item.getX() - scrollDistance, item.getY(), 11);
		} else {
			// The stored drop rate is a percentage, so 35 becomes 0.35; an active combo replaces
			// it with a fixed 0.8 rather than adding to it.
			float baseDropRate = GameContext.GameData.getDropRate() / 100.0f;
			if (comboActive) {
				baseDropRate = 0.8f;
			}
			// Once the player is game over, every call spawns a coin regardless of the roll,
			// because the early return needs both conditions.
			if (Math.random() > baseDropRate && !Player.isGameOver()) {
				return;
			}
			String[] items = { "flygold1", "flygold2", "flycopper1", "flycopper2", "flysilver1", "flysilver2" };
			// The bound 5 against a six-entry table follows the same rule as the bonus draw: the
			// last name is reachable only if nextInt's bound is inclusive.
			String selected = items[RandomUtil.nextInt(5)];
			drop = TrapActor.createSimple("mapObjects", selected, item.getX() - scrollDistance, item.getY(), 9);
			if (selected.equals("flycopper2")) {
				drop.setSpeed(10.0f);
			}
			if (selected.equals("flysilver2")) {
				drop.setSpeed(20.0f);
			}
			if (selected.equals("flygold2")) {
				drop.setSpeed(60.0f);
			}
			if (selected.equals("flycopper1")) {
				drop.setSpeed(40.0f);
			}
			if (selected.equals("flysilver1")) {
				drop.setSpeed(50.0f);
			}
			if (selected.equals("flygold1")) {
				drop.setSpeed(30.0f);
			}
		}
		// The chase target lands 0 to 80 units right of worldX and at a height of 80 plus a
		// multiple of 10, e.g. rolls 30 and 7 give (worldX + 30, 150).
		int rand1 = RandomUtil.nextInt(0, 80);
		int rand2 = RandomUtil.nextInt(0, 20) * 10;
		Actor target = new Actor();
		target.setWidth(100.0f);
		target.setHeight(20.0f);
		target.setPosition(rand1 + worldX, rand2 + 80);
		stageRoot.addActor(target);
		stageRoot.addActor(drop);
		// The drop first pursues the invisible target, then a callback runs, then it bobs forever;
		// each four-step cycle moves down 60, up 60, up 60, down 60, so its net offset per cycle
		// is zero.
		drop.addAction(Actions.sequence(PursueAction.create(target),
				ConditionalAction.of(new MoveRepeatCallback(drop, target)),
				Actions.repeat(-1, Actions.sequence(
						Actions.moveBy(0.0f, -60.0f, 0.23f, Interpolation.sineOut),
						Actions.moveBy(0.0f, 60.0f, 0.23f, Interpolation.sineIn),
						Actions.moveBy(0.0f, 60.0f, 0.23f, Interpolation.sineOut),
						Actions.moveBy(0.0f, -60.0f, 0.23f, Interpolation.sineIn)))));
	}

	static void grantReward(RewardItem reward) {
		// Each reward type adds its count to the matching stored total and shows a toast; unknown
		// types change nothing, yet the game data is saved on every call.
		switch (reward.getType()) {
		case 1:
			GameContext.GameData.setCoins(reward.getCount() + GameContext.GameData.getCoins());
			Config.showToast("\u83b7\u5f97\u91d1\u5e01x" + reward.getCount() + "!", Config.toastFont,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 2:
			GameContext.GameData.setUltimateWings(reward.getCount() + GameContext.GameData.getUltimateWings());
			Config.showToast("\u83b7\u5f97\u7a76\u6781\u795e\u7ffcx" + reward.getCount() + "!", Config.toastFont,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 3:
			GameContext.GameData.setShields(reward.getCount() + GameContext.GameData.getShields());
			Config.showToast("\u83b7\u5f97\u62a4\u76fex" + reward.getCount() + "!", Config.toastFont,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 4:
			GameContext.GameData.setLifeRelays(reward.getCount() + GameContext.GameData.getLifeRelays());
			Config.showToast("\u83b7\u5f97\u751f\u547d\u63a5\u529bx" + reward.getCount() + "!", Config.toastFont,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 5:
			GameContext.GameData.setSoulBurns(reward.getCount() + GameContext.GameData.getSoulBurns());
			Config.showToast("\u83b7\u5f97\u7075\u9b42\u71c3\u70e7x" + reward.getCount() + "!", Config.toastFont,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		case 6:
			GameContext.GameData.setDiamonds(reward.getCount() + GameContext.GameData.getDiamonds());
			Config.showToast("\u83b7\u5f97\u94bb\u77f3x" + reward.getCount() + "!", Config.toastFont,
					new Color(1.0f, 1.0f, 1.0f, 1.0f), 120.0f);
			break;
		default:
			break;
		}
		SaveManager.save(GameContext.GameData);
	}

	private static void applyTimedEvent(LevelData2 event) {
		// Timed events change the counter only in battle mode 1; in every other mode they are
		// ignored.
		if (Config.battleMode == 1) {
			switch (event.getKind()) {
			case 6:
				// Kind 6 converts scrolled distance into a tile count at 50 units per tile on top
				// of baseTileX, e.g. baseTileX 3 and 260 units scrolled since dragStartX give 3 +
				// 5.2, truncated to 8.
				heroX = (int) (baseTileX + (scrollDistance - dragStartX) / 50.0f);
				gemList.setValue(heroX);
				break;
			case 7:
				heroX++;
				gemList.setValue(heroX);
				break;
			case 10:
				heroX = 1;
				gemList.setValue(heroX);
				break;
			}
		}
	}

	/**
	 * Upgrade types 4 to 9 save the current values into fields and set the matching has-saved flag
	 * before overwriting the stored state. Types 5 and 6 share savedCount, savedIndex and
	 * savedBoolA, and types 7 and 8 share savedLevel and savedStage, so applying two of the same
	 * group keeps only the later snapshot.
	 */
	private void applyUpgrade(Upgrade data) {
		switch (data.getType()) {
		case 1:
			state = 1;
			break;
		case 2:
			subStep = 1;
			break;
		case 3:
			collisionsPaused = true;
			break;
		case 4:
			savedGold = GameContext.GameData.getGold();
			savedFlag = GameContext.GameData.getFlag();
			GameContext.GameData.setHeroMode(8);
			GameContext.GameData.setShieldActive(true);
			hasSavedLevel = true;
			break;
		case 5:
			savedCount = GameContext.GameData.getCountA();
			savedIndex = GameContext.GameData.getIndexA();
			savedBoolA = GameContext.GameData.getFlagA();
			GameContext.GameData.setVariant(1);
			GameContext.GameData.setDurationA(35);
			GameContext.GameData.setTimerActive(true);
			hasSavedCount = true;
			break;
		case 6:
			savedCount = GameContext.GameData.getCountA();
			savedIndex = GameContext.GameData.getIndexB();
			savedBoolA = GameContext.GameData.getFlagA();
			GameContext.GameData.setVariant(2);
			GameContext.GameData.setDurationB(50);
			GameContext.GameData.setTimerActive(true);
			hasSavedCount = true;
			break;
		case 7:
			savedLevel = GameContext.GameData.getLevel();
			savedStage = GameContext.GameData.getStageA();
			GameContext.GameData.setLevel(1);
			GameContext.GameData.setStageTimerA(35);
			hasSavedMode = true;
			break;
		case 8:
			savedLevel = GameContext.GameData.getLevel();
			savedStage = GameContext.GameData.getStageB();
			GameContext.GameData.setLevel(2);
			GameContext.GameData.setStageTimerB(50);
			hasSavedMode = true;
			break;
		case 9:
			savedGold = GameContext.GameData.getGold();
			savedFlag = GameContext.GameData.getFlag();
			GameContext.GameData.setHeroMode(9);
			GameContext.GameData.setShieldActive(true);
			hasSavedLevel = true;
			break;
		case 10:
			rewardMultiplier = 2;
			break;
		case 11:
			comboActive = true;
			break;
		case 12:
			bonusActive = true;
			break;
		// bonusPercent is overwritten, not added, so the last of types 13 to 16 applied wins.
		case 13:
			bonusPercent = 5;
			break;
		case 14:
			bonusPercent = 10;
			break;
		case 15:
			bonusPercent = 15;
			break;
		case 16:
			bonusPercent = 20;
			break;
		// Types 17 to 25 set a starting distance and enable the distance bonus; type 26 also sets
		// state and subStep as types 1 and 2 do.
		case 17:
			distanceTraveled = 175;
			bonusActive2 = true;
			break;
		case 18:
			distanceTraveled = 375;
			bonusActive2 = true;
			break;
		case 19:
			distanceTraveled = 575;
			bonusActive2 = true;
			break;
		case 20:
			distanceTraveled = 775;
			bonusActive2 = true;
			break;
		case 21:
			distanceTraveled = 975;
			bonusActive2 = true;
			break;
		case 22:
			distanceTraveled = 1475;
			bonusActive2 = true;
			break;
		case 23:
			distanceTraveled = 1975;
			bonusActive2 = true;
			break;
		case 24:
			distanceTraveled = 2475;
			bonusActive2 = true;
			break;
		case 25:
			distanceTraveled = 2975;
			bonusActive2 = true;
			break;
		case 26:
			distanceTraveled = 375;
			bonusActive2 = true;
			state = 1;
			subStep = 1;
			break;
		}
	}

	public static void setLayersVisible(boolean visible) {
		SceneManager.getLayer(Layer.sprite).setShown(visible);
		SceneManager.getLayer(Layer.bottom).setShown(visible);
		SceneManager.getLayer(Layer.button).setShown(visible);
		SceneManager.getLayer(Layer.map).setShown(visible);
		SceneManager.getLayer(Layer.ui).setShown(visible);
	}

	/**
	 * The blocker is added before the dialog so it sits beneath it on the top layer; both
	 * listeners receive the blocker and dialog so either button can remove them.
	 */
	private void showConfirmDialog(final boolean hasSavedCount_, final boolean hasSavedLevel_) {
		ShapeGroup blocker = new ShapeGroup();
		blocker.setRectangle(0, 0, 848.0f, 480.0f);
		blocker.setColor(Config.overlayColor);
		SceneManager.addToLayer(Layer.most, blocker);
		Group dialog = new Group();
		ImageActor bg = new ImageActor(Config.uiAtlas.findRegion("thlb1"), 458.0f, 198.0f, 4);
		String yesName = "045";
		if (Flags.altLayout) {
			yesName = "050";
		}
		ButtonActor yesBtn = new ButtonActor(
				Config.mainAtlas.findRegion(yesName), Config.mainAtlas.findRegion(yesName),
				329.0f, 302.0f, "yes", 0);
		ButtonActor noBtn = new ButtonActor(
				Config.uiAtlas.findRegion("close"), Config.uiAtlas.findRegion("close"),
				711.0f, 63.0f, "no", 0);
		dialog.addActor(bg);
		dialog.addActor(yesBtn);
		confirmDialog = Config.particlePool.spawnIn(
				yesBtn.getX() + yesBtn.getWidth() / 2.0f,
				yesBtn.getY() + yesBtn.getHeight() / 2.0f, dialog);
		dialog.addActor(noBtn);
		SceneManager.addToLayer(Layer.most, dialog);
		dialog.setOrigin(424.0f, 240.0f);
		dialog.setScale(0, 0);
		dialog.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
		yesBtn.setListener(new CloseDialogListener2(this, dialog, blocker, hasSavedCount_, hasSavedLevel_));
		noBtn.setListener(new SlideOutClickListener(this, hasSavedLevel_, dialog, blocker, hasSavedCount_));
	}

	public static ParticleActor sparkEffect;
	public static int mode;

}
