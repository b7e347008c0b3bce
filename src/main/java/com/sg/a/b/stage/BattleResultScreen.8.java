package com.sg.a.b.stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.engine.action.custom.CallbackAction;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.BitmapNumber;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.belnerel.BackgroundScene;
import com.sg.belnerel.BattleStage;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.BossActor;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.LevelData2;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.Player;
import com.sg.belnerel.Prize;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

public final class BattleResultScreen extends BaseScreen
{
	
	public static ImageActor frameImage;
	public static ImageActor frameSprite;
	public static ClearableGroup effectGroup;
	public static Player player;
	public static boolean stateFlag;
	public static BossActor bossMoveAnim;
	public static int distanceOffset;
	public static ParticleActor sparkEffect;
	public static ParticleActor aimEffect;
	public static ParticleActor glowEffect;
	static int selectedBoxIndex;
	private static ParticlePool effectFactory;
	static BackgroundScene bossAttackGroup;
	public static float scrollDistance;
	static BlendGroup backdrop;
	public static float scrollSpeed;
	public static boolean endReached;
	public static BlendGroup effectTarget;
	public static BlendGroup effectLayer;
	public static BlendGroup groundLayer;
	public static int heroMode;
	public static int cardIndex;
	public static TextureAtlas atlas2;
	public static int mode;
	public static BattleStage mapList;
	public static int battleMode;
	public static int overlayColor;
	public static NumberLabel distanceBar;
	public static NumberLabel costBar;
	public static ClearableGroup stageRoot;
	public static LevelData2 levelData;
	public static int tickCounter = 0;
	public static int baseScore = 0;
	public static boolean canContinue = true;
	public static boolean isActive = true;
	public static boolean autoPlay = false;
	public static boolean bonusActive2 = false;
	public static boolean finalPhaseFlag = false;
	public float elapsedTime;
	private NumberLabel bossHealthBar;
	ImageActor lotteryBanner;
	private String[] mapIds;
	BitmapFont font;
	ClearableGroup battleLayer;
	private ParticlePool panelBackground;
	private ParticlePool rushFactory;
	ParticleActor dustEffect;
	TextureAtlas lotteryAtlas;
	boolean isDirty;
	TextureAtlas battleAtlas;
	ParticleActor fireEffect;
	float fadeTimer;
	ImageActor reviveImage;
	private ParticleActor dropEffect2;
	private final String[] emptyMapNames = new String[]
	{ "EmptyMap_16", "EmptyMap_17", "EmptyMap_18", "EmptyMap_19" };
	private int mapRound = 0;
	private int offsetX = 0;
	boolean dirty = false;
	public boolean finished = false;
	private int shuffleStart = 0;
	public boolean glideReady = true;
	int distanceTraveled = 0;
	int reviveCount = 0;
	int completedCount = 0;
	Prize primaryButtonAction = null;
	Prize overlay = null;
	Prize prize2 = null;
	Prize prize3 = null;
	ArrayList excludedRanges = new ArrayList();
	
