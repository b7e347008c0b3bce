/*
 * Shows a loading scene and queues the menu-stage assets: packs, fonts, images, sounds, particle
 * effects and skeleton animations. init() resets Flags.loaded, builds the scene, queues the
 * assets, fills the GameContext data tables and finally calls Loader.load. Each frame, update()
 * advances Assets and copies its progress into progressBar. Once Assets reports finished and
 * SplashScreen2.started is false, update() releases the transition effect and switches to
 * GameMain.menuScreen. dispose() removes the stage, unloads the character animation picked in
 * buildScene and clears SceneManager. buildScene, update and dispose communicate only through the
 * static fields.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.Loader;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.TrapActor;
import com.sg.brironor.GameMain;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.ui.widget.ShapeGroup;

/**
 * The loading screen keeps its scene in static fields shared by buildScene, update and dispose.
 * Only one instance is expected to be active at a time.
 */
public final class LoadingScreen extends BaseScreen {
	/**
	 * This is set by buildScene and cleared in update once loading completes.
	 */
	static ParticleActor transition;
	/**
	 * This is read in update() every frame and null-checked there.
	 */
	static NumberLabel progressBar;

	/**
	 * Holds the tip label, progress label, symbol, character actor and transition effect. It is
	 * added to Layer.top in buildScene and taken down with clearAndRemove() in dispose(), so
	 * dispose must not run before buildScene has assigned it.
	 */
	private static BlendGroup stage;
	/**
	 * Pool built from loading.p in particle.pack. The transition effect is spawned from it in
	 * buildScene.
	 */
	private static ParticlePool loadingEffect;
	/**
	 * Set once per buildScene call and read again in dispose(), so the animation unloaded there is
	 * the same one loaded for the on-screen character. Both switches handle only 0, 1 and 2.
	 */
	private static int characterIndex;
	/**
	 * Assigned at the start of buildScene, before createTipLabel builds its LabelStyle from it.
	 * Calling createTipLabel before buildScene would pass a null font to the style.
	 */
	private static BitmapFont tipFont;

