/*
 * Tears down the screen held by this class: dispose releases every particle actor it owns,
 * detaches and empties its actor groups, unloads the atlases, fonts, particle files and sounds it
 * uses, and drops the references so nothing points at freed resources. Many fields are static, so
 * pools, groups, atlases and flags are shared with any code that reads GameConfig directly, and
 * dispose nulls them for every reader. Dispose runs in a fixed order: mode counter and shared
 * screen state, particle actors, caches and flags, groups, the pool registry, atlas and font
 * files, the saved record, particle files, pool fields, sounds, and last the static instance.
 */
package com.sg.brironor.main.stage;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SaveManager;
import com.sg.brironor.engine.reward.ScreenState;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.brironor.main.GameData;

/**
 * Screen that keeps its particle pools, actor groups, atlases and fonts in fields so dispose can
 * release each one and null it.
 */
public final class GameConfig extends BaseScreen {
    /**
     * Six static pools shared through the class rather than an instance; dispose sets all six to
     * null after ParticlePool.clearAll has run.
     */
    public static ParticlePool itemSlotA;
    public static ParticlePool itemSlotB;
    public static ParticlePool itemSlotC;
    public static ParticlePool itemSlotD;
    public static ParticlePool itemSlotE;
    public static ParticlePool itemSlotF;
    /**
     * Static root group; dispose clears its children, detaches it from its parent and nulls it, so
     * readers must check for null after teardown.
     */
    public static ClearableGroup gameStage;
    /**
     * Static flag that dispose sets to false together with the instance flag loaded; any code that
     * reads it after teardown sees false.
     */
    public static boolean ready;
    /**
     * Static handle to the current screen; dispose nulls it only as its very last statement, so
     * code reached during teardown still sees this object.
     */
    public static GameConfig instance;
    /**
     * Static atlas reference that dispose nulls after the atlas files have been unloaded.
     */
    public static TextureAtlas bgAtlas;
    /**
     * Private static actors shared by every GameConfig object; dispose releases and nulls them, so
     * a second screen object loses them as well.
     */
    private static ParticleActor sharedGlow;
    private static ParticleActor sharedShine;
    private static ParticleActor sharedFlash;
    /**
     * Package-private static layer; dispose detaches it from its parent before emptying it, then
     * nulls it.
     */
    static ClearableGroup overlayLayer;
    public static TextureAtlas backgroundAtlas;
    /**
     * Chooses which counter dispose resets: 1 resets firstModeCount, and any other value,
     * including the default 0, resets secondModeCount.
     */
    public static int screenMode;
    public static ParticlePool closeButton3;
    /**
     * Seven-slot static arrays; dispose never touches them, so their contents carry over into the
     * next screen object.
     */
    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];
    TextureAtlas atlasA;
    TextureAtlas iconAtlas;
    private TextureAtlas extraAtlas;
    BitmapFont bodyFont;
    BitmapFont boldFont;
    TextureAtlas atlas;
    TextureAtlas dialogAtlas;
    /**
     * Set to false by dispose before the groups are torn down.
     */
    boolean loaded;
    /**
     * Pool fields: dispose sets each one to null only after ParticlePool.clearAll, so these
     * references are never used once the registry has been emptied.
     */
    ParticlePool backButton;
    ParticlePool flyingIconFactory;
    private ParticlePool effectA;
    private ParticlePool closeButton;
    private ParticlePool effectC;
    ParticlePool dustEffect;
    private ParticlePool effectB;
    ParticlePool bannerTwo;
    private ParticlePool effectD;
    private ParticlePool backButton2Factory;
    private ParticlePool helpButton2Factory;
    private ParticlePool effectI;
    private ParticlePool hintI;
    TextureAtlas atlasB;
    TextureAtlas bigMapAtlas;
    TextureAtlas iconAtlas2;
    TextureAtlas labelAtlas;
    TextureAtlas atlasD;
    private ParticlePool bubbleA;
    private ParticlePool bubbleB;
    ParticlePool bubbleC;
    private ParticlePool badgeF;
    private ParticlePool badgeG;
    private ParticlePool cloudWaitEffect;
    private ParticlePool cloudOpenEffect;
    private ParticlePool chipA;
    private ParticlePool chipB;
    ParticlePool blueBadgeFactory;
    ParticlePool boxOpenEffect;
    ParticlePool boxOpen2Effect;
    ParticlePool chipD;
    ParticlePool chipE;
    ParticlePool flyIconFactory;
    private ParticlePool chipG;
    private ParticlePool bottomTab;
    private ParticlePool awardTipper;
    private ParticlePool awardHint;
    private ParticlePool activityEffect;
    ClearableGroup buttonLayer;
    ParticlePool effectFactory;
    private ParticlePool blackHoleEffect;
    ParticlePool blueAppearEffect;
    ParticlePool bossAppearEffect;
    ParticlePool pobj;
    ParticlePool hintF;
    private ParticlePool chestButton;
    private ParticlePool challengeHint;
    private ParticlePool effectH;
    ParticlePool helpButton2;
    ParticlePool backButton2;
    ParticlePool bonusMarker;
    ParticlePool stageD;
    ParticlePool exitButton;
    private ParticlePool cardA;
    private ParticlePool bubbleE;
    private ParticlePool background;
    private ParticlePool cardD;
    private ParticlePool altEffect;
    private ParticlePool cardF;
    ParticlePool badgeA;
    ParticlePool badgeB;
    private ParticlePool badgeC;
    ParticlePool badgeD;
    private ParticlePool badgeE;
    ParticlePool arenaButton;
    /**
     * Instance groups and overlay actors; dispose releases the actors and clears, detaches and
     * nulls the groups.
     */
    private ClearableGroup bottomPanel;
    private ParticleActor overlayImage;
    private ClearableGroup overlayFrame;
    ClearableGroup scrollGroup;
    private ParticleActor overlayGlow;
    private ParticleActor overlayShine;
    private ParticleActor overlayIcon;
    private ParticleActor overlayImail;
    private ParticleActor overlayTextE;
    private ParticleActor overlayMerc;
    ClearableGroup listGroupA;
    ClearableGroup cloudGroup;
    ClearableGroup hillGroup;
    ClearableGroup foregroundGroup;
    ClearableGroup fadeLayer;
    ClearableGroup groundGroup;
    TextureAtlas itemAtlas;
    private TextureAtlas effectAtlas;
    /**
     * Actor released in dispose along with the other effect actors and then nulled.
     */
    ParticleActor lightImage;

    /**
     * Releases everything the screen built; every release and unload is guarded or idempotent on
     * null fields, so dispose can run even when parts of the screen were never created, and a
     * second call skips the already nulled actors and groups.
     */
    @Override
    public final void dispose() {
        // Only one counter is reset per call; for example screenMode 1 sets firstModeCount to 0
        // and leaves secondModeCount as it was, while screenMode 2 does the reverse.
        if (GameConfig.screenMode == 1) {
            this.firstModeCount = 0;
        } else {
            this.secondModeCount = 0;
        }
        // Static reset runs before any actor is released, so shared state is cleared while the
        // actors still exist.
        GameConfig.resetState();
        // Each actor follows the same pattern: the null check skips effects that were never
        // created, release frees it, and nulling the field makes a repeated dispose skip it
        // instead of releasing it twice.
        if (this.startEffect != null) {
            this.startEffect.release();
            this.startEffect = null;
        }
        if (this.startGlow != null) {
            this.startGlow.release();
            this.startGlow = null;
        }
        if (this.menuGlow != null) {
            this.menuGlow.release();
            this.menuGlow = null;
        }
        if (this.overlayGlow != null) {
            this.overlayGlow.release();
            this.overlayGlow = null;
        }
        if (this.overlayShine != null) {
            this.overlayShine.release();
            this.overlayShine = null;
        }
        if (this.shopEffect != null) {
            this.shopEffect.release();
            this.shopEffect = null;
        }
        if (this.shopGlow != null) {
            this.shopGlow.release();
            this.shopGlow = null;
        }
        if (this.overlayIcon != null) {
            this.overlayIcon.release();
            this.overlayIcon = null;
        }
        if (this.overlayImail != null) {
            this.overlayImail.release();
            this.overlayImail = null;
        }
        if (this.overlayTextE != null) {
            this.overlayTextE.release();
            this.overlayTextE = null;
        }
        if (this.helpEffect != null) {
            this.helpEffect.release();
            this.helpEffect = null;
        }
        if (this.giftEffect != null) {
            this.giftEffect.release();
            this.giftEffect = null;
        }
        if (this.overlayMerc != null) {
            this.overlayMerc.release();
            this.overlayMerc = null;
        }
        // Static actors get the same release-and-null treatment as the instance ones; because they
        // are shared, releasing them here affects every GameConfig object.
        if (sharedGlow != null) {
            sharedGlow.release();
            sharedGlow = null;
        }
        if (sharedShine != null) {
            sharedShine.release();
            sharedShine = null;
        }
        if (sharedFlash != null) {
            sharedFlash.release();
            sharedFlash = null;
        }
        if (this.medalEffect != null) {
            this.medalEffect.release();
            this.medalEffect = null;
        }
        if (this.roleEffect != null) {
            this.roleEffect.release();
            this.roleEffect = null;
        }
        if (this.roleGlow != null) {
            this.roleGlow.release();
            this.roleGlow = null;
        }
        if (this.roleShine != null) {
            this.roleShine.release();
            this.roleShine = null;
        }
        if (this.lightImage != null) {
            this.lightImage.release();
            this.lightImage = null;
        }
        if (this.mapEffect != null) {
            this.mapEffect.release();
            this.mapEffect = null;
        }
        if (this.mapGlow != null) {
            this.mapGlow.release();
            this.mapGlow = null;
        }
        if (this.taskEffect != null) {
            this.taskEffect.release();
            this.taskEffect = null;
        }
        if (this.taskGlow != null) {
            this.taskGlow.release();
            this.taskGlow = null;
        }
        if (this.taskShine != null) {
            this.taskShine.release();
            this.taskShine = null;
        }
        if (this.treasureEffect != null) {
            this.treasureEffect.release();
            this.treasureEffect = null;
        }
        if (this.petEffect != null) {
            this.petEffect.release();
            this.petEffect = null;
        }
        if (this.petGlow != null) {
            this.petGlow.release();
            this.petGlow = null;
        }
        if (this.petShine != null) {
            this.petShine.release();
            this.petShine = null;
        }
        if (this.petSparkle != null) {
            this.petSparkle.release();
            this.petSparkle = null;
        }
        if (this.petAura != null) {
            this.petAura.release();
            this.petAura = null;
        }
        if (this.petHalo != null) {
            this.petHalo.release();
            this.petHalo = null;
        }
        if (this.mountEffect != null) {
            this.mountEffect.release();
            this.mountEffect = null;
        }
        if (this.mountGlow != null) {
            this.mountGlow.release();
            this.mountGlow = null;
        }
        if (this.mountShine != null) {
            this.mountShine.release();
            this.mountShine = null;
        }
        if (this.mountAura != null) {
            this.mountAura.release();
            this.mountAura = null;
        }
        // Overlay actors declared in this class are released in the same pass as the others,
        // before any group holding them is cleared.
        if (this.overlayImage != null) {
            this.overlayImage.release();
            this.overlayImage = null;
        }
        if (this.pkEffect != null) {
            this.pkEffect.release();
            this.pkEffect = null;
        }
        if (this.lockEffect != null) {
            this.lockEffect.release();
            this.lockEffect = null;
        }
        if (this.lockGlow != null) {
            this.lockGlow.release();
            this.lockGlow = null;
        }
        if (this.lockShine != null) {
            this.lockShine.release();
            this.lockShine = null;
        }
        if (this.saleEffect != null) {
            this.saleEffect.release();
            this.saleEffect = null;
        }
        if (this.giftGlow != null) {
            this.giftGlow.release();
            this.giftGlow = null;
        }
        if (this.giftShine != null) {
            this.giftShine.release();
            this.giftShine = null;
        }
        if (this.bottomEffect != null) {
            this.bottomEffect.release();
            this.bottomEffect = null;
        }
        if (this.bottomGlow != null) {
            this.bottomGlow.release();
            this.bottomGlow = null;
        }
        if (this.upgradeEffect != null) {
            this.upgradeEffect.release();
            this.upgradeEffect = null;
        }
        if (this.upgradeGlow != null) {
            this.upgradeGlow.release();
            this.upgradeGlow = null;
        }
        if (this.skillEffect != null) {
            this.skillEffect.release();
            this.skillEffect = null;
        }
        if (this.cloudEffect != null) {
            this.cloudEffect.release();
            this.cloudEffect = null;
        }
        if (this.boxEffect != null) {
            this.boxEffect.release();
            this.boxEffect = null;
        }
        // Shared screen state is reset and all playback stopped here, well before the sound files
        // are unloaded at the end of the method.
        ScreenState.reset();
        SoundPlayer.stopAll();
        // The three GameData caches are emptied; GameData.current is left in place because it is
        // saved further down.
        GameData.rewardCache.clear();
        GameData.itemCache.clear();
        GameData.effectCache.clear();
        // Both readiness flags drop to false before the groups go away, so code checking them
        // stops treating the screen as usable.
        this.loaded = false;
        GameConfig.ready = false;
        // The scroll group is destroyed through its own method instead of cleared and removed like
        // the other groups, then nulled.
        if (scrollGroup != null) {
            scrollGroup.destroy();
            scrollGroup = null;
        }
        // These four groups are detached from their parent first and then emptied; the groups
        // below are emptied first and then detached. Either way each ends with no children, no
        // parent and a null field.
        if (pageGroup != null) {
            pageGroup.remove();
            pageGroup.clear();
            pageGroup = null;
        }
        if (overlayLayer != null) {
            overlayLayer.remove();
            overlayLayer.clear();
            overlayLayer = null;
        }
        if (overlayGroup != null) {
            overlayGroup.remove();
            overlayGroup.clear();
            overlayGroup = null;
        }
        if (backGroup != null) {
            backGroup.remove();
            backGroup.clear();
            backGroup = null;
        }
        if (itemPanel != null) {
            itemPanel.clear();
            itemPanel.remove();
            itemPanel = null;
        }
        if (bottomPanel2 != null) {
            bottomPanel2.clear();
            bottomPanel2.remove();
            bottomPanel2 = null;
        }
        // The static stage group is torn down with the instance groups; after this, every reader
        // of GameConfig.gameStage sees null.
        if (GameConfig.gameStage != null) {
            GameConfig.gameStage.clear();
            GameConfig.gameStage.remove();
            GameConfig.gameStage = null;
        }
        if (bottomBanner2 != null) {
            bottomBanner2.clear();
            bottomBanner2.remove();
            bottomBanner2 = null;
        }
        if (exitPanel != null) {
            exitPanel.clear();
            exitPanel.remove();
            exitPanel = null;
        }
        if (groundGroup != null) {
            groundGroup.clear();
            groundGroup.remove();
            groundGroup = null;
        }
        if (foregroundGroup != null) {
            foregroundGroup.clear();
            foregroundGroup.remove();
            foregroundGroup = null;
        }
        if (hillGroup != null) {
            hillGroup.clear();
            hillGroup.remove();
            hillGroup = null;
        }
        if (cloudGroup != null) {
            cloudGroup.clear();
            cloudGroup.remove();
            cloudGroup = null;
        }
        // Each remaining group follows the clear, remove, null sequence; the null check keeps
        // dispose working when a group was never built.
        if (this.listGroupA != null) {
            this.listGroupA.clear();
            this.listGroupA.remove();
            this.listGroupA = null;
        }
        if (buttonLayer != null) {
            buttonLayer.clear();
            buttonLayer.remove();
            buttonLayer = null;
        }
        if (fadeLayer != null) {
            fadeLayer.clear();
            fadeLayer.remove();
            fadeLayer = null;
        }
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
            backgroundGroup = null;
        }
        if (dialogPanel != null) {
            dialogPanel.clear();
            dialogPanel.remove();
            dialogPanel = null;
        }
        if (dialogGroup != null) {
            dialogGroup.clear();
            dialogGroup.remove();
            dialogGroup = null;
        }
        if (dialogPanel != null) {
            dialogPanel.clear();
            dialogPanel.remove();
            dialogPanel = null;
        }
        if (leftBanner != null) {
            leftBanner.clear();
            leftBanner.remove();
            leftBanner = null;
        }
        if (detailLayer != null) {
            detailLayer.clear();
            detailLayer.remove();
            detailLayer = null;
        }
        if (centerBanner != null) {
            centerBanner.clear();
            centerBanner.remove();
            centerBanner = null;
        }
        if (infoPanel != null) {
            infoPanel.clear();
            infoPanel.remove();
            infoPanel = null;
        }
        if (giftFrame != null) {
            giftFrame.clear();
            giftFrame.remove();
            giftFrame = null;
        }
        if (mapGroup != null) {
            mapGroup.clear();
            mapGroup.remove();
            mapGroup = null;
        }
        if (leftPanel != null) {
            leftPanel.clear();
            leftPanel.remove();
            leftPanel = null;
        }
        if (this.mapPanel != null) {
            this.mapPanel.clear();
            this.mapPanel.remove();
            this.mapPanel = null;
        }
        if (detailPanel != null) {
            detailPanel.clear();
            detailPanel.remove();
            detailPanel = null;
        }
        if (this.lockGroup != null) {
            this.lockGroup.clear();
            this.lockGroup.remove();
            this.lockGroup = null;
        }
        if (this.overlayFrame != null) {
            this.overlayFrame.clear();
            this.overlayFrame.remove();
            this.overlayFrame = null;
        }
        if (this.bottomPanel != null) {
            this.bottomPanel.clear();
            this.bottomPanel.remove();
            this.bottomPanel = null;
        }
        if (menuGroup != null) {
            menuGroup.clear();
            menuGroup.remove();
            menuGroup = null;
        }
        if (panelC != null) {
            panelC.clear();
            panelC.remove();
            panelC = null;
        }
        if (headerLayer != null) {
            headerLayer.clear();
            headerLayer.remove();
            headerLayer = null;
        }
        if (pkLayer != null) {
            pkLayer.clear();
            pkLayer.remove();
            pkLayer = null;
        }
        if (footerPanel != null) {
            footerPanel.clear();
            footerPanel.remove();
            footerPanel = null;
        }
        if (footerLayer != null) {
            footerLayer.clear();
            footerLayer.remove();
            footerLayer = null;
        }
        // The shared pool registry is cleared only after every actor has been released and every
        // group emptied, so nothing still on screen holds a pooled effect.
        ParticlePool.clearAll();
        // Atlases and fonts that the screen always loads are unloaded unconditionally, passing the
        // bare file name.
        Assets.unloadAtlas("timesale.pack");
        Assets.unloadAtlas("pkroom.pack");
        Assets.unloadAtlas("buyItem.pack");
        Assets.unloadAtlas("menuBar.pack");
        Assets.unloadAtlas("petChoice.pack");
        Assets.unloadAtlas("shop.pack");
        Assets.unloadAtlas("help.pack");
        Assets.unloadAtlas("gift.pack");
        Assets.unloadAtlas("medal.pack");
        Assets.unloadAtlas("roleChoice.pack");
        Assets.unloadAtlas("bottom.pack");
        Assets.unloadAtlas("bigMap.pack");
        Assets.unloadAtlas("bigMapBase.pack");
        Assets.unloadAtlas("task.pack");
        Assets.unloadAtlas("xunbao.pack");
        Assets.unloadFont("help.fnt");
        Assets.unloadFont("petIntroduce.fnt");
        // These three atlases are unloaded only when the asset manager reports them loaded; the
        // check uses the path from AssetPaths.resolve, while the unload call still gets the bare
        // name like the calls above.
        if (Assets.isLoaded(AssetPaths.resolve("mainQuest.pack"))) {
            Assets.unloadAtlas("mainQuest.pack");
        }
        if (Assets.isLoaded(AssetPaths.resolve("loginAward.pack"))) {
            Assets.unloadAtlas("loginAward.pack");
        }

        if (Assets.isLoaded(AssetPaths.resolve("roleSkill.pack"))) {
            Assets.unloadAtlas("roleSkill.pack");
        }
        // Atlas and font references are nulled after their files are unloaded, so no field keeps
        // pointing at a released texture or font.
        this.loginAwardAtlas = null;
        this.itemAtlas = null;
        this.effectAtlas = null;
        this.atlasB = null;
        bgAtlas = null;
        this.bigMapAtlas = null;
        this.mainAtlas = null;
        this.highlightAtlas = null;
        this.iconAtlas2 = null;
        this.labelAtlas = null;
        this.atlasD = null;
        this.atlasA = null;
        this.iconAtlas = null;
        this.extraAtlas = null;
        this.bodyFont = null;
        this.boldFont = null;
        this.atlas = null;
        this.dialogAtlas = null;
        backgroundAtlas = null;
        // The current game record is written out during teardown, after the caches are cleared and
        // before the particle files are released.
        SaveManager.saveRecord(GameData.current);
        // Particle effect files are unloaded by file name; a name here must match the one used
        // when it was loaded, or the file stays in the asset manager.
        Assets.unloadParticle("UI_buyLuck.p");
        Assets.unloadParticle("UI_buyProp.p");
        Assets.unloadParticle("UI_begin.p");

        Assets.unloadParticle("UI_chongwubj.p");
        Assets.unloadParticle("UI_xinweiba.p");
        Assets.unloadParticle("UI_shuijing.p");
        Assets.unloadParticle("UI_shandian.p");
        Assets.unloadParticle("UI_jinbi.p");
        Assets.unloadParticle("UI_shengji.p");
        Assets.unloadParticle("UI_shengjiy.p");
        Assets.unloadParticle("UI_yixuanze.p");
        Assets.unloadParticle("UI_jusebj.p");
        Assets.unloadParticle("UI_juese_B.p");
        Assets.unloadParticle("UI_juese_Z.p");
        Assets.unloadParticle("UI_juese_gongzhu.p");
        Assets.unloadParticle("UI_juese_YH.p");
        Assets.unloadParticle("UI_mount_ball.p");
        Assets.unloadParticle("UI_mount_lion.p");
        Assets.unloadParticle("UI_mount_leopard.p");
        Assets.unloadParticle("UI_xuanjuese.p");
        Assets.unloadParticle("UI_jiahao.p");
        Assets.unloadParticle("UI_shengjiannui.p");
        Assets.unloadParticle("UI_goumai.p");
        Assets.unloadParticle("UI_chongwudan.p");
        Assets.unloadParticle("UI_shengjiLV.p");
        Assets.unloadParticle("UI_kaishiyx.p");
        Assets.unloadParticle("UI_fanhui.p");
        Assets.unloadParticle("ui_belial_flash.p");
        Assets.unloadParticle("ui_mebius_flash.p");
        Assets.unloadParticle("ui_zero_flash.p");
        Assets.unloadParticle("blackhole.p");
        Assets.unloadParticle("bluepointappear.p");
        Assets.unloadParticle("bossappears.p");
        Assets.unloadParticle("pointhelo.p");
        Assets.unloadParticle("redpointappear.p");
        Assets.unloadParticle("ui_main_juqing.p");
        Assets.unloadParticle("ui_main_tiaozhan.p");
        Assets.unloadParticle("mapsuo1.p");
        Assets.unloadParticle("mapsuo2.p");
        Assets.unloadParticle("ui_suo1O.p");
        Assets.unloadParticle("ui_suo2O.p");
        Assets.unloadParticle("ui_libao1.p");
        Assets.unloadParticle("ui_haohualibao.p");
        Assets.unloadParticle("ui_haohualibao1.p");
        Assets.unloadParticle("PK_FengMian.p");
        Assets.unloadParticle("PK_JinRuPK.p");
        Assets.unloadParticle("PK_PKXinXi.p");
        // A few names here use a .px extension; they are passed unchanged to the same unload call
        // as the .p files.
        Assets.unloadParticle("PK_quanS.px");
        Assets.unloadParticle("PK_SouSuo.px");
        Assets.unloadParticle("PK_TuHaoChang.p");
        Assets.unloadParticle("PK_PPChengGong.p");
        Assets.unloadParticle("LiBao_GouMai01.p");
        Assets.unloadParticle("LiBao_sale.p");
        Assets.unloadParticle("LiBao_ShangCheng.p");
        Assets.unloadParticle("LiBao_TiYan.px");
        Assets.unloadParticle("LiBao_XianShiZheKou.p");
        Assets.unloadParticle("LiBao_ZheKou1000.p");
        Assets.unloadParticle("XingZuo_xz002.p");
        Assets.unloadParticle("XingZuo_xz003.p");
        Assets.unloadParticle("XingZuo_xz004.p");
        Assets.unloadParticle("XingZuo_xz005.p");
        Assets.unloadParticle("yun_daiji.p");
        Assets.unloadParticle("yun_sankai.p");
        Assets.unloadParticle("ui_xunbao.p");
        Assets.unloadParticle("ui_boxopen.p");
        Assets.unloadParticle("ui_boxopen2.p");
        Assets.unloadParticle("ui_xunbao1.p");
        Assets.unloadParticle("ui_xunbao10.p");
        Assets.unloadParticle("ui_xunbao2.p");
        Assets.unloadParticle("LiBao_DiKuang.p");
        Assets.unloadParticle("UI_kefu2.p");
        Assets.unloadParticle("UI_MeiRi_DuiHuaKuang.p");
        Assets.unloadParticle("UI_MeiRi_LinQuJiangLi.p");
        Assets.unloadParticle("weixinhuodong.p");

        // A second block of particle files, unloaded through the same call as the block above.
        Assets.unloadParticle("ui_anniu_goumai.p");
        Assets.unloadParticle("ui_anniu_jinjie.p");
        Assets.unloadParticle("ui_anniu_shengji.p");
        Assets.unloadParticle("ui_juese_chuji.p");
        Assets.unloadParticle("ui_anniu_jinjie2.p");
        Assets.unloadParticle("UI_JinJie_DengJiDCBA.p");
        Assets.unloadParticle("UI_JinJie_JianTou_L.p");
        Assets.unloadParticle("UI_JinJie_JianTou_R.p");
        Assets.unloadParticle("UI_JinJie_RenWu_book.p");


        // Pool fields are nulled after ParticlePool.clearAll so no field keeps a pool from the
        // emptied registry.
        this.stageD = null;
        this.exitButton = null;
        this.backButton = null;
        this.effectFactory = null;
        this.flyingIconFactory = null;
        this.effectA = null;
        this.closeButton = null;
        // The static pools are nulled in the same pass as the instance pools; they are shared, so
        // other readers lose them too.
        closeButton3 = null;
        itemSlotA = null;
        this.effectC = null;
        itemSlotB = null;
        itemSlotC = null;
        itemSlotD = null;
        itemSlotE = null;
        this.dustEffect = null;
        this.effectB = null;
        this.bannerTwo = null;
        itemSlotF = null;
        this.effectD = null;
        this.backButton2Factory = null;
        this.helpButton2Factory = null;
        this.effectI = null;
        this.hintI = null;
        this.blackHoleEffect = null;
        this.blueAppearEffect = null;
        this.bossAppearEffect = null;
        this.pobj = null;
        this.hintF = null;
        this.chestButton = null;
        this.challengeHint = null;
        this.effectH = null;
        this.helpButton2 = null;
        this.backButton2 = null;
        this.bonusMarker = null;
        this.cardA = null;
        this.bubbleE = null;
        this.background = null;
        this.cardD = null;
        this.altEffect = null;
        this.cardF = null;
        this.badgeA = null;
        this.badgeB = null;
        this.badgeC = null;
        this.badgeD = null;
        this.badgeE = null;
        this.arenaButton = null;
        this.bubbleA = null;
        this.bubbleB = null;
        this.bubbleC = null;
        this.badgeF = null;
        this.badgeG = null;
        this.cloudWaitEffect = null;
        this.cloudOpenEffect = null;
        this.chipA = null;
        this.chipB = null;
        this.blueBadgeFactory = null;
        this.boxOpenEffect = null;
        this.boxOpen2Effect = null;
        this.chipD = null;
        this.chipE = null;
        this.flyIconFactory = null;
        this.chipG = null;
        this.bottomTab = null;
        this.awardTipper = null;
        this.awardHint = null;
        this.activityEffect = null;
        // Sound files are unloaded from the asset manager, and the same eight names are then
        // passed to SoundPlayer.disposeSound below.
        Assets.unloadSound("gamestart.ogg");
        Assets.unloadSound("u_cancel.ogg");
        Assets.unloadSound("u_holy.ogg");
        Assets.unloadSound("u_level_up.ogg");
        Assets.unloadSound("u_open_treasure.ogg");
        Assets.unloadSound("u_selectok.ogg");
        Assets.unloadSound("u_unlock.ogg");
        Assets.unloadSound("opensystem.ogg");
        // The name list here mirrors the unload list above; a sound added to one list needs adding
        // to the other so both places release it.
        SoundPlayer.disposeSound("gamestart.ogg");
        SoundPlayer.disposeSound("u_cancel.ogg");
        SoundPlayer.disposeSound("u_holy.ogg");
        SoundPlayer.disposeSound("u_level_up.ogg");
        SoundPlayer.disposeSound("u_open_treasure.ogg");
        SoundPlayer.disposeSound("u_selectok.ogg");
        SoundPlayer.disposeSound("u_unlock.ogg");
        SoundPlayer.disposeSound("opensystem.ogg");
        // Clearing the static handle last leaves GameConfig.instance valid for any code reached
        // during the steps above.
        GameConfig.instance = null;
    }
}