	private void refreshMapList(String[] requestedMaps)
	{
		// Adds baseScore on every refresh, so distanceOffset keeps accumulating across calls
		// rather than being reset here.
		distanceOffset = distanceOffset + (int) baseScore;
		
		String[] maps = requestedMaps;
		// Identity comparison, not equals: only the emptyMapNames array itself takes this branch,
		// never a different array with the same names.
		if (requestedMaps == emptyMapNames)
		{
			battleMode = 1;
			maps = new String[]
			{ emptyMapNames[RandomUtil.range(0, emptyMapNames.length - 1)] };
			
			mapRound++;
			
		}
		// Also an identity check against the mapIds field. Any other array is loaded exactly as
		// passed.
		if (requestedMaps == mapIds)
		{
			if (GameConfig.gameMode == 2)
			{
				if (GameConfig.tutorialMode)
				{
					
					maps = new String[]
					{ "teachMap", "teachMap2" };
				}
				else
				{
					
					battleMode = 0;
					if (endReached)
					{
						// align to the next 300-unit step and pick five maps from that point
						int shuffleRemaining = (distanceOffset - mapRound * 11000 / 50 + offsetX) % 300;
						// Advances offsetX by the gap to the next multiple of 300, so the
						// recomputed position below always divides by 300 exactly. Example: a
						// position of 950 leaves a remainder of 50, so offsetX grows by 250 and
						// the position becomes 1200, giving shuffleStart 4.
						offsetX += 300 - shuffleRemaining;
						shuffleStart = (distanceOffset - mapRound * 11000 / 50 + offsetX) / 300;
						maps = new String[5];
						// Clamps the window so that five consecutive entries always fit inside
						// mapIds. Only the clamped window is shuffled; an unclamped window keeps
						// mapIds order.
						if (shuffleStart > mapIds.length - maps.length)
						{
							shuffleStart = mapIds.length - maps.length;
							for (int i = 0; i < maps.length; i++)
							{
								maps[i] = mapIds[shuffleStart + i];
							}
							
							// Arrays.asList is backed by maps, so shuffling the list reorders the
							// array in place.
							Collections.shuffle(Arrays.asList(maps));
						}
						else
						{
							for (int i = 0; i < maps.length; i++)
							{
								maps[i] = mapIds[shuffleStart + i];
							}
						}
						
					}
					else
					{
						
						maps = new String[]
						{ mapIds[0], mapIds[1], mapIds[2], mapIds[3], mapIds[4] };
						
						// At least three full 300-unit steps are required before the list grows.
						// Below that, the default first five maps stay.
						if (bonusActive2 && distanceTraveled / 300 >= 3)
						{
							
							// Loads one map per full 300 units travelled plus one. Example: 1000
							// travelled gives 3 + 1 = 4 maps. mapIds must hold at least that many
							// entries.
							int total = distanceTraveled / 300 + 1;
							maps = new String[total];
							for (int i = 0; i < maps.length; i++)
							{
								maps[i] = mapIds[i];
							}
						}
					}
					
				}
			}
			else
			{
				LevelData2 data = (LevelData2) GameContext.levels.get(GameConfig.levelIndex);
				maps = data.getMapNames();
			}
		}
		
		// The old map group is detached and emptied before new maps load. The layer therefore
		// never holds two map groups, and the reset layer positions start from zero.
		SceneManager.removeFromLayer(Layer.map, mapList);
		mapList.clear();
		mapList.remove();
		groundLayer.setPosition(0, 0);
		effectLayer.setPosition(0, 0);
		effectTarget.setPosition(0, 0);
		mapList.loadMaps(maps);
		// The scroll action repeats forever (-1). It is cleared only by mapList.clear() on the
		// next refresh.
		mapList.addAction(Actions.repeat(-1, mapList.scrollAction()));
		SceneManager.addToLayer(Layer.map, mapList);
		
		// These reset after loading, so the next endReached check measures from the new map set.
		scrollDistance = 0;
		endReached = false;
	}
	
	/**
	 * Splits on a delimiter, drops a trailing '\r' before each delimiter, trims every piece, and
	 * skips empty pieces. Empty input or input of only delimiters yields an empty array. Example:
	 * "a\r\n\n b" split on "\n" gives {"a", "b"}.
	 */
	private static String[] splitLines(String text, String delimiter)
	{
		boolean isDone = false;
		Vector splitResults = new Vector();
		int startIndex = 0;
		while (!isDone)
		{
			int delimiterIndex = text.indexOf(delimiter, startIndex);
			if (delimiterIndex == -1)
			{
				// With no delimiter left, the rest of the text is the final piece and the loop
				// ends after it.
				delimiterIndex = text.length();
				isDone = true;
			}
			int endIndex;
			// The delimiterIndex > 0 check keeps charAt from reading index -1 when the text starts
			// with the delimiter.
			if (delimiterIndex > 0 && text.charAt(delimiterIndex - 1) == '\r')
			{
				
				endIndex = delimiterIndex - 1;
			}
			else
			{
				endIndex = delimiterIndex;
			}
			String line = text.substring(startIndex, endIndex).trim();
			if (!line.equals(""))
			{
				
				splitResults.addElement(line);
			}
			startIndex = delimiterIndex + 1;
		}
		
		String[] linesArray = new String[splitResults.size()];
		splitResults.copyInto(linesArray);
		return linesArray;
	}
	
