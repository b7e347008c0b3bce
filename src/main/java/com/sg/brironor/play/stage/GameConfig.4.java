/*
 * Builds the pop-ups of a level-selection screen: an unlock dialog priced by how many items are
 * still missing, a one-time gift dialog, a level information panel, and the slide-in of a menu
 * panel. Each pop-up first puts a full-screen 848x480 mask tinted with the shared maskColor into a
 * scene layer. It then adds a group of atlas images, number labels and buttons above the mask and
 * animates that group in over 0.3 seconds. Button presses go to separate handler and listener
 * classes, which receive this screen plus the group or mask they act on. The static atlases,
 * fonts, effect pool and mask colour are dereferenced directly, so they must be set before any
 * dialog method runs.
 */
package com.sg.brironor.play.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.BitmapNumber;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.CountdownTimer;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.play.LevelData;
import com.sg.belnerel.NumberLabel;

public final class GameConfig extends BaseScreen {
    /**
     * Supplies the particle effect that showGiftDialog places on its confirm button.
     */
    public static ParticlePool effectPool;
    public static int currentLevel;
    public static ClearableGroup overlay;
    public static int dayIndex;
    public static int hourIndex;
    public static ParticleActor sharedEffect;
    public static TextureAtlas uiAtlas;
    public static BitmapFont font;
    public static BitmapFont smallFont;
    public static TextureAtlas buttonAtlas;
    public static CountdownTimer countdownTimer;
    /**
     * Tint shared by every full-screen mask these dialogs create.
     */
    public static Color maskColor;
    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];
    LevelView levelView;
    /**
     * Compared with ownedCount to choose the unlock dialog's layout; the difference requiredCount
     * - ownedCount drives both the count shown and the price.
     */
    int requiredCount;
    /**
     * Assigned only in the unlock dialog's shortfall branch; otherwise it keeps whatever it held
     * before.
     */
    NumberLabel priceLabel;
    int ownedCount;
    int selectedIndex;
    ClearableGroup menuPanel;
    /**
     * Replaced by a new group on every showLevelInfo call.
     */
    ClearableGroup levelInfoPanel;
    TextureAtlas levelInfoAtlas;
    /**
     * Holds the effect spawned on the most recent gift dialog's confirm button.
     */
    private ParticleActor confirmEffect;
    float animTime;
    protected TextureAtlas mainAtlas;
    boolean busy;
    protected TextureAtlas numberAtlas;

    /**
     * Shows a scaled-in dialog for item index; its layout depends on whether ownedCount already
     * covers requiredCount, and clicks are handled by an UnlockDialogListener attached to the
     * whole group.
     */
    void showUnlockDialog(int index) {
        Group group = new Group();
        ShapeGroup mask = new ShapeGroup();
        mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(maskColor);
        // The mask goes into the top layer before the group, so the group is drawn over it.
        SceneManager.addToLayer(Layer.top, mask);
        group.addActor(new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4));
        ImageActor title = new ImageActor(uiAtlas.findRegion("010"), 424.0F, 82.0F, 4);
        NumberLabel countLabel;
        ImageActor statusImage;
        // When enough are owned, the dialog shows only requiredCount and a single yes button;
        // there is no price and no no button.
        if (ownedCount >= requiredCount) {
            countLabel = new NumberLabel(numberAtlas.findRegion("056"), 405.0F, 212.0F, 4, 0.0F, requiredCount);
            statusImage = new ImageActor(uiAtlas.findRegion("003"), 424.0F, 212.0F, 4);
            group.addActor(new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0));
        } else {
            // Not enough owned: show the shortfall and its price
            countLabel = new NumberLabel(numberAtlas.findRegion("056"), 352.0F, 192.0F, 4, 0.0F, requiredCount - ownedCount);
            // Price is five per missing item: with requiredCount 10 and ownedCount 4, the count
            // label shows 6 and the price label shows 30.
            priceLabel = new NumberLabel(numberAtlas.findRegion("056"), 375.0F, 235.0F, 4, 0.0F, (requiredCount - ownedCount) * 5);
            statusImage = new ImageActor(uiAtlas.findRegion("009"), 424.0F, 212.0F, 4);
            ImageActor priceImage = new ImageActor(uiAtlas.findRegion("049"), 424.0F, 320.0F, 4);
            group.addActor(priceLabel);
            group.addActor(priceImage);
            // With two buttons, yes sits at x 504 on the right and no at x 208 on the left,
            // instead of the single centred yes button of the other branch.
            ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 504.0F, 366.0F, "yes", 0);
            ButtonActor noButton = new ButtonActor(mainAtlas.findRegion("p21"), mainAtlas.findRegion("p21"), 208.0F, 366.0F,
                    "no", 0);
            group.addActor(yesButton);
            group.addActor(noButton);
        }
        group.addActor(title);
        group.addActor(statusImage);
        group.addActor(countLabel);
        // The origin is the screen centre (half of 848x480), so the scale from 0.3 to 1 over 0.3
        // seconds grows the dialog outward from the middle.
        group.setOrigin(424.0F, 240.0F);
        group.setScale(0.3F);
        group.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out));
        SceneManager.addToLayer(Layer.top, group);
        // The listener receives the index and the group, so it can act on the chosen item and the
        // dialog once a button is pressed.
        group.addListener(new UnlockDialogListener(this, index, group));
    }

    /**
     * Does nothing when the gift is already claimed; otherwise builds a panel that drops in from
     * above. fromMenu is passed unchanged to the confirm handler.
     */
    private void showGiftDialog(boolean fromMenu) {
        if (!GameContext.GameData.isGiftClaimed()) {
            int offsetX = 0;
            int closeY;
            int closeX;
            String bannerRegion;
            // Both flags false selects the narrow layout; either flag true shifts the banner 20 to
            // the right and moves the close button to 740,60.
            if (!BuildFlags.promoEnabled && !BuildFlags.wideLayout) {
                closeY = 90;
                closeX = 690;
                bannerRegion = "tylb1";
            } else {
                offsetX = 20;
                closeY = 60;
                closeX = 740;
                bannerRegion = "tylb2";
            }
            ShapeGroup mask = new ShapeGroup();
            mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
            mask.setColor(maskColor);
            SceneManager.addToLayer(Layer.top, mask);
            ClearableGroup panel = new ClearableGroup();
            // The banner's x is 414 in the narrow layout and 414 + 20 = 434 in the other.
            offsetX += 414;
            ImageActor banner = new ImageActor(uiAtlas.findRegion(bannerRegion), offsetX, 206.0F, 4);
            String confirmRegion;
            if (!BuildFlags.promoEnabled && !BuildFlags.altConfirmButton) {
                confirmRegion = "045";
            } else {
                confirmRegion = "050";
            }
            ButtonActor confirmButton = new ButtonActor(buttonAtlas.findRegion(confirmRegion), buttonAtlas.findRegion(confirmRegion), 329.0F, 302.0F, "yes", 0);
            ButtonActor closeButton = new ButtonActor(uiAtlas.findRegion("close"), uiAtlas.findRegion("close"), closeX, closeY, "no", 0);
            // && binds tighter than ||, so "0100" is chosen when wideLayout is set, or when
            // promoEnabled is set and promoVariant is not; otherwise "0101".
            String tagRegion = BuildFlags.wideLayout || BuildFlags.promoEnabled && !BuildFlags.promoVariant ? "0100" : "0101";
            ImageActor tag = new ImageActor(uiAtlas.findRegion(tagRegion), 129.0F, 272.0F, 4);
            panel.addActor(banner);
            // The tag is always built but is added only when promoEnabled is set.
            if (BuildFlags.promoEnabled) {
                panel.addActor(tag);
            }
            panel.addActor(confirmButton);
            // The effect is placed at the confirm button's centre and parented to the panel, so it
            // travels with the panel during the slide.
            confirmEffect = effectPool.spawn(confirmButton.getX() + confirmButton.getWidth() / 2.0F, confirmButton.getY() + confirmButton.getHeight() / 2.0F, panel);
            panel.addActor(closeButton);
            SceneManager.addToLayer(Layer.top, panel);
            // The panel starts at y 480, just past the 480-high screen, and moves to y 40 over 0.3
            // seconds.
            panel.setPosition(0.0F, 480.0F);
            panel.addAction(Actions.moveTo(0.0F, 40.0F, 0.3F, Interpolation.pow3Out));
            confirmButton.setClickHandler(new GiftConfirmHandler(this, fromMenu));
            // The close handler receives both the panel and the mask, since the two were added to
            // the layer separately.
            closeButton.setClickHandler(new GiftCloseHandler(this, panel, mask));
        }
    }

    /**
     * Moves menuPanel to y 120 over 0.3 seconds; its starting position must already be set by the
     * caller.
     */
    void slideInMenuPanel() {
        MoveToAction action = Actions.moveTo(0.0F, 120.0F, 0.3F, Interpolation.pow2Out);
        menuPanel.addAction(action);
    }

    /**
     * Builds the panel for a level: tier, score, goal, record, fragment icons and earned stars.
     * Both the panel and its mask go into the map layer rather than the top layer.
     */
    void showLevelInfo(int level) {
        levelInfoPanel = new ClearableGroup();
        ShapeGroup mask = new ShapeGroup();
        mask.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(maskColor);
        SceneManager.addToLayer(Layer.map, mask);
        ImageActor frame = new ImageActor(levelInfoAtlas.findRegion("001"), 248.0F, 78.0F, 0);
        ButtonActor beginButton = new ButtonActor(mainAtlas.findRegion("056"), mainAtlas.findRegion("056"), 350.0F, 400.0F,
                "begin", 0);
        LevelData levelData = (LevelData) GameContext.levels.get(level);
        ImageActor rowBg1 = new ImageActor(levelInfoAtlas.findRegion("008"), 292.0F, 196.0F, 0);
        ImageActor rowBg2 = new ImageActor(levelInfoAtlas.findRegion("008"), 292.0F, 242.0F, 0);
        ImageActor rowBg3 = new ImageActor(levelInfoAtlas.findRegion("008"), 292.0F, 288.0F, 0);
        ImageActor tierIcon = new ImageActor(levelInfoAtlas.findRegion("009"), 300.0F, 201.0F, 0);
        // The tier is shown minus 10: a tier of 13 shows 3.
        NumberLabel tierLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 420.0F, 201.0F, 0, -2.0F, levelData.getTier() - 10);
        ImageActor scoreIcon = new ImageActor(levelInfoAtlas.findRegion("010"), 300.0F, 247.0F, 0);
        // The goal icon's region name is the goal type plus 20 as a decimal string, so goal type 3
        // uses region "23".
        String goalRegion = "" + (levelData.getGoalType() + 20);
        ImageActor goalIcon = new ImageActor(levelInfoAtlas.findRegion(goalRegion), 300.0F, 293.0F, 0);
        // Score shown is the base score plus 12 per tier above 10: base 100 at tier 13 shows 100 +
        // 3 * 12 = 136.
        NumberLabel scoreLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 420.0F, 247.0F, 0, -2.0F,
                levelData.getBaseScore() + (levelData.getTier() - 10) * 12);
        ImageActor starFrame = new ImageActor(levelInfoAtlas.findRegion("005"), 555.0F, 196.0F, 0);
        Label recordLabel = new Label("\u672c\u5173\u7eaa\u5f55\uff1a",
                new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
        recordLabel.setPosition(240.0F, 455.0F);
        BitmapNumber recordNumber = new BitmapNumber(mainAtlas.findRegion("009"), GameContext.GameData.getLevelRecords()[currentLevel - 1]);
        // Centres the label-plus-number pair around x 448 (424 + 24): with label width 100 and
        // number width 40, the label starts at 378 and the number at 478.
        recordLabel.setPosition(424.0F - recordLabel.getWidth() / 2.0F - recordNumber.getWidth() / 2.0F + 24.0F, 455.0F);
        recordNumber.setPosition(recordLabel.getX() + recordLabel.getWidth(), 456.0F);
        // Markup is switched on for the shared font, so bracketed colour tags also take effect in
        // any later label drawn with it. Here [ORANGE] colours the chance and [] ends the colour.
        font.setMarkupEnabled(true);
        Label fragmentLabel = new Label("\u8fc7\u5173\u5b9d\u7bb1\u4e2d\u6709[ORANGE]" + levelData.getFragmentChance()
                + "[]%\u6982\u7387\u83b7\u5f97\u4ee5\u4e0b\u788e\u7247\uff1a",
                new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
        fragmentLabel.setFontScale(0.8F);
        fragmentLabel.setPosition(293.0F, 333.0F);
        levelInfoPanel.addActor(frame);
        levelInfoPanel.addActor(beginButton);
        levelInfoPanel.addActor(rowBg1);
        levelInfoPanel.addActor(rowBg2);
        levelInfoPanel.addActor(rowBg3);
        levelInfoPanel.addActor(tierIcon);
        levelInfoPanel.addActor(tierLabel);
        levelInfoPanel.addActor(scoreIcon);
        levelInfoPanel.addActor(goalIcon);
        levelInfoPanel.addActor(scoreLabel);
        levelInfoPanel.addActor(recordLabel);
        levelInfoPanel.addActor(recordNumber);
        levelInfoPanel.addActor(fragmentLabel);
        // Consecutive fragments of the same kind are shown by a single icon
        int skipped = 0;
        String lastRegion = null;
        for (int index = 0; index < levelData.getFragmentTypes().length; index++) {
            String region = null;
            switch (levelData.getFragmentTypes()[index]) {
                case 1:
                    region = "86";
                    break;
                case 2:
                    region = "89";
                    break;
                case 3:
                    region = "90";
                    break;
                case 4:
                    region = "87";
                    break;
                case 5:
                    region = "88";
                    break;
                default:
                    break;
            }
            // Only adjacent repeats merge. For types {1, 1, 2}, index 0 draws "86" at x 300, index
            // 1 only raises skipped to 1, and index 2 draws "89" at (2 - 1) * 54 + 300 = 354. For
            // {1, 2, 1}, three icons are drawn.
            if (lastRegion != null && lastRegion.equals(region)) {
                skipped++;
            } else {
                // Subtracting skipped closes the gaps left by merged icons, so the drawn icons
                // stay 54 apart.
                ImageActor fragmentIcon = new ImageActor(uiAtlas.findRegion(region), (index - skipped) * 54 + 300, 353.0F, 0);
                fragmentIcon.setScale(0.7F);
                levelInfoPanel.addActor(fragmentIcon);
                lastRegion = region;
            }
        }
        NumberLabel goalLabel = null;
        // Each goal type has its own label position; types 10 and 11, and any type not listed,
        // show no number.
        switch (levelData.getGoalType()) {
            case 1:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 2:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 505.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 3:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 4:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 5:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 402.0F, 304.0F, 4, -2.0F, levelData.getGoalValue());
                break;
            case 6:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 503.0F, 304.0F, 4, -2.0F, levelData.getGoalValue());
                break;
            case 7:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 450.0F, 304.0F, 4, -6.0F, levelData.getGoalValue());
                break;
            case 8:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 445.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 9:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 450.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            case 10:
                goalLabel = null;
                break;
            case 11:
                goalLabel = null;
                break;
            case 12:
                goalLabel = new NumberLabel(levelInfoAtlas.findRegion("017"), 465.0F, 293.0F, 0, -2.0F, levelData.getGoalValue());
                break;
            default:
                break;
        }
        if (goalLabel != null) {
            // Every goal label is moved 10 to the left of its listed x, so type 1 ends up at x
            // 435.
            goalLabel.setPosition(goalLabel.getX() - 10.0F, goalLabel.getY());
            levelInfoPanel.addActor(goalLabel);
        }
        levelInfoPanel.addActor(starFrame);
        // The panel starts 480 below its final height and rises to y -20 in 0.3 seconds with a
        // pow5Out curve.
        levelInfoPanel.setPosition(-24.0F, -480.0F);
        MoveToAction slideIn = Actions.moveTo(-24.0F, -20.0F, 0.3F, Interpolation.pow5Out);
        levelInfoPanel.addAction(slideIn);
        beginButton.setClickHandler(new LevelStartHandler(this, mask));
        // Earned stars drop in spinning after the panel has slid in
        switch (GameContext.GameData.getLevelStars()[level - 1]) {
            // The star count for the level is read from a one-based position (level - 1). Each
            // case builds its stars in full, so 2 stars repeat the first star of case 1, and 0 or
            // any other count shows none.
            case 1:
                {
                    ImageActor star1 = new ImageActor(levelInfoAtlas.findRegion("002"), 371.0F, 128.0F, 4);
                    star1.setOrigin(star1.getWidth() / 2.0F, star1.getHeight() / 2.0F);
                    star1.setVisible(false);
                    // Each star starts hidden at triple size. After a 0.3-second delay that
                    // matches the panel's slide, it appears and shrinks to full size while turning
                    // two full rotations within 0.5 seconds.
                    star1.setScale(3.0F);
                    ParallelAction spin1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star1.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin1));
                    levelInfoPanel.addActor(star1);
                    break;
                }
            case 2:
                {
                    ImageActor star1 = new ImageActor(levelInfoAtlas.findRegion("002"), 371.0F, 128.0F, 4);
                    ImageActor star2 = new ImageActor(levelInfoAtlas.findRegion("003"), 450.0F, 120.0F, 4);
                    star1.setOrigin(star1.getWidth() / 2.0F, star1.getHeight() / 2.0F);
                    star1.setVisible(false);
                    star1.setScale(3.0F);
                    ParallelAction spin1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star1.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin1));
                    star2.setOrigin(star2.getWidth() / 2.0F, star2.getHeight() / 2.0F);
                    star2.setVisible(false);
                    star2.setScale(3.0F);
                    ParallelAction spin2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star2.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin2));
                    levelInfoPanel.addActor(star1);
                    levelInfoPanel.addActor(star2);
                    break;
                }
            case 3:
                {
                    ImageActor star1 = new ImageActor(levelInfoAtlas.findRegion("002"), 371.0F, 128.0F, 4);
                    ImageActor star2 = new ImageActor(levelInfoAtlas.findRegion("003"), 450.0F, 120.0F, 4);
                    ImageActor star3 = new ImageActor(levelInfoAtlas.findRegion("004"), 529.0F, 128.0F, 4);
                    star1.setOrigin(star1.getWidth() / 2.0F, star1.getHeight() / 2.0F);
                    star1.setVisible(false);
                    star1.setScale(3.0F);
                    ParallelAction spin1 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star1.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin1));
                    star2.setOrigin(star2.getWidth() / 2.0F, star2.getHeight() / 2.0F);
                    star2.setVisible(false);
                    star2.setScale(3.0F);
                    ParallelAction spin2 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star2.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin2));
                    star3.setOrigin(star3.getWidth() / 2.0F, star3.getHeight() / 2.0F);
                    star3.setVisible(false);
                    star3.setScale(3.0F);
                    ParallelAction spin3 = Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F, Interpolation.pow2Out),
                            Actions.rotateBy(720.0F, 0.5F, Interpolation.pow3Out));
                    star3.addAction(Actions.sequence(Actions.delay(0.3F), Actions.visible(true), spin3));
                    levelInfoPanel.addActor(star1);
                    levelInfoPanel.addActor(star2);
                    levelInfoPanel.addActor(star3);
                    break;
                }
            default:
                break;
        }
        // The panel is added after its mask in the same layer, so it is drawn on top of it.
        SceneManager.addToLayer(Layer.map, levelInfoPanel);
    }
}
