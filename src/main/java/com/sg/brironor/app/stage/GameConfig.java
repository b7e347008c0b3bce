/*
 * Builds the scene2d screens of the front-end menu on an 848 by 480 layout: a nine-slot award
 * overlay on the top layer, and the main map scene with floating art, mode buttons, lock markers,
 * badges and effects. The two slide methods tween the panel groups off screen with absolute moveTo
 * actions. Both builders draw from shared atlases (uiAtlas, buttonAtlas, mainAtlas, atlasA) and
 * from the EffectSpawner fields, so those must be loaded before either runs. GameData and Flags
 * decide which widgets appear, which are locked and which regions are used, and the static badge
 * fields are shared by every instance.
 */
package com.sg.brironor.app.stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.DialogPanel;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.TrapActor;
import com.sg.brironor.app.data.GameData;
import com.sg.brironor.core.actor.ColorMask;
import com.sg.brironor.core.actor.effect.EffectInstance;
import com.sg.brironor.core.actor.effect.EffectSpawner;
import com.sg.brironor.core.anim.AnimationLoader;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.brironor.core.base.GameStage;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

public final class GameConfig extends BaseScreen
{
    public static DialogPanel dialogB;
    public static boolean altTheme;
    public static int pageIndex;
    public static int activeCount;
    public static int loginDays;
    /**
     * Static, so every instance shares one badge, and each buildMapScene run replaces it; its
     * visibility is set from updateBadge at the end of that method.
     */
    private static NumberLabel achievementBadge;
    private static ImageActor badgeIcon;
    public static TextureAtlas uiAtlas;
    public static TextureAtlas buttonAtlas;
    public static int mode;
    /**
     * Tint of the full-screen ColorMask that buildAwardScene puts behind the award panel.
     */
    public static Color backgroundColor;
    public static int dailyTaskState;
    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];
    /**
     * Reset to 0 whenever buildMapScene runs.
     */
    public int state;
    TextureAtlas atlasA;
    public ButtonActor altButton;
    public Label codeLabel;
    public ButtonActor closeButton2;
    TextureAtlas atlasB;
    TextureAtlas iconAtlas2;
    TextureAtlas atlasD;
    /**
     * Spawners for one-shot effects; each build method places effects from them in its own groups,
     * so these must be non-null before the build that uses them runs.
     */
    private EffectSpawner kefuEffect;
    private EffectSpawner awardBoxEffect;
    private EffectSpawner awardHint;
    private EffectSpawner buyEffect;
    EffectSpawner blueAppearEffect;
    private EffectSpawner awardTipper;
    EffectSpawner effectFactory;
    private EffectSpawner chestButton;
    private EffectSpawner challengeHint;
    private EffectSpawner cardD;
    /**
     * Effect instances returned by spawnIn, kept so other code can reach effects that are already
     * placed in the scene.
     */
    EffectInstance awardEffect;
    private EffectInstance beginEffect;
    NumberLabel giftBadge;
    ImageActor giftFrame;
    /**
     * Cached from GameData when the map is built; the gift frame and badge are added only when
     * this is non-zero.
     */
    int giftCount;
    private ClearableGroup extraPanel;
    ClearableGroup panelRight;
    Group panelB;
    ClipGroup panelC;
    ClearableGroup headerLayer;
    EffectInstance awardButtonEffect;
    ClearableGroup leftPanel2;
    ClearableGroup rightPanel2;
    private TextureAtlas loginAwardAtlas;
    /**
     * Slot index from 0 to 8 that gets the marker overlay in the award panel; any value outside
     * that range marks no slot.
     */
    private int awardIndex;
    private ClearableGroup mapPanel;
    ClearableGroup detailPanel;
    Group backgroundGroup;
    protected TextureAtlas mainAtlas;
    /**
     * Shows the remainder of GameData.getGold() divided by 100, e.g. 1234 gives 34.
     */
    private NumberLabel actionCallback;
    EffectInstance confirmButton;
    EffectInstance challengeEffect;
    EffectInstance leftArrow;
    
    /**
     * Builds the award overlay on the top layer: a tinted mask first, then one group that holds
     * every image, the nine reward slots, the effects and the getAward button. The mask is added
     * before the group, so it draws underneath it.
     */
    private void buildAwardScene() {
        GameData.setLoginAwardState(0);
        final ColorMask color = new ColorMask();
        // The mask covers the whole 848 by 480 layout, so it sits behind the panel across the
        // screen.
        color.setArea(0.0f, 0.0f, 848.0f, 480.0f);
        color.setColor(GameConfig.backgroundColor);
        SceneManager.addToLayer(Layer.top, color);
        // Slot anchors: five slots on the row at y 161 and four at y 286, each 102 apart, with the
        // second row shifted 45 to the right so it sits between the slots of the first row.
        final float[][] array = { { 225.0f, 161.0f }, { 327.0f, 161.0f }, { 429.0f, 161.0f }, { 531.0f, 161.0f }, { 633.0f, 161.0f }, { 270.0f, 286.0f }, { 372.0f, 286.0f }, { 474.0f, 286.0f }, { 576.0f, 286.0f } };
        // For each slot, in order: the region for the label above the slot, the region for the
        // icon, and the region for the amount below the label. The row index matches the position
        // index above.
        final String[][] array2 = { { "d1", "gold", "1000" }, { "d2", "rush", "x3" }, { "d3", "diamond", "14" }, { "d4", "shield", "x3" }, { "d5", "gold", "13" }, { "d6", "diamond", "15" }, { "d7", "gold", "x3000" }, { "d8", "s", "x3" }, { "17", "21", "16" } };
        this.loginAwardAtlas = Assets.loadPack("loginAward.pack");
        final ClearableGroup group = new ClearableGroup();
        SceneManager.addToLayer(Layer.top, group);
        final ImageActor imageActor = new ImageActor(GameConfig.uiAtlas.findRegion("011"), 424.0f, 227.0f, 4);
        final ImageActor imageActor2 = new ImageActor(this.loginAwardAtlas.findRegion("6"), 424.0f, 70.0f, 4);
        final ImageActor imageActor3 = new ImageActor(this.loginAwardAtlas.findRegion("4"), 138.0f, 75.0f, 4);
        final ImageActor imageActor4 = new ImageActor(this.loginAwardAtlas.findRegion("5"), 98.0f, 345.0f, 4);
        group.addActor(imageActor);
        group.addActor(imageActor2);
        group.addActor(imageActor3);
        group.addActor(imageActor4);
        for (int i = 0; i < array.length; ++i) {
            // Slots 2, 5 and 8 use frame region "12" and every other slot uses "11"; label and
            // amount sit 53 and 28 above the anchor.
            final ImageActor imageActor5 = new ImageActor(this.loginAwardAtlas.findRegion((i == 2 || i == 5 || i == 8) ? "12" : "11"), array[i][0], array[i][1], 4);
            final ImageActor imageActor6 = new ImageActor(this.loginAwardAtlas.findRegion(array2[i][0]), array[i][0], array[i][1] + 53.0f, 5);
            ImageActor imageActor7;
            // Slots 2 and 5 take their icon from uiAtlas and not from the award pack, and are
            // raised 7 more, e.g. slot 2 icon lands at (427, 149) and not (427, 142).
            if (i == 2 || i == 5) {
                imageActor7 = new ImageActor(GameConfig.uiAtlas.findRegion(array2[i][1]), array[i][0] - 2.0f, array[i][1] - 19.0f, 4);
            }
            else {
                imageActor7 = new ImageActor(this.loginAwardAtlas.findRegion(array2[i][1]), array[i][0] - 2.0f, array[i][1] - 19.0f, 4);
            }
            if (i == 2 || i == 5) {
                imageActor7.setPosition(imageActor7.getX(), imageActor7.getY() + 7.0f);
            }
            final ImageActor imageActor8 = new ImageActor(this.loginAwardAtlas.findRegion(array2[i][2]), array[i][0], array[i][1] + 28.0f, 5);
            // For premium users slot 8 swaps its icon, amount and label regions. The width and
            // height are reset from each new region, because setRegion alone leaves the old size
            // in place.
            if (i == 8 && GameData.isPremium()) {
                imageActor7.setRegion(GameConfig.uiAtlas.findRegion("diamond"));
                imageActor7.setWidth(imageActor7.getRegion().getRegionWidth());
                imageActor7.setHeight(imageActor7.getRegion().getRegionHeight());
                imageActor7.setPosition(imageActor7.getX(), imageActor7.getY() + 7.0f);
                imageActor8.setRegion(this.loginAwardAtlas.findRegion("29"));
                imageActor8.setWidth(imageActor8.getRegion().getRegionWidth());
                imageActor8.setHeight(imageActor8.getRegion().getRegionHeight());
                imageActor6.setRegion(this.loginAwardAtlas.findRegion("d9"));
                imageActor6.setWidth(imageActor6.getRegion().getRegionWidth());
                imageActor6.setHeight(imageActor6.getRegion().getRegionHeight());
            }
            // Order sets the draw order, frame first so icon, label and amount draw over it.
            group.addActor(imageActor5);
            group.addActor(imageActor7);
            group.addActor(imageActor6);
            group.addActor(imageActor8);
            // marks the slot of the current award
            if (i == this.awardIndex) {
                group.addActor(new ImageActor(this.loginAwardAtlas.findRegion("22"), imageActor5.getX(), imageActor5.getY(), 4));
            }
        }
        final ImageActor imageActor9 = new ImageActor(this.loginAwardAtlas.findRegion("10"), 737.0f, 277.0f, 4);
        final ImageActor imageActor10 = new ImageActor(this.loginAwardAtlas.findRegion("7"), 767.0f, 105.0f, 4);
        // The region at the right depends on whether the user is premium.
        final ImageActor imageActor11 = new ImageActor(this.loginAwardAtlas.findRegion(GameData.isPremium() ? "8" : "9"), 770.0f, 97.0f, 4);
        group.addActor(imageActor9);
        group.addActor(imageActor10);
        group.addActor(imageActor11);
        // The box effect is placed at the bottom-left corner of imageActor10 and not at its
        // centre.
        this.awardButtonEffect = this.awardBoxEffect.spawnIn(imageActor10.getX(), imageActor10.getY(), group);
        final ButtonActor buttonActor = new ButtonActor(GameConfig.buttonAtlas.findRegion("getAward"), GameConfig.buttonAtlas.findRegion("getAward"), 353.0f, 417.5f, "getAward", 0);
        // The same mask and group are handed to the click handler, which is the only place in the
        // overlay that keeps them after this method returns.
        buttonActor.setOnClick(new PanelSlideOutAction(this, color, group));
        group.addActor(buttonActor);
        // The hint effect is centred on the button, using its position plus half its size.
        this.awardEffect = this.awardHint.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0f, buttonActor.getY() + buttonActor.getHeight() / 2.0f, group);
        // Shifts the whole panel 30 left; positions given above are relative to the group.
        group.setPosition(-30.0f, 0.0f);
    }
    
    /**
     * Tweens the five main groups off screen over 0.3 s with pow5In, which starts slowly and
     * speeds up. moveTo is absolute, so each group ends at the given x whatever its start. All
     * five fields must be non-null.
     */
    final void slidePanelsOut() {
        final MoveToAction moveTo = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        // panelB goes to -1696, two widths left, so it leaves the screen even if it was placed one
        // width to the right.
        final MoveToAction moveTo2 = Actions.moveTo(-1696.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo3 = Actions.moveTo(848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo4 = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo5 = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        this.backgroundGroup.addAction(moveTo);
        this.panelB.addAction(moveTo2);
        this.panelC.addAction(moveTo5);
        // panelRight alone goes right, to +848, while the others go left.
        this.panelRight.addAction(moveTo3);
        this.headerLayer.addAction(moveTo4);
    }
    
    /**
     * Same tween as slidePanelsOut for the second pair of side panels: leftPanel2 leaves to the
     * left and rightPanel2 to the right; both must be non-null.
     */
    final void slideSubPanels() {
        final MoveToAction moveTo = Actions.moveTo(-848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        final MoveToAction moveTo2 = Actions.moveTo(848.0f, 0.0f, 0.3f, Interpolation.pow5In);
        this.leftPanel2.addAction(moveTo);
        this.rightPanel2.addAction(moveTo2);
    }
    
    /**
     * Builds the main map scene in the map layer. Add order decides drawing and hit order: later
     * children draw on top and get touches first, so hit areas and lock icons are added after what
     * they cover.
     */
    final void buildMapScene() {
        if (Flags.guideSeen && Flags.introPlayed) {
            GameStage stage = GameMain.currentStage;
        }
        this.state = 0;
        SoundPlayer.playSound("u_cover.ogg");
        SoundPlayer.stopMusic();
        if (!GameData.isSoundOn()) {
            SoundPlayer.playMusic();
        }
        // x of the kefu trap, its hit area and its effect: 240 on wide screens, 160 otherwise.
        final int padding = Flags.wideScreen ? 240 : 160;
        int n3;
        // When bonusEnabled, titleButton is shown, and both it and imageActor2 move 60 left to
        // make room, e.g. imageActor2 goes from 982 to 922.
        if (Flags.bonusEnabled) {
            n3 = 60;
        }
        else {
            n3 = 0;
        }
        GameConfig.mode = 0;
        this.mapPanel = new ClearableGroup();
        SceneManager.addToLayer(Layer.map, this.mapPanel);
        // The background texture has to be loaded before the ImageActor that names it is built.
        Assets.loadBackground("007.jpg");
        final ImageActor imageActor = new ImageActor("007.jpg", 0.0f, 0.0f, 0);
        final ImageActor imageActor2 = new ImageActor(this.mainAtlas.findRegion("041"), 982 - n3, 405.0f, 2);
        final ImageActor imageActor3 = new ImageActor(this.mainAtlas.findRegion("038"), 50.0f, 40.0f, 0);
        final ImageActor imageActor4 = new ImageActor(GameConfig.uiAtlas.findRegion("037"), 470.0f, 100.0f, 0);
        final ImageActor imageActor5 = new ImageActor(this.mainAtlas.findRegion("036"), 700.0f, 130.0f, 0);
        final ImageActor imageActor6 = new ImageActor(this.mainAtlas.findRegion("035"), 220.0f, -20.0f, 0);
        final ImageActor imageActor7 = new ImageActor(GameConfig.uiAtlas.findRegion("bpbatm"), 0.0f, 0.0f, 0);
        // The logo animation is loaded before the TrapActor that uses it is created.
        AnimationLoader.loadAnimation("logo");
        final TrapActor trap = TrapActor.createWithBounds("logo", "g_0", 200.0f, 80.0f, null, 4);
        // Each of the four art images bobs by 5 over 0.7 s each way plus a 0.1 s pause, a 1.5 s
        // cycle that repeats forever. The start delays (0, 0.5, 0.7, 0.2) and opposite first
        // directions keep them out of step.
        imageActor3.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f))));
        imageActor6.addAction(Actions.sequence(Actions.delay(0.5f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f)))));
        imageActor5.addAction(Actions.sequence(Actions.delay(0.7f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f)))));
        imageActor4.addAction(Actions.sequence(Actions.delay(0.2f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, -5.0f, 0.7f, Interpolation.sine), Actions.moveBy(0.0f, 5.0f, 0.7f, Interpolation.sine), Actions.delay(0.1f)))));
        (this.detailPanel = new ClearableGroup()).setPosition(300.0f, 0.0f);
        this.detailPanel.setVisible(false);
        this.detailPanel.addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(true), Actions.moveBy(-300.0f, 0.0f, 0.3f, Interpolation.swingOut)));
        final ButtonActor buttonActor = new ButtonActor(this.mainAtlas.findRegion("031"), this.mainAtlas.findRegion("031"), 30.0f, 310.0f, "storyMode", 0);
        final ButtonActor buttonActor2 = new ButtonActor(this.mainAtlas.findRegion("032"), this.mainAtlas.findRegion("032"), 310.0f, 310.0f, "challengeMode", 0);
        final ButtonActor buttonActor3 = new ButtonActor(this.mainAtlas.findRegion("043"), this.mainAtlas.findRegion("043"), 582.0f, 304.0f, "pk", 0);
        final ButtonActor buttonActor4 = new ButtonActor(this.mainAtlas.findRegion("023"), this.mainAtlas.findRegion("023"), 468.0f, 408.0f, "setUpMode", 0);
        final TrapActor trap2 = TrapActor.createWithBounds("kefu", "g_0", padding, 430.0f, null, 1);
        // A bare Actor draws nothing; its bounds serve as a 70 by 90 touch area, 57 left of the
        // kefu trap.
        final Actor actor = new Actor();
        actor.setBounds((float)(padding - 57), 387.0f, 70.0f, 90.0f);
        actor.setName("kefu");
        final ButtonActor buttonActor5 = new ButtonActor(this.mainAtlas.findRegion("039"), this.mainAtlas.findRegion("039"), 538.0f, 404.0f, "helpButton", 0);
        final ButtonActor buttonActor6 = new ButtonActor(this.mainAtlas.findRegion("045"), this.mainAtlas.findRegion("045"), 378 - n3, 405.0f, "titleButton", 0);
        final ButtonActor buttonActor7 = new ButtonActor(this.mainAtlas.findRegion("047"), this.mainAtlas.findRegion("047"), 387.0f, 403.0f, "codeButton", 0);
        final ButtonActor buttonActor8 = new ButtonActor(this.mainAtlas.findRegion("040"), this.mainAtlas.findRegion("040"), 613.0f, 406.0f, "listButton", 0);
        final ButtonActor buttonActor9 = new ButtonActor(this.mainAtlas.findRegion("030"), this.mainAtlas.findRegion("030"), 14.0f, 412.0f, "quitMode", 0);
        final ButtonActor buttonActor10 = new ButtonActor(this.mainAtlas.findRegion("057"), this.mainAtlas.findRegion("057"), 95.0f, 415.0f, "moreGame", 0);
        final ButtonActor buttonActor11 = new ButtonActor(this.mainAtlas.findRegion("029"), this.mainAtlas.findRegion("029"), 760.0f, 410.0f, "activeValueMode", 0);
        this.actionCallback = new NumberLabel(this.mainAtlas.findRegion("007"), 772.0f, 431.0f, 2, -3.0f, GameData.getGold() % 100);
        final ImageActor imageActor8 = new ImageActor(this.atlasA.findRegion("007"), 785.0f, 431.0f, 0);
        // Fixed label of 100, placed right of the image after the remainder label.
        final NumberLabel numberLabel = new NumberLabel(this.mainAtlas.findRegion("007"), 790.0f, 431.0f, 0, -3.0f, 100);
        final ButtonActor buttonActor12 = new ButtonActor(this.mainAtlas.findRegion("028"), this.mainAtlas.findRegion("028"), 690.0f, 406.0f, "achievementMode", 0);
        this.giftFrame = new ImageActor(this.mainAtlas.findRegion("025"), 816.0f, 418.0f, 0, true);
        this.giftCount = GameData.getGiftCount();
        // Frame and badge share the name "gift", so a lookup by name finds either one.
        this.giftBadge = new NumberLabel(this.atlasA.findRegion("009"), 827.0f, 426.0f, 4, 0.0f, this.giftCount);
        this.giftBadge.setName("gift");
        this.giftFrame.setName("gift");
        GameConfig.badgeIcon = new ImageActor(this.mainAtlas.findRegion("025"), 728.0f, 418.0f, 0, true);
        GameConfig.achievementBadge = new NumberLabel(this.atlasA.findRegion("009"), 739.0f, 426.0f, 4, 0.0f, 0);
        // Called once here after the badge is created; its return value is used only by the second
        // call at the end of the method.
        updateBadge();
        buttonActor.setOnClick(new MapEnterTap(this));
        buttonActor3.setOnClick(new BigMapTap(this));
        buttonActor2.setOnClick(new MapTravelTap(this));
        buttonActor4.setOnClick(new SettingsOpenTap(this));
        actor.addListener(new CloseClickTap(this));
        buttonActor5.setOnClick(new RefreshTap(this));
        buttonActor6.setOnClick(new OpenTowerTap(this));
        buttonActor8.setOnClick(new OpenPanelTap(this));
        buttonActor9.setOnClick(new EmptyCloseTap(this));
        buttonActor10.setOnClick(new NoopClickTap(this));
        buttonActor11.setOnClick(new TreasureTap(this));
        buttonActor12.setOnClick(new BagTap(this));
        buttonActor7.setOnClick(new ShopTap(this));
        // Background first so every other actor draws over it.
        this.mapPanel.addActor(imageActor);
        this.mapPanel.addActor(imageActor3);
        this.mapPanel.addActor(imageActor5);
        this.mapPanel.addActor(imageActor4);
        this.mapPanel.addActor(imageActor6);
        // The buy effect and its invisible 100 by 78 touch area named "buy" appear only when
        // neither trialMode nor purchased is set.
        if (!Flags.trialMode && !Flags.purchased) {
            this.beginEffect = this.buyEffect.spawnIn(785.0f, 53.0f, this.mapPanel);
            final Actor actor2 = new Actor();
            actor2.setBounds(736.0f, 14.0f, 100.0f, 78.0f);
            this.mapPanel.addActor(actor2);
            actor2.setName("buy");
            actor2.addListener(new ClickCloseTap(this));
        }
        // Trial mode shows the bpbatm image in place of the logo trap.
        if (Flags.trialMode) {
            this.mapPanel.addActor(imageActor7);
        }
        else {
            this.mapPanel.addActor(trap);
        }
        this.mapPanel.addActor(buttonActor);
        this.mapPanel.addActor(buttonActor2);
        // Index 6 of the unlock array gates challengeMode, index 7 gates pk and index 1 gates
        // achievementMode, so the array must hold at least 8 entries. A locked button is greyed to
        // 60 percent, locked, and covered by a lock icon added after it.
        if (GameData.getUnlocks()[6] == 0) {
            final ImageActor imageActor9 = new ImageActor(GameConfig.uiAtlas.findRegion("ui_suo1"), 411.0f, 337.0f, 0);
            buttonActor2.setColor(0.6f, 0.6f, 0.6f, 1.0f);
            buttonActor2.lockButton();
            this.mapPanel.addActor(imageActor9);
        }
        this.mapPanel.addActor(buttonActor3);
        if (GameData.getUnlocks()[7] == 0) {
            final ImageActor imageActor10 = new ImageActor(GameConfig.uiAtlas.findRegion("ui_suo1"), 683.0f, 337.0f, 0);
            buttonActor3.setColor(0.6f, 0.6f, 0.6f, 1.0f);
            buttonActor3.lockButton();
            this.mapPanel.addActor(imageActor10);
        }
        // Each mode effect is centred on its button, e.g. the one at (30, 310) gets its effect at
        // 30 plus half its width.
        this.confirmButton = this.chestButton.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0f, buttonActor.getY() + buttonActor.getHeight() / 2.0f, this.mapPanel);
        this.challengeEffect = this.challengeHint.spawnIn(buttonActor2.getX() + buttonActor2.getWidth() / 2.0f, buttonActor2.getY() + buttonActor2.getHeight() / 2.0f, this.mapPanel);
        this.leftArrow = this.cardD.spawnIn(buttonActor3.getX() + buttonActor3.getWidth() / 2.0f, buttonActor3.getY() + buttonActor3.getHeight() / 2.0f, this.mapPanel);
        this.mapPanel.addActor(buttonActor9);
        // moreGame is added only on wide screens.
        if (Flags.wideScreen) {
            this.mapPanel.addActor(buttonActor10);
        }
        // The side panel is built only when dailyTaskState is non-zero; extraPanel must be
        // non-null after buildSidePanel, or setPosition throws.
        if (GameConfig.dailyTaskState != 0) {
            buildSidePanel();
            this.extraPanel.setPosition(-275.0f, 135.0f);
            this.mapPanel.addActor(this.extraPanel);
        }
        this.detailPanel.addActor(imageActor2);
        this.detailPanel.addActor(buttonActor4);
        this.detailPanel.addActor(buttonActor5);
        // titleButton is shown only with bonusEnabled, matching the 60 shift applied to it above.
        if (Flags.bonusEnabled) {
            this.detailPanel.addActor(buttonActor6);
        }
        this.detailPanel.addActor(buttonActor7);
        this.detailPanel.addActor(buttonActor8);
        this.detailPanel.addActor(buttonActor12);
        if (GameData.getUnlocks()[1] == 0) {
            final ImageActor imageActor11 = new ImageActor(GameConfig.uiAtlas.findRegion("ui_suo3"), 707.0f, 430.0f, 0);
            buttonActor12.setColor(0.6f, 0.6f, 0.6f, 1.0f);
            buttonActor12.lockButton();
            this.detailPanel.addActor(imageActor11);
        }
        this.detailPanel.addActor(buttonActor11);
        this.detailPanel.addActor(this.actionCallback);
        this.detailPanel.addActor(imageActor8);
        this.detailPanel.addActor(numberLabel);
        // detailPanel goes in after the main buttons, so its buttons draw over them; the kefu
        // trap, its touch area and its effect follow, so they sit above everything.
        this.mapPanel.addActor(this.detailPanel);
        this.mapPanel.addActor(trap2);
        this.mapPanel.addActor(actor);
        this.kefuEffect.spawnIn((float)padding, 430.0f, this.mapPanel);
        // Actors added to detailPanel after it joined mapPanel still show, since they become
        // children of a group already on stage.
        if (this.giftCount != 0) {
            this.detailPanel.addActor(this.giftFrame);
            this.detailPanel.addActor(this.giftBadge);
        }
        this.detailPanel.addActor(GameConfig.badgeIcon);
        this.detailPanel.addActor(GameConfig.achievementBadge);
        // The second updateBadge call decides whether the achievement badge and icon are shown:
        // any non-zero result shows both, zero hides both.
        if (updateBadge() != 0) {
            GameConfig.badgeIcon.setVisible(true);
            GameConfig.achievementBadge.setVisible(true);
        }
        else {
            GameConfig.badgeIcon.setVisible(false);
            GameConfig.achievementBadge.setVisible(false);
        }
    }
    
}