	static void showLotteryBoxes(BattleResultScreen screen)
	{
		backdrop = new BlendGroup();
		SceneManager.addToLayer(Layer.particle, backdrop);
		screen.lotteryAtlas = Assets.loadAtlas("lottery.pack");
		GameContext.loadAssets("lottery");
		
		Group container = new Group();
		SceneManager.addToLayer(Layer.top, container);
		ShapeGroup fadeOverlay = new ShapeGroup();
		fadeOverlay.setArea(0, 0, 848, 480);
		fadeOverlay.setColor(GameConfig.dimColor);
		container.addActor(fadeOverlay);
		
		ImageActor background = new ImageActor(GameConfig.commonAtlas.findRegion("011"), 424, 255, 4);
		ImageActor footer = new ImageActor(screen.lotteryAtlas.findRegion("003"), 424, 86.5f, 4);
		screen.lotteryBanner = new ImageActor(screen.lotteryAtlas.findRegion("008"), 424, 400, 4);
		container.setColor(1, 1, 1, 0.2f);
		container.addAction(Actions.alpha(1f, 0.5f));
		container.addActor(background);
		container.addActor(footer);
		container.addActor(screen.lotteryBanner);
		
		Group boxes = new Group();
		for (int i = 0; i < 4; i++)
		{
			ButtonActor box = new ButtonActor(GameConfig.commonAtlas.findRegion("002"),
					GameConfig.commonAtlas.findRegion("002"), i * 130 + 175, 200, "box" + i, 0);
			box.setOrigin(64, 54.5f);
			box.setColor(1, 1, 1, 0.2f);
			box.addAction(Actions.alpha(1f, 0.5f));
			boxes.addActor(box);
		}
		boxes.addListener(new LotteryBoxListener(screen, container));
		container.addActor(boxes);
	}
	
	// picks a number in 0..1000 that lies outside every excluded [from, to] range
	static int pickFreeNumber(BattleResultScreen screen)
	{
		int value = -1;
		boolean found = false;
		while (!found)
		{
			value = RandomUtil.range(0, 1000);
			found = true;
			for (Object item : screen.excludedRanges)
			{
				int[] range = (int[]) item;
				if (value >= range[0] && value <= range[1])
				{
					found = false;
				}
			}
		}
		return value;
	}
	
