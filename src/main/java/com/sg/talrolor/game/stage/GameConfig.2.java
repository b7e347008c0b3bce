/*
 * Builds the scene2d overlays for one game screen: a settings panel with four on/off switches and
 * a control-layout toggle that slides up from below, a treasure panel whose two halves slide in
 * from opposite sides and hold horizontally scrolling reward lists, and invisible tap areas over
 * level points. Each panel first adds a full-screen 848×480 mask to the map layer and then its
 * content, so the content is drawn above the mask. The static builders write `state` and the panel
 * fields on the screen they are given, and then hand the actors they built to listeners that
 * handle taps. The static atlases, the font and `backgroundColor` are read directly, so they must
 * be assigned before any builder runs.
 */
package com.sg.talrolor.game.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.talrolor.engine.reward.Layer;
import com.sg.talrolor.engine.reward.LayerManager;
import com.sg.talrolor.engine.ui.MaskActor;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.talrolor.game.AnimationActor;
import com.sg.talrolor.game.GameButton;
import com.sg.talrolor.game.GameData;
import com.sg.belnerel.ImageActor;
import com.sg.talrolor.game.LevelPoint;
import com.sg.talrolor.game.NumberActor;

/**
 * 游戏界面：构建设置面板、寻宝面板和关卡点击区域
 */
public final class GameConfig extends BaseScreen {
    public static ClearableGroup overlay;
    public static ParticleActor audioManager;
    public static TextureAtlas bgAtlas;
    private static ImageActor badgeIcon;
    public static TextureAtlas uiAtlas; // UI资源图集
    public static BitmapFont smallFont; // 字体
    public static TextureAtlas backgroundAtlas;
    public static TextureAtlas buttonAtlas;
    /**
     * Tint given to the full-screen masks created by both panel builders.
     */
    public static Color backgroundColor;

    public static String[] labelTexts = new  String[7]; // 标签文本数组
    public static int[] values = new int[7]; // 数值数组
    /**
     * Set to 8 by `showSettingsPanel` when it is called without a confirm button, and to 10 by
     * `showTreasurePanel`. A settings call with a confirm button leaves the current value
     * unchanged.
     */
    public int state; // 状态
    /**
     * Supplies region "006", which the treasure lists repeat in a row inside several slots.
     */
    TextureAtlas iconAtlas2;// 图标图集引用
    /**
     * Source of every settings-panel region except the frame (from `uiAtlas`) and the yes button
     * (from `buttonAtlas`).
     */
    TextureAtlas atlasD;
    /**
     * `chipD` and `chipE` play into the left and right treasure halves, so their effects move with
     * the halves as they slide.
     */
    ParticlePool chipD;
    ParticlePool chipE;
    ParticlePool buttonFactory;
    private ParticlePool chipG;
    private ParticlePool bottomTab;
    private ParticlePool awardTipper;
    /**
     * Parent of the tap areas made by `addHotspot`; it must exist before that method is called.
     */
    ClearableGroup buttonLayer; // 按钮层
    protected TextureAtlas atlas2;
    /**
     * `leftPanel2` and `rightPanel2` are replaced by new groups on every `showTreasurePanel` call.
     */
    ClearableGroup leftPanel2; // 左侧面板
    ClearableGroup rightPanel2; // 右侧面板
    /**
     * Replaced by a new group on every `showSettingsPanel` call.
     */
    ClearableGroup bottomPanel2; // 底部面板
    ImageActor frameImage2;

