/*
 * Builds the end-of-match results panel on top of the game screen, using assets and particle pools
 * held in static fields of this screen class. showResultPanel reads gold, experience, reward,
 * title, prestige and card id from a ShopItem result. It lays out image and number actors from the
 * statistics atlas around two centre columns, x 424 and x 638, and adds them to one ClearableGroup
 * in draw order. The static atlases (cardAtlas, uiAtlas, buttonAtlas), the pools itemSlotG,
 * itemSlotH and itemSlotI, and the instance's atlasB must be loaded before the call, since they
 * are read without checks. The finished group goes to the top layer, and its confirm button hands
 * control to ResultClick.
 */
package com.sg.brironor.ui.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.CountdownTimer;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.TrapActor;
import com.sg.brironor.ui.context.GameData;

/**
 * 游戏界面
 * 
 */
public final class GameConfig extends BaseScreen {
	public static ParticleActor audioManager;
	/**
	 * 字体
	 */
	public static BitmapFont font;
	/**
	 * 字体
	 */
	public static BitmapFont smallFont;
	/**
	 * 卡牌图集
	 */
	public static TextureAtlas cardAtlas;
	/**
	 * 界面图集
	 */
	public static TextureAtlas backgroundAtlas;
	/**
	 * 顶层按钮图集
	 */
	public static TextureAtlas buttonAtlas;
	protected TextureAtlas atlas2;
	/**
	 * 特效池（G）
	 */
	public static ParticlePool itemSlotG;
	/**
	 * 特效池（H）
	 */
	public static ParticlePool itemSlotH;
	/**
	 * 特效池（I）
	 */
	public static ParticlePool itemSlotI;
	/**
	 * 游戏内弹出菜单的遮罩层
	 */
	public static ClearableGroup overlay;
	/**
	 * 图集
	 */
	public static TextureAtlas uiAtlas;

	/**
	 * 标签数组
	 */
	public static String[] labelTexts = new String[7];

	/**
	 * 数值数组
	 */
	public static int[] values = new int[7];
	public static CountdownTimer playerData;

	/**
	 * 按钮级组
	 */
	ClearableGroup buttonLayer;
	/** 特效池 */
	private ParticlePool bubbleE;
	/** 奖励底座图集 */
	TextureAtlas atlasB;
	/** 胜利特效 */
	ParticleActor fxFinish;
	/** 胜利特效 */
	ParticleActor rightArrow;