	static void showLotteryResult(BattleResultScreen screen)
	{
		screen.font = Assets.loadFont("lottery.fnt");
		Group container = new Group();
		ShapeGroup fadeOverlay = new ShapeGroup();
		fadeOverlay.setArea(0, 0, 848, 480);
		fadeOverlay.setColor(GameConfig.dimColor);
		container.addActor(fadeOverlay);
		SceneManager.addToLayer(Layer.ui, container);
		
		ImageActor background = new ImageActor(GameConfig.commonAtlas.findRegion("011"), 424, 255, 4);
		ImageActor footer = new ImageActor(screen.lotteryAtlas.findRegion("003"), 424, 86.5f, 4);
		container.addActor(background);
		container.addActor(footer);
		
		ArrayList<Prize> prizes = new ArrayList<Prize>();
		prizes.add(screen.primaryButtonAction);
		prizes.add(screen.overlay);
		prizes.add(screen.prize2);
		prizes.add(screen.prize3);
		// swap the first prize with the one in the chosen box
		prizes.add(prizes.get(selectedBoxIndex));
		prizes.set(selectedBoxIndex, screen.primaryButtonAction);
		prizes.set(0, prizes.get(4));
		
		Group buyButtons = new Group();
		for (int i = 0; i < 4; i++)
		{
			if (selectedBoxIndex == i)
			{
				container.addActor(new ImageActor(screen.lotteryAtlas.findRegion("005"), i * 133 + 160, 140, 0));
			}
			else
			{
				container.addActor(new ImageActor(screen.lotteryAtlas.findRegion("004"), i * 133 + 160, 140, 0));
			}
			
			// A null prize slot is filled by a random shard reward instead of a fixed prize.
			if (prizes.get(i) == null)
			{
				// roll a random shard reward from the level's chance table
				int roll = RandomUtil.range(0, 100);
				int amount = 0;
				int index = 0;
				int rewardType;
				while (true)
				{
					if (index >= levelData.getChances().length)
					{
						rewardType = 0;
						break;
					}
					if (roll <= levelData.getChances()[index])
					{
						rewardType = levelData.getRewardTypes()[index];
						amount = levelData.getRewardAmounts()[index];
						break;
					}
					index++;
				}
				
				String rewardName = null;
				String iconName = null;
				// Each case adds the amount straight to saved player shards. Type 0 or any unknown
				// type leaves rewardName and iconName null, so no shard is added.
				switch (rewardType)
				{
					case 1:
						rewardName = "\u68a6\u6bd4\u4f18\u65af\u788e\u7247";
						iconName = "86";
						GameContext.playerData.setMebiusShards(GameContext.playerData.getMebiusShards() + amount);
						break;
					case 2:
						rewardName = "\u8d5b\u7f57\u788e\u7247";
						iconName = "89";
						GameContext.playerData.setZeroShards(GameContext.playerData.getZeroShards() + amount);
						break;
					case 3:
						rewardName = "\u8d1d\u5229\u4e9a\u788e\u7247";
						iconName = "90";
						GameContext.playerData.setBelialShards(GameContext.playerData.getBelialShards() + amount);
						break;
					case 4:
						rewardName = "\u827e\u7f8e\u62c9\u5a1c\u516c\u4e3b\u788e\u7247";
						iconName = "87";
						GameContext.playerData.setEmeranaShards(GameContext.playerData.getEmeranaShards() + amount);
						break;
					case 5:
						rewardName = "\u94f6\u6cb3\u788e\u7247";
						iconName = "88";
						GameContext.playerData.setGingaShards(GameContext.playerData.getGingaShards() + amount);
						break;
					default:
						break;
				}
				
				container.addActor(new ImageActor(GameConfig.commonAtlas.findRegion(iconName), 227.5f + i * 133, 236.5f, 4));
				Label label = new Label(rewardName, new Label.LabelStyle(screen.font, new Color(-3407617)));
				label.setWrap(true);
				label.setWidth(105);
				label.setAlignment(10);
				label.setPosition(i * 133 + 230 - label.getWidth() / 2, 150);
				NumberLabel amountLabel = new NumberLabel(screen.lotteryAtlas.findRegion("007"), 217.5f + i * 133, 285, 0, -2, amount);
				ImageActor timesSign = new ImageActor(screen.lotteryAtlas.findRegion("006"), 215 + i * 133, 287, 2);
				container.addActor(amountLabel);
				container.addActor(timesSign);
				container.addActor(label);
			}
			else
			{
				Prize prize = prizes.get(i);
				ImageActor icon = new ImageActor(GameConfig.commonAtlas.findRegion(prize.getIconName()),
						227.5f + i * 133, 236.5f, 4);
				icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
				icon.setScale(0.8f);
				container.addActor(icon);
				NumberLabel amountLabel = new NumberLabel(screen.lotteryAtlas.findRegion("007"), 217.5f + i * 133, 285, 0, -2,
						prize.getAmount());
				ImageActor timesSign = new ImageActor(screen.lotteryAtlas.findRegion("006"), 215 + i * 133, 287, 2);
				container.addActor(amountLabel);
				container.addActor(timesSign);
				Label label = new Label(prize.getName(), new Label.LabelStyle(screen.font, new Color(-3407617)));
				label.setPosition(i * 133 + 230 - label.getWidth() / 2, 150);
				container.addActor(label);
				// Only boxes the player did not pick offer a buy button; names "buy"+i and
				// "buyCost"+i carry the box index to the listener.
				if (selectedBoxIndex != i)
				{
					ButtonActor buyButton = new ButtonActor(GameConfig.buttonAtlas.findRegion("049"),
							GameConfig.buttonAtlas.findRegion("049"), i * 133 + 170, 310, "buy" + i, 0);
					NumberLabel costLabel = new NumberLabel(screen.lotteryAtlas.findRegion("007"), i * 133 + 233, 327, 4, -2,
							prize.getCost());
					costLabel.setName("buyCost" + i);
					buyButtons.addActor(buyButton);
					buyButtons.addActor(costLabel);
				}
			}
		}
		buyButtons.addListener(new LotteryBuyListener(screen, buyButtons, prizes));
		
		ButtonActor confirmButton = new ButtonActor(GameConfig.buttonAtlas.findRegion("001"),
				GameConfig.buttonAtlas.findRegion("001"), 360, 380, "sure", 0);
		confirmButton.setOrigin(83.5f, 29.5f);
		confirmButton.addAction(Actions.alpha(1f, 0.5f));
		confirmButton.setClickListener(new LotteryConfirmListener(screen));
		container.addActor(buyButtons);
		container.addActor(confirmButton);
	}
	