	/**
	 * Each pack and font is queued only when it is not already loaded, so calling this again after
	 * a return to loading does not queue duplicates. The calls only queue work; completion is
	 * driven by update().
	 */
	public static void preloadPacks() {
		if (!Assets.isLoaded(AssetPaths.packPath("menuBar.pack"))) {
			Assets.loadPack("menuBar.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("petChoice.pack"))) {
			Assets.loadPack("petChoice.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("petRole.pack"))) {
			Assets.loadPack("petRole.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("shop.pack"))) {
			Assets.loadPack("shop.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("help.pack"))) {
			Assets.loadPack("help.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("gift.pack"))) {
			Assets.loadPack("gift.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("medal.pack"))) {
			Assets.loadPack("medal.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("roleChoice.pack"))) {
			Assets.loadPack("roleChoice.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("roleSkill.pack"))) {
			Assets.loadPack("roleSkill.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("bottom.pack"))) {
			Assets.loadPack("bottom.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("bigMap.pack"))) {
			Assets.loadPack("bigMap.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("bigMapBase.pack"))) {
			Assets.loadPack("bigMapBase.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("mapObjects.pack"))) {
			Assets.loadPack("mapObjects.pack");
		}
		// Fonts are checked with fontPath rather than packPath, but follow the same
		// only-if-missing pattern as the packs.
		if (!Assets.isLoaded(AssetPaths.fontPath("help.fnt"))) {
			Assets.loadFont("help.fnt");
		}
		if (!Assets.isLoaded(AssetPaths.fontPath("buy.fnt"))) {
			Assets.loadFont("buy.fnt");
		}
		if (!Assets.isLoaded(AssetPaths.fontPath("petIntroduce.fnt"))) {
			Assets.loadFont("petIntroduce.fnt");
		}
		if (!Assets.isLoaded(AssetPaths.fontPath("medal.fnt"))) {
			Assets.loadFont("medal.fnt");
		}
		if (!Assets.isLoaded(AssetPaths.fontPath("itemTitle.fnt"))) {
			Assets.loadFont("itemTitle.fnt");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("buyItem.pack"))) {
			Assets.loadPack("buyItem.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("public.pack"))) {
			Assets.loadPack("public.pack");
		}
		// Plain images use imagePath for the loaded check and loadImage for queuing, keyed by file
		// name like the packs.
		if (!Assets.isLoaded(AssetPaths.imagePath("007.jpg"))) {
			Assets.loadImage("007.jpg");
		}
		if (!Assets.isLoaded(AssetPaths.imagePath("001.jpg"))) {
			Assets.loadImage("001.jpg");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("task.pack"))) {
			Assets.loadPack("task.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("pkroom.pack"))) {
			Assets.loadPack("pkroom.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("timesale.pack"))) {
			Assets.loadPack("timesale.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("pkhead.pack"))) {
			Assets.loadPack("pkhead.pack");
		}
		// Every preloadParticles call names particle.pack as the atlas for its effect, so this
		// pack is queued here before init calls preloadParticles.
		if (!Assets.isLoaded(AssetPaths.packPath("particle.pack"))) {
			Assets.loadPack("particle.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("xunbao.pack"))) {
			Assets.loadPack("xunbao.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("anniu.pack"))) {
			Assets.loadPack("anniu.pack");
		}
		if (!Assets.isLoaded(AssetPaths.packPath("mainQuest.pack"))) {
			Assets.loadPack("mainQuest.pack");
		}
	}

	/**
	 * The first eight sounds are queued only when not yet loaded. The block guarded by
	 * Config.skipExtraSounds passes names straight to loadSound without an isLoaded check, so what
	 * a repeat call does with those is left to Assets.loadSound.
	 */
	public static void preloadSounds() {
		if (!Assets.isLoaded(AssetPaths.soundPath("opensystem.ogg"))) {
			Assets.loadSound("opensystem.ogg");
		}
		if (!Assets.isLoaded(AssetPaths.soundPath("u_unlock.ogg"))) {
			Assets.loadSound("u_unlock.ogg");
		}
		if (!Assets.isLoaded(AssetPaths.soundPath("u_selectok.ogg"))) {
			Assets.loadSound("u_selectok.ogg");
		}
		if (!Assets.isLoaded(AssetPaths.soundPath("u_open_treasure.ogg"))) {
			Assets.loadSound("u_open_treasure.ogg");
		}
		if (!Assets.isLoaded(AssetPaths.soundPath("u_level_up.ogg"))) {
			Assets.loadSound("u_level_up.ogg");
		}
		if (!Assets.isLoaded(AssetPaths.soundPath("u_holy.ogg"))) {
			Assets.loadSound("u_holy.ogg");
		}
		if (!Assets.isLoaded(AssetPaths.soundPath("u_cancel.ogg"))) {
			Assets.loadSound("u_cancel.ogg");
		}
		if (!Assets.isLoaded(AssetPaths.soundPath("gamestart.ogg"))) {
			Assets.loadSound("gamestart.ogg");
		}

		// When Config.skipExtraSounds is true, only the eight guarded sounds above are queued, and
		// every name inside this block is skipped.
		if (!Config.skipExtraSounds) {
			Assets.loadSound("yinheStart.ogg");
			Assets.loadSound("gongzhuStart.ogg");

			// 主角
			Assets.loadSound("sailuo1.ogg");
			Assets.loadSound("mengbiyousi2.ogg");
			Assets.loadSound("mengbiyousi1.ogg");
			Assets.loadSound("beiliya2.ogg");
			Assets.loadSound("beiliya1.ogg");
			Assets.loadSound("sailuo2.ogg");
			Assets.loadSound("bosshurt.ogg");

			Assets.loadSound("i_cosume_heart.ogg");
			Assets.loadSound("i_magnet.ogg");
			Assets.loadSound("i_rush.ogg");
			Assets.loadSound("i_shell_break.ogg");
			Assets.loadSound("jelly.ogg");
			Assets.loadSound("r_alert.ogg");
			Assets.loadSound("r_beat_player.ogg");
			Assets.loadSound("r_bonus.ogg");
			Assets.loadSound("r_ch_die.ogg");
			Assets.loadSound("r_end_tutorial.ogg");
			Assets.loadSound("r_fevertime.ogg");
			Assets.loadSound("r_game_over.ogg");
			Assets.loadSound("r_get_flystar.ogg");
			Assets.loadSound("r_meteor_break.ogg");
			Assets.loadSound("r_get_item.ogg");
			Assets.loadSound("r_get_star_01.ogg");
			Assets.loadSound("r_get_star_02.ogg");
			Assets.loadSound("r_get_star_03.ogg");
			Assets.loadSound("r_get_star_04.ogg");
			Assets.loadSound("r_get_star_05.ogg");
			Assets.loadSound("r_get_star_06.ogg");
			Assets.loadSound("r_get_star_pet.ogg");
			Assets.loadSound("r_jump_big.ogg");
			Assets.loadSound("r_jump.ogg");
			Assets.loadSound("r_landing_big.ogg");
			Assets.loadSound("r_landing.ogg");
			Assets.loadSound("r_meteor.ogg");
			Assets.loadSound("r_monster_break.ogg");
			Assets.loadSound("r_screen_clear.ogg");
			Assets.loadSound("r_second_jump_boy.ogg");
			Assets.loadSound("r_second_jump_girl.ogg");
			Assets.loadSound("r_speedup.ogg");
			Assets.loadSound("r_spring.ogg");
			Assets.loadSound("r_trap_appear.ogg");
			Assets.loadSound("star1.ogg");
			Assets.loadSound("star2.ogg");
			Assets.loadSound("star3.ogg");
			Assets.loadSound("u_btn_click.ogg");
			Assets.loadSound("u_buttom.ogg");
			Assets.loadSound("u_get_coin.ogg");
			Assets.loadSound("u_getitem.ogg");
			Assets.loadSound("u_getpet.ogg");
			Assets.loadSound("u_score.ogg");
			Assets.loadSound("u_shoping.ogg");
			Assets.loadSound("bunengdaoxia.ogg");
			Assets.loadSound("chaozan.ogg");
			Assets.loadSound("cool.ogg");
			Assets.loadSound("gongxinin.ogg");
			Assets.loadSound("guankakaishi.ogg");
			Assets.loadSound("haobang.ogg");
			Assets.loadSound("nice.ogg");
			Assets.loadSound("renwuwancheng.ogg");
			Assets.loadSound("shuaidaile.ogg");
			Assets.loadSound("zan.ogg");
			Assets.loadSound("m3.ogg");
			Assets.loadSound("m5.ogg");
			Assets.loadSound("m6.ogg");
			Assets.loadSound("s10.ogg");
			Assets.loadSound("s11.ogg");
			Assets.loadSound("s12.ogg");
			Assets.loadSound("b15.ogg");
			Assets.loadSound("b16.ogg");
			Assets.loadSound("b17.ogg");
			Assets.loadSound("boosKill.ogg");
			Assets.loadSound("rankup.ogg");
			Assets.loadSound("misstion.ogg");
			Assets.loadSound("getbox.ogg");
			Assets.loadSound("jinjie.ogg");
		}
	}

	/**
	 * Each effect is checked by particlePath and queued with particle.pack as its second argument,
	 * so it depends on that pack, which preloadPacks queues. init calls this method after
	 * preloadPacks.
	 */
	public static void preloadParticles() {
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_buyProp.p")))
			Assets.loadParticle("UI_buyProp.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_buyLuck.p")))
			Assets.loadParticle("UI_buyLuck.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_begin.p")))
			Assets.loadParticle("UI_begin.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_chongwubj.p")))
			Assets.loadParticle("UI_chongwubj.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_xinweiba.p")))
			Assets.loadParticle("UI_xinweiba.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_shuijing.p")))
			Assets.loadParticle("UI_shuijing.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_shandian.p")))
			Assets.loadParticle("UI_shandian.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_jinbi.p")))
			Assets.loadParticle("UI_jinbi.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_shengji.p")))
			Assets.loadParticle("UI_shengji.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_shengjiy.p")))
			Assets.loadParticle("UI_shengjiy.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_yixuanze.p")))
			Assets.loadParticle("UI_yixuanze.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_jusebj.p")))
			Assets.loadParticle("UI_jusebj.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_juese_B.p")))
			Assets.loadParticle("UI_juese_B.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_juese_Z.p")))
			Assets.loadParticle("UI_juese_Z.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_mount_ball.p")))
			Assets.loadParticle("UI_mount_ball.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_mount_lion.p")))
			Assets.loadParticle("UI_mount_lion.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_xuanjuese.p")))
			Assets.loadParticle("UI_xuanjuese.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_jiahao.p")))
			Assets.loadParticle("UI_jiahao.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_shengjiannui.p")))
			Assets.loadParticle("UI_shengjiannui.p", "particle.pack");

		if (!Assets.isLoaded(AssetPaths.particlePath("UI_goumai.p")))
			Assets.loadParticle("UI_goumai.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_chongwudan.p")))
			Assets.loadParticle("UI_chongwudan.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_shengjiLV.p")))
			Assets.loadParticle("UI_shengjiLV.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_kaishiyx.p")))
			Assets.loadParticle("UI_kaishiyx.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_fanhui.p")))
			Assets.loadParticle("UI_fanhui.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_belial_flash.p")))
			Assets.loadParticle("ui_belial_flash.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_mebius_flash.p")))
			Assets.loadParticle("ui_mebius_flash.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_zero_flash.p")))
			Assets.loadParticle("ui_zero_flash.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("blackhole.p")))
			Assets.loadParticle("blackhole.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("bluepointappear.p")))
			Assets.loadParticle("bluepointappear.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("bossappears.p")))
			Assets.loadParticle("bossappears.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("pointhelo.p")))
			Assets.loadParticle("pointhelo.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("redpointappear.p")))
			Assets.loadParticle("redpointappear.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_main_juqing.p")))
			Assets.loadParticle("ui_main_juqing.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_main_tiaozhan.p")))
			Assets.loadParticle("ui_main_tiaozhan.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("mapsuo1.p")))
			Assets.loadParticle("mapsuo1.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("mapsuo2.p")))
			Assets.loadParticle("mapsuo2.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_suo1O.p")))
			Assets.loadParticle("ui_suo1O.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_suo2O.p")))
			Assets.loadParticle("ui_suo2O.p", "particle.pack");
		//礼包
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_libao1.p")))
			Assets.loadParticle("ui_libao1.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_haohualibao.p")))
			Assets.loadParticle("ui_haohualibao.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_haohualibao1.p")))
			Assets.loadParticle("ui_haohualibao1.p", "particle.pack");

		//PK
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_FengMian.p")))
			Assets.loadParticle("PK_FengMian.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_JinRuPK.p")))
			Assets.loadParticle("PK_JinRuPK.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_PKXinXi.p")))
			Assets.loadParticle("PK_PKXinXi.p", "particle.pack");
		// Names ending in .px go through the same particlePath check and loadParticle call as the
		// .p names, with the name passed unchanged.
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_quanS.px")))
			Assets.loadParticle("PK_quanS.px", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_SouSuo.px")))
			Assets.loadParticle("PK_SouSuo.px", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_xunbao2.p")))
			Assets.loadParticle("ui_xunbao2.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_xinshou1.p")))
			Assets.loadParticle("ui_xinshou1.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_JieSuanVS.p")))
			Assets.loadParticle("PK_JieSuanVS.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_FaGuang.px")))
			Assets.loadParticle("PK_FaGuang.px", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_ShengLi.p")))
			Assets.loadParticle("PK_ShengLi.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_ShengLi2.p")))
			Assets.loadParticle("PK_ShengLi2.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("LiBao_DiKuang.p")))
			Assets.loadParticle("LiBao_DiKuang.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_TuHaoChang.p")))
			Assets.loadParticle("PK_TuHaoChang.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("PK_PPChengGong.p")))
			Assets.loadParticle("PK_PPChengGong.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("LiBao_GouMai01.p")))
			Assets.loadParticle("LiBao_GouMai01.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("LiBao_sale.p")))
			Assets.loadParticle("LiBao_sale.p", "particle.pack");
		//商城礼包通用
		if (!Assets.isLoaded(AssetPaths.particlePath("LiBao_ShangCheng.p")))
			Assets.loadParticle("LiBao_ShangCheng.p", "particle.pack");
		//体验专享
		if (!Assets.isLoaded(AssetPaths.particlePath("LiBao_TiYan.px")))
			Assets.loadParticle("LiBao_TiYan.px", "particle.pack");
		//限时折扣
		if (!Assets.isLoaded(AssetPaths.particlePath("LiBao_XianShiZheKou.p")))
			Assets.loadParticle("LiBao_XianShiZheKou.p", "particle.pack");
		//1000折扣
		if (!Assets.isLoaded(AssetPaths.particlePath("LiBao_ZheKou1000.p")))
			Assets.loadParticle("LiBao_ZheKou1000.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("XingZuo_xz002.p")))
			Assets.loadParticle("XingZuo_xz002.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("XingZuo_xz003.p")))
			Assets.loadParticle("XingZuo_xz003.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("XingZuo_xz004.p")))
			Assets.loadParticle("XingZuo_xz004.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("XingZuo_xz005.p")))
			Assets.loadParticle("XingZuo_xz005.p", "particle.pack");
		//云层
		if (!Assets.isLoaded(AssetPaths.particlePath("yun_daiji.p")))
			Assets.loadParticle("yun_daiji.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("yun_sankai.p")))
			Assets.loadParticle("yun_sankai.p", "particle.pack");

		//寻宝
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_xunbao.p")))
			Assets.loadParticle("ui_xunbao.p", "particle.pack");
		//寻宝开启宝箱
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_boxopen.p")))
			Assets.loadParticle("ui_boxopen.p", "particle.pack");
		//成就解锁特效
		if (!Assets.isLoaded(AssetPaths.particlePath("ChengJiu_JieSsuo.p")))
			Assets.loadParticle("ChengJiu_JieSsuo.p", "particle.pack");
		//立即购买按钮的闪光效果
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_lijigoumai.p")))
			Assets.loadParticle("UI_lijigoumai.p", "particle.pack");
		//客服召唤粒子和闪光
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_kefu2.p")))
			Assets.loadParticle("UI_kefu2.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_kefu.p")))
			Assets.loadParticle("UI_kefu.p", "particle.pack");
		//每日对话框和领取奖励
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_MeiRi_DuiHuaKuang.p")))
			Assets.loadParticle("UI_MeiRi_DuiHuaKuang.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_MeiRi_LinQuJiangLi.p")))
			Assets.loadParticle("UI_MeiRi_LinQuJiangLi.p", "particle.pack");
		//yh
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_juese_YH.p")))
			Assets.loadParticle("UI_juese_YH.p", "particle.pack");
		//gongzhu
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_juese_gongzhu.p")))
			Assets.loadParticle("UI_juese_gongzhu.p", "particle.pack");

		if (!Assets.isLoaded(AssetPaths.particlePath("UI_mount_leopard.p")))
			Assets.loadParticle("UI_mount_leopard.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("weixinhuodong.p")))
			Assets.loadParticle("weixinhuodong.p", "particle.pack");

		// anniu
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_anniu_goumai.p")))
			Assets.loadParticle("ui_anniu_goumai.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_anniu_jinjie.p")))
			Assets.loadParticle("ui_anniu_jinjie.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_anniu_shengji.p")))
			Assets.loadParticle("ui_anniu_shengji.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_juese_chuji.p")))
			Assets.loadParticle("ui_juese_chuji.p", "particle.pack");

		// 进阶
		if (!Assets.isLoaded(AssetPaths.particlePath("ui_anniu_jinjie2.p")))
			Assets.loadParticle("ui_anniu_jinjie2.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_JinJie_DengJiDCBA.p")))
			Assets.loadParticle("UI_JinJie_DengJiDCBA.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_JinJie_JianTou_L.p")))
			Assets.loadParticle("UI_JinJie_JianTou_L.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_JinJie_JianTou_R.p")))
			Assets.loadParticle("UI_JinJie_JianTou_R.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_JinJie_RenWu_book.p")))
			Assets.loadParticle("UI_JinJie_RenWu_book.p", "particle.pack");

		if (!Assets.isLoaded(AssetPaths.particlePath("UI_JieMianXiuGai_BaoXiang.p")))
			Assets.loadParticle("UI_JieMianXiuGai_BaoXiang.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_JieMianXiuGai_JianTou.p")))
			Assets.loadParticle("UI_JieMianXiuGai_JianTou.p", "particle.pack");

		if (!Assets.isLoaded(AssetPaths.particlePath("boxopen_s.p")))
			Assets.loadParticle("boxopen_s.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("get1k.p")))
			Assets.loadParticle("get1k.p", "particle.pack");

		if (!Assets.isLoaded(AssetPaths.particlePath("ui_anniu_lingqu.p")))
			Assets.loadParticle("ui_anniu_lingqu.p", "particle.pack");
		if (!Assets.isLoaded(AssetPaths.particlePath("UI_renwushuaxin.p")))
			Assets.loadParticle("UI_renwushuaxin.p", "particle.pack");

	}

	/**
	 * This builds the loading scene: the background, a randomly chosen character, the progress
	 * label with its symbol, a rotating tip and the transition effect. It stores stage,
	 * loadingEffect, characterIndex and tipFont in static fields that update() and dispose() use
	 * later.
	 */
	public static void buildScene() {
		// Stored in Config so that code running after buildScene can reach the public atlas
		// without another lookup. buildScene runs in init before preloadPacks queues public.pack,
		// so this getAtlas call relies on the pack already being available at that point.
		Config.publicAtlas = Assets.getAtlas("public.pack");
		tipFont = Assets.getFont("tips.fnt");

		// The result picks both the animation loaded below and the one dispose() unloads later.
		characterIndex = RandomUtil.randomInt(0, 2);
		// Stays null unless characterIndex is 0, 1 or 2, because only those cases assign it before
		// setScale dereferences it.
		TrapActor actor = null;
		switch (characterIndex) {
		// The animation is loaded into AnimationCache before the actor that plays it is created.
		// dispose() unloads it by the same index.
		case 0:
			AnimationCache.loadAnimation("zero");
			actor = TrapActor.createWithBounds("zero", "move", 429, 273, null, 4);
			break;
		case 1:
			AnimationCache.loadAnimation("belial");
			actor = TrapActor.createWithBounds("belial", "move", 429, 273, null, 4);
			break;
		case 2:
			AnimationCache.loadAnimation("mebius");
			actor = TrapActor.createWithBounds("mebius", "move", 429, 273, null, 4);
			break;
		}
		// Scales the character to about 70 units tall whatever its native size. For example, an
		// actor 140 high gets scale 70 / 140 = 0.5, and one 35 high gets 2.0. A zero height would
		// give an infinite scale.
		actor.setScale(70f / actor.getHeight());
		// The background rectangle goes to Layer.top directly, not into stage, so
		// stage.clearAndRemove() in dispose does not reach it. dispose ends with
		// SceneManager.clear() after removing the stage.
		ShapeGroup group = new ShapeGroup();
		// The rectangle covers the full 848x480 layout and is filled with Config.backgroundColor behind
		// the loading stage.
		group.setRectangle(0, 0, 848, 480);
		group.setColor(Config.backgroundColor);
		// Added before stage, so it is placed in Layer.top ahead of the loading stage.
		SceneManager.addToLayer(Layer.top, group);

		loadingEffect = new ParticlePool("loading.p", "particle.pack", 1, 1);

		// A new group is created on each call and replaces the previous static reference.
		stage = new BlendGroup();

		TextureAtlas atlas = Assets.getAtlas("gift.pack");
		// Digits come from region 023 of gift.pack and start at 0. The label is stored in the
		// static progressBar, which update() writes every frame.
		progressBar = new NumberLabel(atlas.findRegion("023"), 484, 338, 0, -1, 0);
		// The symbol sits 18 units right of the label's text and 2 units lower in y. For a text
		// width of 20 it lands at x = 484 + 20 + 18 = 522. The position is computed once from the
		// initial value's width, so it does not follow the label as more digits appear.
		ImageActor posSymbol = new ImageActor(atlas.findRegion("022"), progressBar.getX() + progressBar.getTextWidth() + 18, progressBar.getY() + 2, 0);

		// 424,240 is the centre of the 848x480 layout. The spawned effect is kept in transition so
		// update() can release it when loading ends.
		transition = loadingEffect.spawnIn(424, 240, stage);

		// createTipLabel reads tipFont, which was assigned at the start of this method.
		stage.addActor(createTipLabel());

		stage.addActor(progressBar);
		stage.addActor(posSymbol);
		stage.addActor(actor);
		// The whole group goes on screen only after all its children are attached.
		SceneManager.addToLayer(Layer.top, stage);
	}

	/**
	 * Builds a label showing one random tip, right-aligned to the layout edge at x 848 and y 440.
	 * It attaches an endless action that waits 4.5 seconds and then runs a ConditionalAction
	 * wrapping a RandomTipUpdater, which receives the same label and tips array. tipFont must
	 * already be set.
	 */
	public static Label createTipLabel() {
		String[] tips = { "Tip:坐骑可大幅提升分数，还能多吃金币！", "Tip:升级后的奥特曼会更加强大！", "Tip:奥特曼变身光之巨人后可以摧毁碰到的一切敌人！", "Tip:多使用奥特之光，会给你带来好运！", "Tip:据说奥特蛋里可以获得完美的三星宠物！", "Tip:坐骑雷奥狮王，可以开局冲刺400米！", "Tip:贝利亚奥特曼自带一次复活，太牛了！", "Tip:赛罗奥特曼会“雷欧飞踢”，空中滑翔超帅！", "Tip:把一组金币全部吃完，会有额外得分！", "Tip：挑战模式是获取金币的最稳定途径。", "Tip：购买生命接力和复活会让过关变得更有保障。", "Tip：金币升级角色等级可以有效帮助过关哦！", "Tip：金币升级坐骑等级可以更快速的过关哦！", "Tip：50钻石抽宠物有可能获得稀有的五星宠物！", "Tip：坐骑可以让你更轻松的吃到金币和过关！", "Tip：金币不够？挑战模式可以帮你快速积累金币！", "Tip：购买礼包比单独购买道具要划算的多！", "Tip：首次购买礼包就会有神秘角色和坐骑赠送哦！", "Tip：记得经常领取成就奖励！", "Tip：每天达成100活跃值可以领取幸运礼盒哦！", "Tip：争取全部三颗星过关才够碉堡！", "Tip：在世界PK击败对手，赢取奖励吧！", "Tip：携带萌宠，助你获得更多飞币！", "Tip：没能量了就去玩玩无限畅玩的挑战模式吧！", "Tip：点石成金可以大幅提升表现分哦！", "Tip：世界PK时积极使用道具，更能轻松获胜！", "Tip：贝利亚能够免费复活！挑战必备！", "Tip：寻宝10连抽必定获得稀有宠物！", "Tip：帅气的雷欧狮王超级奖励时自动巨大化哦！", "Tip：赛罗自带点石成金！", "Tip：角色复活时会有大量金币可获得哦！", "Tip：若您在游戏中遇到任何问题，请联系我们的客服MM！", "Tip：24小时客服电话：000-00000000",
				"Tip：客服QQ：10000000 客服微信:helpdesk01", "Tip：客服邮箱：helpdesk01@mail.example" };
		// The upper bound is tips.length - 1, so the index stays inside the array when randomInt
		// includes both ends. The same two-sided bound is assumed by the 0 to 2 switch in
		// buildScene.
		Label tipLabel = new Label(tips[RandomUtil.randomInt(0, tips.length - 1)], new Label.LabelStyle(tipFont, new Color(1, 1, 1, 1)));
		// Subtracting the text's minimum width puts its right edge at 848. For example, text 300
		// wide starts at x = 548. The width is measured only for the first tip chosen here.
		tipLabel.setPosition(848 - tipLabel.getMinWidth(), 440);
		// A count of -1 in Actions.repeat makes the sequence repeat forever, so the label keeps
		// cycling until it is removed with the stage.
		tipLabel.addAction(Actions.repeat(-1, Actions.sequence(Actions.delay(4.5f), ConditionalAction.of(new RandomTipUpdater(tipLabel, tips)))));
		return tipLabel;
	}

	/**
	 * The order matters. Config.backgroundColor is set before buildScene reads it. The scene
	 * exists before any loading progress is shown. particle.pack is queued by preloadPacks before
	 * preloadParticles names it. Loader.load is called last, after everything is queued.
	 */
	@Override
	public final void init() {
		// Cleared on every init, so any code checking Flags.loaded treats this loading pass as not
		// yet complete.
		Flags.loaded = false;
		if (!Flags.firstRun) {
			Config.backgroundColor = new Color(469216);
			// Queued here on non-first runs ahead of buildScene, which creates the loading
			// particle pool from this pack. preloadPacks repeats the same check later, so it is
			// not queued twice.
			if (!Assets.isLoaded(AssetPaths.packPath("particle.pack"))) {
				Assets.loadPack("particle.pack");
			}
		}
		// The scene is built before any loading is queued, so progressBar exists by the first
		// update().
		buildScene();
		preloadSounds();
		preloadPacks();
		// 奖章
		GameContext.initMedal("medal");
		//大地图地点
		GameContext.initBigMapPlace("bigMapPlace");
		//开启许愿池数据
		GameContext.initOpenWish("openWish");
		//所有坐骑
		GameContext.initMountData("mountData");
		//所有角色
		GameContext.initRoleData("roleData");
		//宠物界定
		GameContext.initPetData("petData");

		// 预加载使用到的骨骼动画
		AnimationCache.loadAnimation("yaligaila");
		AnimationCache.loadAnimation("kuluonuomu");
		AnimationCache.loadAnimation("dijiarugu");
		AnimationCache.loadAnimation("yinsaiketasi");
		AnimationCache.loadAnimation("jieluoni");
		AnimationCache.loadAnimation("luobeilage");
		AnimationCache.loadAnimation("tama");
		AnimationCache.loadAnimation("huobu");
		AnimationCache.loadAnimation("younijin");
		AnimationCache.loadAnimation("hundunjinghua");
		AnimationCache.loadAnimation("hundunbingdu");
		AnimationCache.loadAnimation("hanaicilang");
		AnimationCache.loadAnimation("aileiwang");
		AnimationCache.loadAnimation("gelaerfan");
		AnimationCache.loadAnimation("mikelasi");
		AnimationCache.loadAnimation("jiaenQ");
		AnimationCache.loadAnimation("kanigong");
		AnimationCache.loadAnimation("tuotasiwang");
		AnimationCache.loadAnimation("xiulanuosi");
		AnimationCache.loadAnimation("xiaotuotasi");
		AnimationCache.loadAnimation("jiedun");
		AnimationCache.loadAnimation("beimusita");
		AnimationCache.loadAnimation("disimeng");
		AnimationCache.loadAnimation("zuoge");
		AnimationCache.loadAnimation("badun");
		AnimationCache.loadAnimation("geerzan");
		AnimationCache.loadAnimation("jiazuote");
		AnimationCache.loadAnimation("newmark");
		AnimationCache.loadAnimation("zuoji");
		//客服
		AnimationCache.loadAnimation("kefu");
		AnimationCache.loadAnimation("book");

		// Runs after preloadPacks, so particle.pack is already queued for every effect named here.
		preloadParticles();
		// Called with an empty int array and an EmptyCallback bound to this screen, after every
		// asset, data table and animation above has been requested.
		Loader.load(new int[] {}, new EmptyCallback(this));
	}

	/**
	 * Drives the loading. Each call advances Assets, shows its progress and checks whether the
	 * menu can be entered.
	 */
	@Override
	public final void update() {
		// Assets.update() is called every frame to advance the queued loads; nothing queued by
		// init() finishes unless update keeps running.
		Assets.update();
		if (progressBar != null) {
			// The cast truncates toward zero, so a progress of 57.9 is shown as 57.
			progressBar.setValue((int) Assets.getProgress());
		}
		// Both conditions are needed. While SplashScreen2.started is true, the screen stays here
		// even after every asset has finished.
		if (Assets.isFinished() && !SplashScreen2.started) {
			// The effect spawned in buildScene is released and the static reference nulled before
			// the screen changes, so transition holds no stale effect.
			transition.release();
			transition = null;
			// The switch happens only after all queued assets have finished, so the menu screen
			// can use the packs, fonts, sounds and particles queued in init.
			setScreen(GameMain.menuScreen);
		}
	}

	/**
	 * Tears down in three steps: remove the loading stage, unload the character animation chosen
	 * by characterIndex, then clear SceneManager. It relies on buildScene having run, since it
	 * dereferences stage.
	 */
	@Override
	public final void dispose() {
		stage.clearAndRemove();

		// Mirrors the switch in buildScene so the animation unloaded matches the one loaded there.
		// The other animations loaded in init are not unloaded here.
		switch (characterIndex) {
		case 0:
			AnimationCache.unloadAnimation("zero");
			break;
		case 1:
			AnimationCache.unloadAnimation("belial");
			break;
		case 2:
			AnimationCache.unloadAnimation("mebius");
			break;
		}

		// Runs last, after the stage is removed, and also covers the background group that was
		// added to Layer.top outside the stage.
		SceneManager.clear();
	}
}