	/**
	 * 游戏结束面板
	 * 
	 * @param gameConfig
	 * @param result
	 * @param aliveCount
	 */
	static void showResultPanel(GameConfig gameConfig, ShopItem result,
			int aliveCount) {
		// Every panel actor goes into this one group so the whole panel is attached to the top
		// layer as a unit; the group is also passed to ResultClick.
		ClearableGroup question = new ClearableGroup();
		Assets.loadTexture("12.jpg");

		TextureAtlas gameatlas = Assets.loadAtlas("statistics.pack");
		/** 背景 */
		ImageActor blackBg = new ImageActor("12.jpg", 0, 0, 0);

		question.addActor(blackBg);
		/** 金币背景 */
		AtlasRegion goldReg = gameatlas.findRegion("37");
		ImageActor goldBg = new ImageActor(goldReg, 424, 326, 4);

		AtlasRegion benGold = gameatlas.findRegion("45");
		int wanJiaGold = result.getGold();
		NumberLabel wanGoldNuLabel = new NumberLabel(benGold, 424, 289,
				4, 0, wanJiaGold);

		/** 经验添加 */
		AtlasRegion jreg = gameatlas.findRegion("41");
		ImageActor jingyan = new ImageActor(jreg, 360, 310, 0);
		AtlasRegion jnlreg = gameatlas.findRegion("46");
		int addJingyan = result.getExperience();
		// The x given here is provisional; both actors are placed again below, once the label's
		// text width is known.
		NumberLabel jnl = new NumberLabel(jnlreg,
				jingyan.getX() + jingyan.getWidth() / 2.0f, 311,
				0, 0, addJingyan);
		/** 调整使 经验对称 */
		jingyan.setPosition(
				424 - jingyan.getWidth() / 2.0f - jnl.getTextWidth() / 2.0f,
				jingyan.getY());
		// The icon was shifted so that icon plus number are centred on x 424. With an icon 40 wide
		// and text 60 wide, the icon starts at 424 - 20 - 30 = 374 and the number at 414, ending
		// at 474.
		jnl.setPosition(jingyan.getX() + jingyan.getWidth(), 311);

		/** 胜败图片以及添加的杀人数 */
		int killHos = 0;
		AtlasRegion xuedou = gameatlas.findRegion("42");
		ImageActor shaRegion = new ImageActor(xuedou, 366, 334, 0);

		ImageActor shaActor = null;
		// The reward value picks the uiAtlas icon that sits between the kill badge and its count:
		// region "042" for 30 or 300, region "032" for 1000 or 3500.
		switch (result.getReward()) {
		case 30:
		case 300:
			AtlasRegion weapon = uiAtlas.findRegion("042");
			shaActor = new ImageActor(weapon, 431, 335, 0);
			break;
		case 1000:
		case 3500:
			AtlasRegion skill = uiAtlas.findRegion("032");
			shaActor = new ImageActor(skill, 431, 335, 0);
			break;
		}
		TrapActor proxy = null;
		if (result.isWin()) {
			AnimationCache.loadAnimation("win");
			proxy = TrapActor.createWithBounds("win", "win", 424, 245, null,
					0);
			// The count shown in the kill row is the reward value on a win and stays 0 on a loss.
			killHos = result.getReward();
		} else {
			AnimationCache.loadAnimation("lost");
			proxy = TrapActor.createWithBounds("lost", "lost", 424, 245, null,
					0);
		}
		/** 杀谁 数量 */
		AtlasRegion killReg = gameatlas.findRegion("47");
		int deadCount = killHos;
		NumberLabel killNumLabel = new NumberLabel(killReg, 447, 336,
				0, 0, deadCount);

		// The three-part row (badge, icon, count) is centred on x 424 by subtracting half of each
		// width; each part then starts at the right edge of the one before it.
		shaRegion.setPosition(
				424 - shaRegion.getWidth() / 2.0f - shaActor.getWidth() / 2.0f
						- killNumLabel.getTextWidth() / 2.0f, shaRegion.getY());
		shaActor.setPosition(shaRegion.getX() + shaRegion.getWidth(),
				shaActor.getY());

		killNumLabel.setPosition(shaActor.getX() + shaActor.getWidth(),
				killNumLabel.getY());

		/** 玩家名字 */
		AtlasRegion nanreg = gameatlas.findRegion("40");
		ImageActor binN = new ImageActor(nanreg, 424, 244, 4);
		BitmapFont font = Assets.loadFont("english.fnt");
		String binMingStr = GameData.getPlayerName();
		LabelStyle namestyle = new LabelStyle(font, new Color(255, 255, 255, 1));
		final Label nameLabel = new Label(binMingStr, namestyle);
		nameLabel.setPosition(424 - nameLabel.getWidth() / 2.0f, 236);

		/** 封号名字 */

		String fenHaoName = result.getTitle();
		LabelStyle namestyle1 = new LabelStyle(font, new Color(255, 255, 255, 1));
		Label fenhaoName = new Label(fenHaoName, namestyle1);
		// The title is centred on x 638 using its unscaled width, and the 0.8 scale is applied
		// only after it has been positioned.
		fenhaoName.setPosition(638 - fenhaoName.getWidth() / 2.0f, 215);
		fenhaoName.setScale(0.8f);
		/** 声望数 */
		AtlasRegion fenHao = gameatlas.findRegion("48");
		int shengwangs = result.getPrestige();
		NumberLabel fenhaoLabel = new NumberLabel(fenHao, 638, 244,
				4, 0, shengwangs);

		/**
		 * 声望添加
		 */
		AtlasRegion jreg1 = gameatlas.findRegion("41");
		ImageActor act = new ImageActor(jreg1, 360, 255, 0);
		AtlasRegion jnlreg1 = gameatlas.findRegion("46");
		int shenwang = result.getPrestigeGain();
		NumberLabel jnl1 = new NumberLabel(jnlreg1,
				jingyan.getX() + jingyan.getWidth() / 2.0f, 256,
				0, 0, shenwang);
		// Same centring as the experience row, but on the right column at x 638 and y 255.
		act.setPosition(638 - act.getWidth() / 2.0f - jnl1.getTextWidth() / 2.0f,
				act.getY());
		jnl1.setPosition(act.getX() + act.getWidth(), 256);

		/** 奖励底座 */
		AtlasRegion reward1 = gameConfig.atlasB.findRegion("130");
		ImageActor rewardBg = new ImageActor(reward1, 638, 169, 4);

		int systemKaPaiId = result.getCardId();

		// Card images are looked up in cardAtlas by the prefix "b" plus the card id, so card id 12
		// gives region "b12".
		AtlasRegion systemKapai = cardAtlas.findRegion("b" + systemKaPaiId);
		ImageActor systemKapaiAvatar = new ImageActor(systemKapai, 636, 174,
				4);

		/** 胜负图标 */
		AtlasRegion jiangchengReg = gameatlas.findRegion("44");
		ImageActor firstJiang = new ImageActor(jiangchengReg, 360, 255, 0);
		AtlasRegion scondReg = gameatlas.findRegion("43");
		ImageActor secondJiang = new ImageActor(scondReg, 360, 255, 0);
		// The two result icons swap roles. The one matching the outcome ("44" on a win, "43" on a
		// loss) stays full size at (245, 45); the other is rotated 60 degrees, scaled to half and
		// moved to (680, 145).
		if (result.isWin()) {
			// 胜利位置
			firstJiang.setPosition(245, 45);
			secondJiang.setRotation(60);
			secondJiang.setScale(0.5f);
			secondJiang.setPosition(680, 145);
		} else { // 失败位置
			secondJiang.setPosition(245, 45);
			firstJiang.setRotation(60);
			firstJiang.setScale(0.5f);
			firstJiang.setPosition(680, 145);
		}

		/** 结束按钮 */
		AtlasRegion upreg = buttonAtlas.findRegion("001");
		AtlasRegion downreg = buttonAtlas.findRegion("001");
		ButtonActor overButton = new ButtonActor(upreg, downreg, 356, 400,
				"queding", 0);
		// The click handler receives the shown kill count, the result, aliveCount and the panel
		// group itself.
		overButton.setClickListener(new ResultClick(gameConfig, killHos, result,
				aliveCount, question));

		question.addActor(blackBg);

		// This particle is spawned into the group before the actors that follow, so it draws
		// beneath them; each later addition draws on top of the earlier ones.
		itemSlotG.spawn(424, 177, question);
		question.addActor(proxy);
		question.addActor(goldBg);
		question.addActor(wanGoldNuLabel);

		question.addActor(jingyan);

		question.addActor(jnl);
		question.addActor(shaRegion);
		question.addActor(shaActor);
		question.addActor(killNumLabel);
		question.addActor(binN);
		question.addActor(nameLabel);
		question.addActor(fenhaoName);

		question.addActor(act);
		question.addActor(jnl1);

		question.addActor(fenhaoLabel);

		question.addActor(rewardBg); // 奖励背景
		question.addActor(systemKapaiAvatar); // 卡牌

		question.addActor(firstJiang);
		question.addActor(secondJiang);

		// Both victory particles are centred on firstJiang, which on a win is the full-size icon
		// at (245, 45). They are stored on the screen instance in fxFinish and rightArrow.
		if (result.isWin()) { // 胜利显示动画

			/** 胜利特效初始化 */
			gameConfig.fxFinish = itemSlotH.spawn(
					firstJiang.getX() + firstJiang.getWidth() / 2.0f,
					firstJiang.getY() + firstJiang.getHeight() / 2.0f,
					question);
			gameConfig.rightArrow = itemSlotI.spawn(
					firstJiang.getX() + firstJiang.getWidth() / 2.0f,
					firstJiang.getY() + firstJiang.getHeight() / 2.0f,
					question);
		}
		// Added last, so the confirm button draws above all other panel content.
		question.addActor(overButton);

		// Nothing is shown until this point, because the group is attached to Layer.top only after
		// all its actors have been placed.
		SceneManager.addToLayer(Layer.top, question);
	}

}