	/**
	 * Rebuilds the player in place. The old x is captured before player is nulled, because
	 * refreshCharacter assigns a new player that the rest of this method uses.
	 */
	final void cancelActions()
	{
		updateRushObjects(false, true);
		
		float currentX = player.getX();
		player.pet.clear();
		player.pet.remove();
		player.resetState();
		SceneManager.removeFromLayer(Layer.sprite, player);
		player = null;
		// recreates the player
		refreshCharacter(!isDirty);
		if (isDirty)
		{
			isDirty = false;
		}
		heroMode = 0;
		cardIndex = 0;
		isActive = false;
		glideReady = true;
		elapsedTime = 0;
		// Moves 100 forward from the old x, capped at 220.
		player.setPosition(Math.min(currentX + 100, 220), 30);
		clearStatics();
		SceneManager.addToLayer(Layer.sprite, player);
		player.setState(0);
		mode = 1;
	}
	
	private void startRush()
	{
		// Runs only in game mode 1, once the scroll is within 510 of the boss distance × 50, and
		// only once per run because finalPhaseFlag is set right after.
		if (GameConfig.gameMode != 1 || scrollDistance < ((LevelData2) GameContext.levels.get(GameConfig.levelIndex))
				.getBossDistance() * 50 - 510 || finalPhaseFlag)
		{
			
			return;
		}
		finalPhaseFlag = true;
		
		// Releases any previous aim effect before spawning a new one so two are never alive
		// together.
		if (aimEffect != null)
		{
			aimEffect.release();
			aimEffect = null;
		}
		
		updateRushObjects(false, true);
		clearStatics();
		aimEffect = effectFactory.spawnIn(player.getHitBox()[0] + player.getHitBox()[2] / 2,
				player.getHitBox()[1] + player.getHitBox()[3] / 2, effectLayer);
		
		player.cancelActions();
		
		SoundPlayer.playSound("i_rush.ogg");
		
		removeExpiredActors();
		applyScroll(0, false, false);
		
		// Clears actions on boss-attack children except ClearableGroup instances, which are left
		// running.
		for (int i = 0; i < bossAttackGroup.getChildren().size; i++)
		{
			if (bossAttackGroup.getChildren().get(i) instanceof ClearableGroup == false)
			{
				
				bossAttackGroup.getChildren().get(i).clear();
			}
		}
		
		player.playAnimation(player.getModel(), "fly", (byte) 2, false);
		
		MoveToAction moveAction = Actions
				.moveTo(765, 163, 2f, Interpolation.pow3Out);
		
		Action action2 = CallbackAction.of(new TutorialEndAction(this));
		DelayAction delay = Actions.delay(3.2f);
		Action action3 = CallbackAction.of(new ShowBattleAction(this));
		SequenceAction sequence = Actions.sequence(moveAction, action2);
		
		ScaleToAction scaleTo = Actions.scaleTo(0.5f, 0.5f, 2f);
		ScaleToAction scaleTo2 = Actions.scaleTo(0.3f, 0.3f, 2f);
		effectLayer.setOrigin(effectLayer.getWidth() / 2, effectLayer.getHeight() / 2);
		effectLayer.addAction(scaleTo2);
		player.addAction(Actions.parallel(sequence, scaleTo));
		effectLayer.setTransform(true);
		// The battle is shown 3.2 s later, after the 2 s fly-in and its callback have finished.
		stageRoot.addAction(Actions.sequence(delay, action3));
		
		if (bossMoveAnim != null)
		{
			MoveByAction bossAction = Actions
					.moveBy(500, 0, 1f);
			bossMoveAnim.addAction(bossAction);
			
		}
	}
	