    /**
     * 显示设置面板，从下方滑入
     * @param screen 所属界面
     * @param withConfirm 是否显示确认按钮；为 false 时状态置为 8
     */
    static void showSettingsPanel(GameConfig screen, boolean withConfirm) {
        // Without a confirm button the screen state becomes 8; with one, the state stays as it
        // was.
        if (!withConfirm) {
            screen.state = 8;
        }
        screen.bottomPanel2 = new ClearableGroup();
        // Starts one full screen height (480) below its final place, and the action at the end
        // slides it up to y 10.
        screen.bottomPanel2.setPosition(0.0F, -480.0F);
        // The mask covers the whole 848×480 area and is added to the map layer before the panel,
        // so the panel is drawn over it.
        MaskActor mask = new MaskActor();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(backgroundColor);
        LayerManager.add(Layer.map, mask);
        // The position (424, 240) is half the mask's width and height.
        ImageActor frame = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
        // The four labels, icons, tracks and dividers form a two-by-two grid. The left column is
        // at x≈202–248 and the right at x≈472–505; the upper row is at y≈118–156 and the lower at
        // y≈200–238.
        ImageActor upperLeftLabel = new ImageActor(screen.atlasD.findRegion("020"), 248.0F, 118.0F, 0);
        ImageActor upperRightLabel = new ImageActor(screen.atlasD.findRegion("017"), 490.0F, 118.0F, 0);
        ImageActor lowerLeftLabel = new ImageActor(screen.atlasD.findRegion("019"), 248.0F, 200.0F, 0);
        ImageActor lowerRightLabel = new ImageActor(screen.atlasD.findRegion("015"), 490.0F, 200.0F, 0);
        ImageActor upperLeftIcon = new ImageActor(screen.atlasD.findRegion("008"), 202.0F, 148.0F, 0);
        ImageActor upperRightIcon = new ImageActor(screen.atlasD.findRegion("008"), 472.0F, 148.0F, 0);
        ImageActor lowerLeftIcon = new ImageActor(screen.atlasD.findRegion("008"), 202.0F, 230.0F, 0);
        ImageActor lowerRightIcon = new ImageActor(screen.atlasD.findRegion("008"), 472.0F, 230.0F, 0);
        ImageActor upperLeftTrack = new ImageActor(screen.atlasD.findRegion("014"), 235.0F, 156.0F, 0);
        ImageActor upperRightTrack = new ImageActor(screen.atlasD.findRegion("014"), 505.0F, 156.0F, 0);
        ImageActor lowerLeftTrack = new ImageActor(screen.atlasD.findRegion("014"), 235.0F, 238.0F, 0);
        ImageActor lowerRightTrack = new ImageActor(screen.atlasD.findRegion("014"), 505.0F, 238.0F, 0);
        ImageActor upperLeftDivider = new ImageActor(screen.atlasD.findRegion("018"), 132.0F, 192.0F, 0);
        ImageActor upperRightDivider = new ImageActor(screen.atlasD.findRegion("018"), 393.0F, 192.0F, 0);
        ImageActor lowerLeftDivider = new ImageActor(screen.atlasD.findRegion("018"), 132.0F, 276.0F, 0);
        ImageActor lowerRightDivider = new ImageActor(screen.atlasD.findRegion("018"), 393.0F, 276.0F, 0);
        ImageActor bottomDivider = new ImageActor(screen.atlasD.findRegion("018"), 263.0F, 346.0F, 0);
        screen.bottomPanel2.addActor(frame);
        screen.bottomPanel2.addActor(upperLeftLabel);
        screen.bottomPanel2.addActor(upperRightLabel);
        screen.bottomPanel2.addActor(lowerLeftLabel);
        screen.bottomPanel2.addActor(lowerRightLabel);
        screen.bottomPanel2.addActor(upperLeftIcon);
        screen.bottomPanel2.addActor(upperRightIcon);
        screen.bottomPanel2.addActor(lowerLeftIcon);
        screen.bottomPanel2.addActor(lowerRightIcon);
        screen.bottomPanel2.addActor(upperLeftTrack);
        screen.bottomPanel2.addActor(upperRightTrack);
        screen.bottomPanel2.addActor(lowerLeftTrack);
        screen.bottomPanel2.addActor(lowerRightTrack);
        screen.bottomPanel2.addActor(upperLeftDivider);
        screen.bottomPanel2.addActor(upperRightDivider);
        screen.bottomPanel2.addActor(lowerLeftDivider);
        screen.bottomPanel2.addActor(lowerRightDivider);
        screen.bottomPanel2.addActor(bottomDivider);
        // 开关按钮：开启时位于右侧（"022"），关闭时位于左侧（"021"）
        GameButton firstButton;
        ImageActor firstKnob;
        // Each switch is drawn at one of two places. When on, it uses knob "022" at x 310 with its
        // button at 276; when off, it uses knob "021" at 235 with its button at 199. The button
        // moves by the same 77 px as the knob, so it always sits under it. "button1" is placed on
        // the lower-left track (y 238).
        if (GameData.instance.isFirstSwitchOn()) {
            firstKnob = new ImageActor(screen.atlasD.findRegion("022"), 310.0F, 238.0F, 0);
            firstButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 276.0F, 231.0F, "button1", 0);
        } else {
            firstKnob = new ImageActor(screen.atlasD.findRegion("021"), 235.0F, 238.0F, 0);
            firstButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 199.0F, 231.0F, "button1", 0);
        }
        GameButton secondButton;
        ImageActor secondKnob;
        // "button2" is placed on the upper-left track (y 155), so the button numbering does not
        // follow the row order of the labels.
        if (GameData.instance.isSecondSwitchOn()) {
            secondKnob = new ImageActor(screen.atlasD.findRegion("022"), 310.0F, 155.0F, 0);
            secondButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 276.0F, 149.0F, "button2", 0);
        } else {
            secondKnob = new ImageActor(screen.atlasD.findRegion("021"), 235.0F, 155.0F, 0);
            secondButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 199.0F, 149.0F, "button2", 0);
        }
        GameButton thirdButton;
        ImageActor thirdKnob;
        // The right column uses the same 77 px offset: the knob is at 582 and the button at 547
        // when on, or 505 and 470 when off.
        if (GameData.instance.isThirdSwitchOn()) {
            thirdKnob = new ImageActor(screen.atlasD.findRegion("022"), 582.0F, 238.0F, 0);
            thirdButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 547.0F, 231.0F, "button3", 0);
        } else {
            thirdKnob = new ImageActor(screen.atlasD.findRegion("021"), 505.0F, 238.0F, 0);
            thirdButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 470.0F, 231.0F, "button3", 0);
        }
        ImageActor fourthKnob;
        GameButton fourthButton;
        if (GameData.instance.isFourthSwitchOn()) {
            fourthKnob = new ImageActor(screen.atlasD.findRegion("022"), 582.0F, 155.0F, 0);
            fourthButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 547.0F, 149.0F, "button4", 0);
        } else {
            fourthKnob = new ImageActor(screen.atlasD.findRegion("021"), 505.0F, 155.0F, 0);
            fourthButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 470.0F, 149.0F, "button4", 0);
        }
        ImageActor controlTitle = new ImageActor(screen.atlasD.findRegion("009"), 364.0F, 270.0F, 0);
        ImageActor controlIcon = new ImageActor(screen.atlasD.findRegion("008"), 344.0F, 299.0F, 0);
        GameButton controlButton = new GameButton(screen.atlasD.findRegion("013"), screen.atlasD.findRegion("013"), 381.0F, 300.0F,
                "caozuo", 0);
        ImageActor leftControlMark = new ImageActor(screen.atlasD.findRegion("023"), 352.0F, 308.0F, 0);
        ImageActor rightControlMark = new ImageActor(screen.atlasD.findRegion("024"), 477.0F, 308.0F, 0);
        // 操作方式切换时交换左右两侧的图片
        if (!GameData.instance.isDefaultControlLayout()) {
            leftControlMark.setRegion(screen.atlasD.findRegion("024"));
            rightControlMark.setRegion(screen.atlasD.findRegion("023"));
        }
        // Region "011" here comes from `atlasD`, so it is a different image from the `uiAtlas`
        // "011" used for the frame.
        ImageActor controlSeparator = new ImageActor(screen.atlasD.findRegion("011"), 413.0F, 306.0F, 0);
        // Always created, but added to the panel only when `withConfirm` is true.
        GameButton yesButton = new GameButton(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 370.0F, 363.0F, "yes", 0);
        // Buttons are added before knobs, and scene2d draws children in the order they were added,
        // so each knob appears on top of its button.
        screen.bottomPanel2.addActor(firstButton);
        screen.bottomPanel2.addActor(secondButton);
        screen.bottomPanel2.addActor(thirdButton);
        screen.bottomPanel2.addActor(fourthButton);
        screen.bottomPanel2.addActor(firstKnob);
        screen.bottomPanel2.addActor(secondKnob);
        screen.bottomPanel2.addActor(thirdKnob);
        screen.bottomPanel2.addActor(fourthKnob);
        screen.bottomPanel2.addActor(controlTitle);
        screen.bottomPanel2.addActor(controlIcon);
        screen.bottomPanel2.addActor(controlButton);
        screen.bottomPanel2.addActor(leftControlMark);
        screen.bottomPanel2.addActor(rightControlMark);
        screen.bottomPanel2.addActor(controlSeparator);
        if (withConfirm) {
            screen.bottomPanel2.addActor(yesButton);
        }
        // The listener receives the exact knob, button, mark and mask actors built above, so any
        // change it makes to them shows up in this panel.
        screen.bottomPanel2.addListener(new SettingsPanelListener(screen, firstKnob, firstButton, secondKnob, secondButton,
                thirdKnob, thirdButton, fourthKnob, fourthButton, leftControlMark, rightControlMark, mask));
        MoveToAction slideIn = Actions.moveTo(0.0F, 10.0F, 0.3F, Interpolation.pow3Out);
        screen.bottomPanel2.addAction(slideIn);
        // Added after the mask, so it is drawn above it in the same layer.
        LayerManager.add(Layer.map, screen.bottomPanel2);
    }

    /**
     * 显示寻宝面板：上半部分从左侧滑入，下半部分从右侧滑入
     * @param screen 所属界面
     */
    static void showTreasurePanel(GameConfig screen) {
        // Marks the screen as showing the treasure panel.
        screen.state = 10;
        // Holds both halves. The tap listener is attached to this group, not to either half.
        Group root = new Group();
        screen.leftPanel2 = new ClearableGroup();
        screen.rightPanel2 = new ClearableGroup();
        MaskActor mask = new MaskActor();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(backgroundColor);
        // Added before `root`, so both halves are drawn over the mask.
        LayerManager.add(Layer.map, mask);
        // The upper background, button and arrows go into `leftPanel2` and the lower ones into
        // `rightPanel2`, so each half of the panel slides as one unit.
        ImageActor upperBackground = new ImageActor(backgroundAtlas.findRegion("8"), 0.0F, 56.0F, 0);
        ImageActor lowerBackground = new ImageActor(backgroundAtlas.findRegion("9"), 0.0F, 260.0F, 0);
        GameButton upperButton = new GameButton(backgroundAtlas.findRegion("6"), backgroundAtlas.findRegion("6"), 545.0F, 196.0F, "xunbao1", 0);
        GameButton lowerButton = new GameButton(backgroundAtlas.findRegion("7"), backgroundAtlas.findRegion("7"), 545.0F, 397.0F, "xunbao2", 0);
        ImageActor upperLeftArrow = new ImageActor(backgroundAtlas.findRegion("29"), 212.0F, 126.0F, 0);
        ImageActor upperRightArrow = new ImageActor(backgroundAtlas.findRegion("30"), 770.0F, 126.0F, 0);
        ImageActor lowerLeftArrow = new ImageActor(backgroundAtlas.findRegion("29"), 212.0F, 321.0F, 0);
        ImageActor lowerRightArrow = new ImageActor(backgroundAtlas.findRegion("30"), 770.0F, 321.0F, 0);
        screen.rightPanel2.addActor(lowerBackground);
        screen.leftPanel2.addActor(upperBackground);
        screen.leftPanel2.addActor(upperButton);
        screen.rightPanel2.addActor(lowerButton);
        screen.leftPanel2.addActor(upperLeftArrow);
        screen.leftPanel2.addActor(upperRightArrow);
        screen.rightPanel2.addActor(lowerLeftArrow);
        screen.rightPanel2.addActor(lowerRightArrow);
        screen.chipD.play(107.0F, 180.0F, screen.leftPanel2);
        screen.chipE.play(97.0F, 369.0F, screen.rightPanel2);
        // 上方奖励列表，裁剪在可视区域内
        ClipGroup upperClip = new ClipGroup();
        // The visible window covers x 256–766 and y 104–198. The six cells are 127 px apart
        // starting at x 260, so for example slot 4 starts at 768, just past the right edge. Slots
        // 4 and 5 are hidden until the list is scrolled.
        upperClip.setClip(256, 104, 510, 94);
        ClearableGroup upperList = new ClearableGroup();
        upperClip.addActor(upperList);
        // Each slot gets a cell background at x = slot × 127 + 260, plus content chosen by the
        // switch. For example, slot 3 puts its background at 641 and its icon at 661.
        for (int slot = 0; slot < 6; slot++) {
            upperList.addActor(new ImageActor(backgroundAtlas.findRegion("25"), slot * 127 + 260, 100.0F, 0, true));
            switch (slot) {
                case 0:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("dijiarugu1"), slot * 127 + 288, 117.0F, 0,
                                true);
                        icon.setScale(0.4F);
                        upperList.addActor(icon);
                        // Two "006" marks at x 331 and 350, 19 px apart, under the slot-0 cell
                        // that starts at 260.
                        for (int n = 0; n < 2; n++) {
                            upperList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 19 + 331, 177.0F, 0, true));
                        }
                        break;
                    }
                case 1:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("18"), slot * 127 + 278, 112.0F, 0, true);
                        // The count icon and number use fixed x values rather than the slot
                        // formula. Here 454 and 470 fall inside the slot-1 cell that starts at
                        // 387.
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 454.0F, 177.0F, 0, true);
                        NumberActor count = new NumberActor(backgroundAtlas.findRegion("15"), 470.0F, 173.0F, 0, 0.0F, 5);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 2:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("19"), slot * 127 + 280, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 576.0F, 177.0F, 0, true);
                        NumberActor count = new NumberActor(backgroundAtlas.findRegion("15"), 592.0F, 173.0F, 0, 0.0F, 30);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 3:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("20"), slot * 127 + 280, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 663.0F, 177.0F, 0, true);
                        NumberActor count = new NumberActor(backgroundAtlas.findRegion("15"), 679.0F, 173.0F, 0, -3.0F, 15000);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 4:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("16"), slot * 127 + 278, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 830.0F, 177.0F, 0, true);
                        // Both 830 and 844 lie beyond the clip's right edge at 766, so this count
                        // is seen only after scrolling.
                        NumberActor count = new NumberActor(backgroundAtlas.findRegion("15"), 844.0F, 173.0F, 0, -3.0F, 18);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                case 5:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("22"), slot * 127 + 278, 110.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 957.0F, 177.0F, 0, true);
                        NumberActor count = new NumberActor(backgroundAtlas.findRegion("15"), 975.0F, 173.0F, 0, -3.0F, 17);
                        upperList.addActor(icon);
                        upperList.addActor(countIcon);
                        upperList.addActor(count);
                        break;
                    }
                default:
                    break;
            }
        }
        // The listener is attached to the list itself, not to the clip, so the list is the group
        // that receives the input.
        upperList.addListener(screen.createScrollListener(upperList));
        // 下方奖励列表，裁剪在可视区域内
        ClipGroup lowerClip = new ClipGroup();
        // Same horizontal window as the upper list, x 256–766. It covers y 296–400, which is 10 px
        // taller than the upper window.
        lowerClip.setClip(256, 296, 510, 104);
        ClearableGroup lowerList = new ClearableGroup();
        lowerClip.addActor(lowerList);
        for (int slot = 0; slot < 6; slot++) {
            lowerList.addActor(new ImageActor(backgroundAtlas.findRegion("26"), slot * 127 + 260, 302.0F, 0, true));
            switch (slot) {
                case 0:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("32"), slot * 127 + 261, 304.0F, 0, true);
                        // The two "newmark" animations sit at x 327 and 454, 127 px apart,
                        // matching the cell spacing for slots 0 and 1.
                        AnimationActor newMark = AnimationActor.create("newmark", "newmark", 327.0F, 365.0F, null, 4);
                        lowerList.addActor(icon);
                        lowerList.addActor(newMark);
                        break;
                    }
                case 1:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("31"), slot * 127 + 260, 304.0F, 0, true);
                        AnimationActor newMark = AnimationActor.create("newmark", "newmark", 454.0F, 365.0F, null, 4);
                        lowerList.addActor(icon);
                        lowerList.addActor(newMark);
                        break;
                    }
                case 2:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("kuluonuomu1"), slot * 127 + 293, 319.0F, 0,
                                true);
                        icon.setScale(0.33F);
                        lowerList.addActor(icon);
                        // Five "006" marks 14 px apart, from x 557 to 613, inside the slot-2 cell
                        // that starts at 514. Slots 3 and 4 repeat this at 684 and 805.
                        for (int n = 0; n < 5; n++) {
                            lowerList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 14 + 557, 379.0F, 0, true));
                        }
                        break;
                    }
                case 3:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("gelaerfan1"), slot * 127 + 288, 319.0F, 0,
                                true);
                        icon.setScale(0.5F);
                        lowerList.addActor(icon);
                        for (int n = 0; n < 5; n++) {
                            lowerList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 14 + 684, 379.0F, 0, true));
                        }
                        break;
                    }
                case 4:
                    {
                        ImageActor icon = new ImageActor(bgAtlas.findRegion("hundunjinghua1"), slot * 127 + 298, 319.0F,
                                0, true);
                        icon.setScale(0.5F);
                        lowerList.addActor(icon);
                        for (int n = 0; n < 5; n++) {
                            lowerList.addActor(new ImageActor(screen.iconAtlas2.findRegion("006"), n * 14 + 805, 379.0F, 0, true));
                        }
                        break;
                    }
                case 5:
                    {
                        ImageActor icon = new ImageActor(backgroundAtlas.findRegion("22"), slot * 127 + 278, 312.0F, 0, true);
                        ImageActor countIcon = new ImageActor(backgroundAtlas.findRegion("14"), 957.0F, 379.0F, 0, true);
                        // Reuses the region, the position pattern and the -3 argument of upper
                        // slot 5. Only the y values and the final argument differ.
                        NumberActor count = new NumberActor(backgroundAtlas.findRegion("15"), 975.0F, 375.0F, 0, -3.0F, 22);
                        lowerList.addActor(icon);
                        lowerList.addActor(countIcon);
                        lowerList.addActor(count);
                        break;
                    }
                default:
                    break;
            }
        }
        lowerList.addListener(screen.createScrollListener(lowerList));
        // A single listener on `root` covers taps from both halves.
        root.addListener(new TreasurePanelListener(screen));
        // Each half starts a full screen width (848) off its side. Both move to (0, 0) over 0.3 s
        // with the same `pow5Out` curve, so they arrive together.
        screen.leftPanel2.setPosition(-848.0F, 0.0F);
        screen.rightPanel2.setPosition(848.0F, 0.0F);
        MoveToAction slideInFromLeft = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow5Out);
        MoveToAction slideInFromRight = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow5Out);
        screen.leftPanel2.addAction(slideInFromLeft);
        screen.rightPanel2.addAction(slideInFromRight);
        // The clips are added after the backgrounds, buttons and arrows, so the lists are drawn
        // above them.
        screen.leftPanel2.addActor(upperClip);
        screen.rightPanel2.addActor(lowerClip);
        root.addActor(screen.leftPanel2);
        root.addActor(screen.rightPanel2);
        LayerManager.add(Layer.map, root);
    }

    /**
     * 添加点击区域
     * @param index 区域索引
     */
    final void addHotspot(int index) {
        // A plain `Actor` draws nothing, so this is an invisible 73×53 tap area that exists only
        // for its bounds and its listener.
        Actor hitArea = new Actor();

        // Only odd entries of `levelPoints` are used: index 1 reads entry 1, and index 3 reads
        // entry 5. So `index` must be at least 1, because index 0 would look up -1. The entry's x
        // and y become the area's position.
        hitArea.setBounds(((LevelPoint) GameData.levelPoints.get(index * 2 - 1)).getPosX(),
                ((LevelPoint) GameData.levelPoints.get(index * 2 - 1)).getPosY(), 73.0F, 53.0F);
        buttonLayer.addActor(hitArea);
        // The listener gets the screen and the index, not the `LevelPoint`, so the index is what
        // identifies the level when the area is tapped.
        hitArea.addListener(new LevelButtonListener(this, index));
    }

}