	private void buildReviveScreen()
	{
		SoundPlayer.playSound("bunengdaoxia.ogg");
		battleAtlas = Assets.loadAtlas("battlefield.pack");
		
		battleLayer = new ClearableGroup();
		
		Group container = new Group();
		
		BitmapNumber costLabel = null;
		int value;
		String barName;
		if (GameConfig.gameMode == 1)
		{
			value = bossHealthBar.getValue();
			barName = "17";
		}
		else
		{
			// Outside mode 1 this shows the remaining gap to the best distance. A negative value
			// means the best was already beaten, which swaps the bar and hides the number below.
			value = GameContext.playerData.getBestDistance() - costBar.getValue();
			barName = "18";
		}
		
		costLabel = new BitmapNumber(atlas2.findRegion("34"), value, (byte) 0);
		
		costLabel.setPosition(136, 100);
		
		ImageActor title = new ImageActor(battleAtlas.findRegion("0"), 379, 234, 4);
		
		ImageActor bar = new ImageActor(battleAtlas.findRegion(barName), 195, 124, 4);
		ButtonActor reviveButton = new ButtonActor(battleAtlas.findRegion("1"), battleAtlas.findRegion("1"), 540, 360, "revive", 0);
		// Displayed count grows by 20 per revive, capped at 100. Example: reviveCount 2 gives 60.
		NumberLabel countLabel = new NumberLabel(battleAtlas.findRegion("19"), 378, 334, 0, -6,
				Math.min(100, (reviveCount + 1) * 20));
		
		reviveImage = new ImageActor(battleAtlas.findRegion("3"), 321, 371, 0, true);
		fadeTimer = reviveImage.getWidth();
		reviveImage.addAction(buildHandAction());
		
		reviveButton.setTouchable(Touchable.enabled);
		reviveButton.setClickListener(new GemPurchaseListener2(this, reviveButton));
		ShapeGroup fadeOverlay = new ShapeGroup();
		fadeOverlay.setArea(-30, 0, 818 + 30, 480);
		fadeOverlay.setColor(GameConfig.dimColor);
		
		if (GameConfig.gameMode == 2 && value < 0)
		{
			
			bar.setRegion(battleAtlas.findRegion("16"));
			bar.setWidth(battleAtlas.findRegion("16").getRegionWidth());
			bar.setHeight(battleAtlas.findRegion("16").getRotatedPackedHeight());
			costLabel.setVisible(false);
		}
		
		battleLayer.addActor(fadeOverlay);
		
		dropEffect2 = panelBackground.spawnIn(402, 100 + 85, container);
		
		container.addActor(title);
		container.addActor(bar);
		container.addActor(costLabel);
		container.addActor(reviveButton);
		container.addActor(countLabel);
		container.addActor(reviveImage);
		
		Group group = battleLayer;
		
		container.setOrigin(424, 240);
		container.rotateBy(10);
		// Starts 400 below with a 10° tilt and zero alpha. It then slides up while fading in,
		// followed by a damped bounce. The rotations sum to -10, so it settles level.
		container.setPosition(0, -400);
		container.setColor(1, 1, 1, 0);
		MoveByAction action1 = Actions.moveBy(0, 400, 0.2f);
		AlphaAction action2 = Actions.alpha(1f, 0.2f, Interpolation.pow5Out);
		ParallelAction action = Actions.parallel(action1, action2);
		
		SequenceAction action3 = null;
		ParallelAction ac1 = Actions.parallel(Actions.moveBy(0, -40, 0.1f),
				Actions.rotateBy(-10, 0.1f));
		ParallelAction ac2 = Actions.parallel(Actions.moveBy(0, 40, 0.1f),
				Actions.rotateBy(-5, 0.1f));
		ParallelAction ac3 = Actions.parallel(Actions.moveBy(0, -30, 0.1f),
				Actions.rotateBy(5, 0.1f));
		ParallelAction ac4 = Actions.parallel(Actions.moveBy(0, 30, 0.1f),
				Actions.rotateBy(2, 0.1f));
		ParallelAction ac5 = Actions.parallel(Actions.moveBy(0, -20, 0.1f),
				Actions.rotateBy(-2, 0.1f));
		ParallelAction ac6 = Actions.parallel(Actions.moveBy(0, 20, 0.1f));
		ParallelAction ac7 = Actions.parallel(Actions.moveBy(0, -10, 0.1f));
		ParallelAction ac8 = Actions.parallel(Actions.moveBy(0, 10, 0.1f));
		action3 = Actions.sequence(ac1, ac2, ac3, ac4, ac5, ac6, ac7, ac8);
		SequenceAction sequence = Actions.sequence(action, action3);
		container.addAction(sequence);
		group.addActor(container);
		// Repositioned after the container is built. The fire effect spawns at the button's final
		// centre.
		reviveButton.setPosition(424 - reviveButton.getWidth() + 97, reviveButton.getY() - 60);
		fireEffect = rushFactory.spawnIn(reviveButton.getX() + reviveButton.getWidth() / 2,
				reviveButton.getY() + reviveButton.getHeight() / 2, container);
		battleLayer.setPosition(30, 0);
		SceneManager.addToLayer(Layer.top, battleLayer);
	}
	
	/**
	 * Builds an endless action that runs the timer task every frame. It stops only when the
	 * actor's actions are cleared.
	 */
	final Action buildHandAction()
	{
		TimerUpdateTask_new hand = new TimerUpdateTask_new(this);
		return Actions.repeat(-1, Actions.run(hand));
	}
	
}
