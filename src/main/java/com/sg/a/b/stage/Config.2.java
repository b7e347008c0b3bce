/*
 * Builds and animates the scene2d actors of a menu screen: a bottom strip that scrolls forever, a
 * trial-pack button, the main button panel with lock overlays and count badges, a side panel of
 * digit labels, and a boss info popup chosen by dailyTaskState. The atlases, particle pools and
 * groups in the fields must be loaded before any builder runs, because every builder reads them
 * directly. Each builder adds its group to a SceneManager layer, and most end with a moveTo or
 * scaleTo animation. The slide-out methods move a panel off the 848 by 480 area, and some of them
 * chain a ConditionalAction that runs once the move has finished. Click handling goes to listener
 * classes that receive this screen, and countOwnedItems turns the achieved id list into two
 * completion flags.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.DialogPanel;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.boss.data.GameData;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.engine.ui.ColorRect;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

/**
 * The static fields are read by the static showBossInfo, which gets its Config only as a
 * parameter. The instance fields hold this screen's atlases and pools and the actors that the
 * builders below create and replace.
 */
public final class Config extends BaseScreen {
    public static ClearableGroup gameStage;

    /**
     * Tint of the full-screen mask placed under the boss info popup.
     */
    public static Color backgroundColor;

    public static ClearableGroup overlay;

    static ClearableGroup extraGroup;

    /**
     * When this is 1, buildMainMenu adds the role count icon and its summed label to the item
     * panel.
     */
    public static int mode;

    public static int dayIndex;

    public static int hourIndex;

    static float baseScale = 1.0f;

    /**
     * Selects the popup content in showBossInfo, where states 2 to 5 are handled. It also names
     * the side icon region in buildSidePanel: state 3 gives region a3.
     */
    public static int dailyTaskState;

    /**
     * Pool used for the extra boss effect only when dailyTaskState is 4.
     */
    public static ParticlePool itemSlotC;

    public static ParticlePool bubbleBuilder;

    public static TextureAtlas uiAtlas;

    /**
     * Source of the boss images shown in the popup.
     */
    public static TextureAtlas cardAtlas;

    /**
     * Source of the popup backing and the close button.
     */
    public static TextureAtlas bgAtlas;

    public static int activeCount;

    public static DialogPanel dialogA;

    public static DialogPanel dialogB;

    public static ParticleActor activePopup;

    public static ParticleActor actionButton;

    public static ParticleActor audioManager;

    private static NumberLabel achievementBadge;

    private static ImageActor badgeIcon;

    private static ParticleActor glowEffect;

    public static boolean bigMapShown;

    public static String adText;

    public static String[] labelTexts = new String[7];

    public static int[] values = new int[7];

    /**
     * Set to 1 every time the main menu is built.
     */
    public int state;

    TextureAtlas atlas;
    TextureAtlas dialogAtlas;
    TextureAtlas atlasA;
    ParticlePool dustEffect;

    ParticleActor bgParticle;
    RoleSelectScreen gameState;
    /**
     * Cleared by playEntrance as soon as it queues the intro sequence.
     */
    boolean built = false;
    TextureAtlas bigMapAtlas;
    private TextureAtlas bottomAtlas;
    private ParticlePool background;
    ParticlePool arenaButton;
    private ParticlePool bubbleA;
    private ParticlePool bubbleB;
    private ParticlePool bubbleE;
    ParticlePool buttonGlow;
    private ClearableGroup bottomPanel;
    private ParticleActor overlayImage;
    ClearableGroup rightPanel;
    private NumberLabel countLabel;
    /**
     * Sum of all role counts. It is recomputed only when mode is 1.
     */
    int currentCount;
    private ParticleActor fxPanelA;
    private ParticleActor fxPanelB;
    NumberLabel giftBadge;
    ImageActor giftFrame;
    /**
     * Snapshot of the gift count taken at menu build time and shown by giftBadge.
     */
    int giftCount;
    ClearableGroup itemPanel;
    Group mapGroup;
    private NumberLabel dialogLabelA;
    private NumberLabel dialogLabelB;
    private NumberLabel statLabelC;
    private NumberLabel lastState;
    private NumberLabel tierLabelE;
    private NumberLabel tierLabelF;
    private ClearableGroup extraPanel;
    private ParticleActor sideEffect;
    ParticleActor effectDv;
    ParticleActor effectDw;
    ClearableGroup leftPanel;
    ParticleActor kefuEffect;
    ClearableGroup bottomBanner2;
    Group leftBanner;
    ClearableGroup bottomPanel2;
    ClearableGroup exitPanel;
    ParticleActor bossAura;
    ParticleActor currentEffect;

    /**
     * Pool for the aura spawned under the boss image in the popup.
     */
    ParticlePool effectLayer;

    protected TextureAtlas mainAtlas;
    ParticleActor fxFinish;
    /**
     * Reward value shown in the boss popup and set per dailyTaskState. For any other state it
     * keeps its value from the previous call.
     */
    int sideOffset;
    /**
     * Set true by countOwnedItems once every id in eventIds is matched. Nothing here resets it.
     */
    boolean firstSetDone;
    boolean boostReady;
    /**
     * Id sets checked by countOwnedItems. Both arrays must be assigned before it runs.
     */
    int[] eventIds;
    int[] achievedIds;

    // Builds the boss info popup for the current boss type and zooms it in over a full-screen mask.
    static void showBossInfo(Config screen) {
        // Within the group, the order of the addActor and spawnIn calls below sets which actor is
        // drawn over which.
        Group group = new Group();
        ColorRect mask = new ColorRect();
        // The mask covers the full 848 by 480 area on the top layer. The popup group goes onto the
        // same layer later, so it sits above the mask.
        mask.setArea(0, 0, 848, 480);
        mask.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.top, mask);
        ImageActor panelBack = new ImageActor(bgAtlas.findRegion("14"), 424, 240, 4);
        ImageActor panelTitle = new ImageActor(screen.dialogAtlas.findRegion("1"), 330, 59, 0);
        // States map to reward values: 2 gives 188, 3 gives 288, 4 gives 240 and 5 gives 320.
        switch (dailyTaskState) {
            case 2:
                screen.sideOffset = 188;
                break;
            case 3:
                screen.sideOffset = 288;
                break;
            case 4:
                screen.sideOffset = 240;
                break;
            case 5:
                screen.sideOffset = 320;
                break;
            default:
                break;
        }
        ImageActor bossTag;
        ImageActor bossImage;
        ImageActor bossTitle;
        // States 2 to 5 each pick a title, an image and a tag region. States 3 and 4 share tag
        // region 19.
        switch (dailyTaskState) {
            case 2:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("8"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("sailuoImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("18"), 311, 322, 4);
                break;
            case 3:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("10"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("locustImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("19"), 311, 322, 4);
                break;
            case 4:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("7"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("beiliyaImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("19"), 311, 322, 4);
                break;
            case 5:
                bossTitle = new ImageActor(screen.dialogAtlas.findRegion("11"), 217, 131, 0);
                bossImage = new ImageActor(cardAtlas.findRegion("lionImg"), 470, 223, 4);
                bossTag = new ImageActor(screen.dialogAtlas.findRegion("22"), 311, 322, 4);
                break;
            default:
                bossTag = null;
                bossImage = null;
                bossTitle = null;
                break;
        }
        // The reward label displays sideOffset, so the switch above must run before this line.
        NumberLabel rewardLabel = new NumberLabel(screen.dialogAtlas.findRegion("23"), 468, 375, 4, -4, screen.sideOffset);
        ImageActor rewardIcon = new ImageActor(screen.dialogAtlas.findRegion("12"), 414, 377, 4);
        ButtonActor closeButton = new ButtonActor(bgAtlas.findRegion("15"), bgAtlas.findRegion("15"), 577, 43, "back", 0);
        ImageActor infoImage = new ImageActor(screen.dialogAtlas.findRegion("17"), 243, 260, 0);
        ImageActor frameImage = new ImageActor(screen.dialogAtlas.findRegion("6"), 297, 346, 0);
        ButtonActor challengeButton = new ButtonActor(screen.dialogAtlas.findRegion("16"), screen.dialogAtlas.findRegion("16"), 383, 354, "back", 0);
        // Both listeners receive the popup group and the mask along with the screen, which are the
        // two actors this method puts on the top layer.
        challengeButton.setOnClick(new BossChallengeListener(screen, group, mask));
        closeButton.setOnClick(new BossInfoCloseListener(screen, group, mask));
        group.addActor(panelBack);
        group.addActor(panelTitle);
        group.addActor(bossTitle);
        group.addActor(closeButton);
        // The aura is spawned before bossImage is added, so it lies beneath the image, placed at
        // the image's x and y and shrunk to 60 percent.
        screen.bossAura = screen.effectLayer.spawnIn(bossImage.getX(), bossImage.getY(), group);
        screen.bossAura.setScale(0.6f, 0.6f);
        group.addActor(bossImage);
        // Only states 4 and 5 add an extra effect at the image position. For other states,
        // currentEffect keeps whatever it referenced before.
        switch (dailyTaskState) {
            case 4:
                screen.currentEffect = itemSlotC.spawnIn(bossImage.getX(), bossImage.getY(), group);
                break;
            case 5:
                screen.currentEffect = screen.dustEffect.spawnIn(bossImage.getX(), bossImage.getY(), group);
                break;
            default:
                break;
        }
        group.addActor(frameImage);
        group.addActor(infoImage);
        group.addActor(bossTag);
        screen.effectDw = screen.arenaButton.spawnIn(577, 149, group);
        group.addActor(challengeButton);
        ParticlePool glowPool = screen.buttonGlow;
        float centerX = challengeButton.getX() + challengeButton.getWidth() / 2;
        float buttonY = challengeButton.getY();
        // The glow is centred on the challenge button: its x plus half its width, and its y plus
        // half its height.
        screen.effectDv = glowPool.spawnIn(centerX, challengeButton.getHeight() / 2 + buttonY, group);
        group.addActor(rewardIcon);
        group.addActor(rewardLabel);
        SceneManager.addToLayer(Layer.top, group);
        // The popup starts at zero scale and grows to full size over 0.3 seconds around 424, 240,
        // which is half of 848 by 480 and so the screen centre.
        group.setScale(0, 0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow5Out));
    }

    private void buildTrialPack() {
        // Skin choice: 048bd by default, and 048yd when either premium or bonus is set. resetSkin
        // is checked last, so it forces 048bd even when the other two are set.
        String skinName = "048bd";
        if (Settings.hasPremium || Settings.hasBonus) {
            skinName = "048yd";
        }
        if (Settings.resetSkin) {
            skinName = "048bd";
        }
        bottomPanel = new ClearableGroup();
        ButtonActor trialButton = new ButtonActor(mainAtlas.findRegion(skinName),
                mainAtlas.findRegion(skinName), 10, 200, "tiyanlibao", 0);
        // fxPanelA is spawned before the button and overlayImage after it, so the button is drawn
        // between the two effects. The second effect sits 10 left of and 5 above the button
        // centre.
        fxPanelA = bubbleE.spawnIn(trialButton.getX() + trialButton.getWidth() / 2,
                trialButton.getY() + trialButton.getHeight() / 2, bottomPanel);
        bottomPanel.addActor(trialButton);
        overlayImage = bubbleA.spawnIn(trialButton.getX() + trialButton.getWidth() / 2 - 10,
                trialButton.getY() + trialButton.getHeight() / 2 + 5, bottomPanel);
        SceneManager.addToLayer(Layer.bottom, bottomPanel);
        trialButton.addListener(new TrialClickListener(this));
    }

    final void buildBottomStrip() {
        ClearableGroup bottomStrip = new ClearableGroup();
        ClearableGroup scrollGroup = new ClearableGroup();
        ImageActor strip1 = new ImageActor(bottomAtlas.findRegion("bottom4"), 125, 25, 0, true);
        TextureRegion flipped = new TextureRegion(bottomAtlas.findRegion("bottom4"));
        flipped.flip(true, false);
        ImageActor strip2 = new ImageActor(flipped, 125 + strip1.getWidth(), 25, 0, true);
        ImageActor strip3 = new ImageActor(bottomAtlas.findRegion("bottom4"), 125 + strip1.getWidth() * 2, 25, 0, true);
        ImageActor strip4 = new ImageActor(flipped, 125 + strip1.getWidth() * 3, 25, 0, true);
        // Four tiles alternate the original and flipped region edge to edge from x 125, so tile n
        // starts at 125 plus n times the tile width.
        scrollGroup.addActor(strip1);
        scrollGroup.addActor(strip2);
        scrollGroup.addActor(strip3);
        scrollGroup.addActor(strip4);
        // Scrolls the strip left by two tiles, then jumps back, forever.
        scrollGroup.addAction(Actions.repeat(-1, Actions.sequence(
                Actions.moveTo(-flipped.getRegionWidth() * 2, 0, 30),
                Actions.moveTo(0, 0, 0))));
        // The loop moves two region widths and then jumps back. Tiles 3 and 4 repeat tiles 1 and
        // 2, so when the actor width equals the region width the jump lands on an identical
        // picture.
        bottomStrip.addActor(scrollGroup);
        // The frame pieces are added after the scroll group, so they are drawn over the moving
        // tiles.
        ImageActor bottom3Image = new ImageActor(bottomAtlas.findRegion("bottom3"), 0, 0, 0);
        ImageActor bottom1Image = new ImageActor(bottomAtlas.findRegion("bottom1"), 237, 0, 0);
        ImageActor bottom2Image = new ImageActor(bottomAtlas.findRegion("bottom2"), 0, 384, 0);
        bottomStrip.addActor(bottom3Image);
        bottomStrip.addActor(bottom1Image);
        bottomStrip.addActor(bottom2Image);
        SceneManager.addToLayer(Layer.bottom, bottomStrip);
    }

    final void playEntrance() {
        // On the shared gameStage, the enter action runs, a 0.3 second pause follows, and then the
        // exit action runs. built is cleared at once, before any of this has played.
        Action enterAction = ConditionalAction.of(new IntroEnterAction(this));
        Action exitAction = ConditionalAction.of(new IntroExitAction(this));
        DelayAction delay = Actions.delay(0.3f);
        gameStage.addAction(Actions.sequence(enterAction, delay, exitAction));
        built = false;
    }

    final void buildMainMenu() {
        state = 1;
        // Rebuilding detaches the previous panel and clears its children, so a repeated call
        // replaces the menu instead of stacking a second one.
        if (itemPanel != null) {
            itemPanel.remove();
            itemPanel.clear();
        }
        itemPanel = new ClearableGroup();
        ButtonActor carButton = new ButtonActor(mainAtlas.findRegion("020"), mainAtlas.findRegion("020"), 259, 424, "car", 0);
        ButtonActor characterButton = new ButtonActor(mainAtlas.findRegion("021"), mainAtlas.findRegion("021"), 368, 424, "character", 0);
        ButtonActor petButton = new ButtonActor(mainAtlas.findRegion("022"), mainAtlas.findRegion("022"), 474, 424, "pet", 0);
        ButtonActor giftButton = new ButtonActor(mainAtlas.findRegion("029"), mainAtlas.findRegion("029"), 757, 415, "gift", 0);
        ButtonActor kefuButton = new ButtonActor(uiAtlas.findRegion("055"), uiAtlas.findRegion("055"), 8, 408, "kefu", 0);
        ButtonActor achievementButton = new ButtonActor(mainAtlas.findRegion("028"), mainAtlas.findRegion("028"), 690, 412, "achievement", 0);
        ButtonActor giftPackButton = new ButtonActor(mainAtlas.findRegion("haohualibao"), mainAtlas.findRegion("haohualibao"), 600, 395, "haohualibao", 0);
        // This label shows the coin count modulo 100, so 1234 coins shows 34. bonusGoldLabel
        // beside it always shows 100.
        NumberLabel goldLabel = new NumberLabel(mainAtlas.findRegion("007"), 772, 437, 2, -3, GameData.getCoinCount() % 100);
        ImageActor goldIcon = new ImageActor(atlasA.findRegion("007"), 785, 437, 0);
        NumberLabel bonusGoldLabel = new NumberLabel(mainAtlas.findRegion("007"), 790, 437, 0, -3, 100);
        giftFrame = new ImageActor(mainAtlas.findRegion("025"), 816, 418, 0, true);
        giftCount = GameData.getGiftCount();
        giftBadge = new NumberLabel(atlasA.findRegion("009"), 827, 426, 4, 0, giftCount);
        giftBadge.setName("gift");
        giftFrame.setName("gift");
        // The achievement badge label starts at 0. It is attached only when updateBadge returns a
        // positive value.
        badgeIcon = new ImageActor(mainAtlas.findRegion("025"), 728, 418, 0, true);
        achievementBadge = new NumberLabel(atlasA.findRegion("009"), 739, 426, 4, 0, 0);
        itemPanel.addActor(carButton);
        itemPanel.addActor(characterButton);
        itemPanel.addActor(petButton);
        // Unlock flag 2 gates both car and character. While it is 0, both buttons are dimmed to 60
        // percent, disabled and covered by locks. Otherwise hint images appear where needsHint is
        // true, index 0 for character and index 1 for car.
        if (GameData.getUnlockFlags()[2] == 0) {
            ImageActor lockA = new ImageActor(uiAtlas.findRegion("ui_suo2"), 286, 423, 0);
            ImageActor lockB = new ImageActor(uiAtlas.findRegion("ui_suo2"), 390, 423, 0);
            carButton.setColor(0.6f, 0.6f, 0.6f, 1);
            carButton.disable();
            characterButton.setColor(0.6f, 0.6f, 0.6f, 1);
            characterButton.disable();
            itemPanel.addActor(lockA);
            itemPanel.addActor(lockB);
        } else {
            if (needsHint(0)) {
                ImageActor hintA = new ImageActor(atlas.findRegion("1"), characterButton.getX() + 85, characterButton.getY() - 10, 0);
                itemPanel.addActor(hintA);
            }
            if (needsHint(1)) {
                ImageActor hintB = new ImageActor(atlas.findRegion("1"), carButton.getX() + 85, carButton.getY() - 10, 0);
                itemPanel.addActor(hintB);
            }
        }
        // Flag 5 gates the pet button the same way, using hint index 2.
        if (GameData.getUnlockFlags()[5] == 0) {
            ImageActor lockC = new ImageActor(uiAtlas.findRegion("ui_suo2"), 484, 423, 0);
            petButton.setColor(0.6f, 0.6f, 0.6f, 1);
            petButton.disable();
            itemPanel.addActor(lockC);
        } else if (needsHint(2)) {
            ImageActor hintC = new ImageActor(atlas.findRegion("1"), petButton.getX() + 85, petButton.getY() - 10, 0);
            itemPanel.addActor(hintC);
        }
        itemPanel.addActor(giftButton);
        itemPanel.addActor(kefuButton);
        // Spawn order sets layering: the fxPanelA effect lies under giftPackButton and fxPanelB
        // over it, both at its centre. This reassigns the fxPanelA set by buildTrialPack.
        kefuEffect = bubbleBuilder.spawnIn(kefuButton.getX() + kefuButton.getWidth() / 2, kefuButton.getY() + kefuButton.getHeight() / 2, itemPanel);
        fxPanelA = bubbleE.spawnIn(giftPackButton.getX() + giftPackButton.getWidth() / 2, giftPackButton.getY() + giftPackButton.getHeight() / 2, itemPanel);
        itemPanel.addActor(giftPackButton);
        fxPanelB = background.spawnIn(giftPackButton.getX() + giftPackButton.getWidth() / 2, giftPackButton.getY() + giftPackButton.getHeight() / 2, itemPanel);
        itemPanel.addActor(achievementButton);
        // Flag 1 gates the achievement button, which gets its own lock region.
        if (GameData.getUnlockFlags()[1] == 0) {
            ImageActor lockD = new ImageActor(uiAtlas.findRegion("ui_suo3"), 707, 430, 0);
            achievementButton.setColor(0.6f, 0.6f, 0.6f, 1);
            achievementButton.disable();
            itemPanel.addActor(lockD);
        }
        itemPanel.addActor(goldLabel);
        itemPanel.addActor(goldIcon);
        itemPanel.addActor(bonusGoldLabel);
        // GameData is read again here instead of using giftCount. With zero gifts, giftFrame and
        // giftBadge are built but stay detached.
        if (GameData.getGiftCount() > 0) {
            itemPanel.addActor(giftFrame);
            itemPanel.addActor(giftBadge);
        }
        if (updateBadge() > 0) {
            itemPanel.addActor(badgeIcon);
            itemPanel.addActor(achievementBadge);
        }
        if (mode == 1) {
            ImageActor iconImage = new ImageActor(bigMapAtlas.findRegion("015"), 97, 434, 0);
            currentCount = 0;
            // Adds every entry of the role count array: counts 2, 0, 3 give 5.
            for (int index = 0; index < GameData.getRoleCounts().length; index++) {
                currentCount += GameData.getRoleCounts()[index];
            }
            countLabel = new NumberLabel(bigMapAtlas.findRegion("011"), 162, 454, 4, 0, currentCount);
            itemPanel.addActor(iconImage);
            itemPanel.addActor(countLabel);
        }
        SceneManager.addToLayer(Layer.sprite, itemPanel);
        itemPanel.addListener(new ItemPanelListener(this));
        // The panel starts 200 above its rest position and eases down to 0, 0 over 0.5 seconds.
        itemPanel.setPosition(0, 200);
        MoveToAction slideIn = Actions.moveTo(0, 0, 0.5f, Interpolation.pow5Out);
        itemPanel.addAction(slideIn);
    }

    final void showTask() {
        // Slides mapGroup one full screen width to the left over 0.3 seconds. mapGroup must
        // already be set when this is called.
        MoveToAction slideOut = Actions.moveTo(-848, 0, 0.3f, Interpolation.pow5In);
        mapGroup.addAction(slideOut);
    }

    private ClearableGroup buildSidePanel() {
        // Each call builds a new extraPanel with new labels. The panel is returned rather than
        // added to a layer, so the caller must attach it.
        extraPanel = null;
        extraPanel = new ClearableGroup();
        ImageActor sideIcon = new ImageActor(dialogAtlas.findRegion("a" + dailyTaskState), 285, 64, 0);
        ImageActor sideTitle = new ImageActor(dialogAtlas.findRegion("5"), 311, 157, 0);
        // Six digit labels share region 4 on the row at y 152. Only dialogLabelA and dialogLabelB
        // start nonzero, at 19 and 59.
        statLabelC = new NumberLabel(dialogAtlas.findRegion("4"), 372, 152, 2, -2, 0);
        tierLabelF = new NumberLabel(dialogAtlas.findRegion("4"), 355, 152, 2, -2, 0);
        lastState = new NumberLabel(dialogAtlas.findRegion("4"), 281, 152, 2, -2, 0);
        tierLabelE = new NumberLabel(dialogAtlas.findRegion("4"), 319, 152, 2, -2, 0);
        dialogLabelA = new NumberLabel(dialogAtlas.findRegion("4"), 294, 152, 2, -2, 19);
        dialogLabelB = new NumberLabel(dialogAtlas.findRegion("4"), 334, 152, 2, -2, 59);
        // A plain Actor draws nothing. This one covers the 95 by 95 square at the side icon's
        // position 285, 64 and passes its clicks to SlotClickListener.
        Actor clickArea = new Actor();
        clickArea.setBounds(285, 64, 95, 95);
        clickArea.addListener(new SlotClickListener(this));
        extraPanel.addActor(sideIcon);
        sideEffect = bubbleB.spawnIn(336, 142, extraPanel);
        extraPanel.addActor(sideTitle);
        extraPanel.addActor(tierLabelF);
        extraPanel.addActor(statLabelC);
        extraPanel.addActor(dialogLabelA);
        extraPanel.addActor(dialogLabelB);
        extraPanel.addActor(tierLabelE);
        extraPanel.addActor(lastState);
        extraPanel.addActor(clickArea);
        // The whole panel is lifted 55 above the coordinates its children were placed at.
        extraPanel.setPosition(0, 55);
        return extraPanel;
    }

    final void slideOutLeft() {
        // leftPanel drops by the full 480 height in 0.3 seconds. Because of the sequence, the exit
        // action runs only after the move has finished.
        MoveToAction slideOut = Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In);
        Action exitAction = ConditionalAction.of(new LeftPanelExitAction(this));
        leftPanel.addAction(Actions.sequence(slideOut, exitAction));
    }

    final void slideOutRight() {
        // Moves rightPanel one screen width to the right, with no follow-up action.
        MoveToAction slideOut = Actions.moveTo(848, 0, 0.3f, Interpolation.pow5In);
        rightPanel.addAction(slideOut);
    }

    final void countOwnedItems() {
        int achievedCount = 0;
        int eventCount = 0;
        // Each achieved id is compared with every entry of both arrays, and each match adds one.
        // The totals therefore count matches, not distinct ids: achieved ids 7, 7 against eventIds
        // 7, 8 also reach 2.
        for (int index = 0; index < GameData.getAchievedIds().size(); index++) {
            for (int j = 0; j < eventIds.length; j++) {
                if (((Integer) GameData.getAchievedIds().get(index)).intValue() == eventIds[j]) {
                    eventCount++;
                }
            }
            for (int j = 0; j < achievedIds.length; j++) {
                if (((Integer) GameData.getAchievedIds().get(index)).intValue() == achievedIds[j]) {
                    achievedCount++;
                }
            }
        }
        // The flags are only ever set here. With an empty eventIds array, a count of 0 equals the
        // length 0, so firstSetDone turns true.
        if (eventCount == eventIds.length) {
            firstSetDone = true;
        }
        if (achievedCount == achievedIds.length) {
            boostReady = true;
        }
    }

    final void slideOutBottom() {
        // Drops bottomPanel2 off the bottom and then runs the finish action, which starts only
        // after the move has completed.
        MoveToAction slideOut = Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In);
        Action exitAction = ConditionalAction.of(new FinishAction(this));
        bottomPanel2.addAction(Actions.sequence(slideOut, exitAction));
    }

    final void hideExitPanel() {
        // Moves exitPanel down by 480 over 0.3 seconds, with nothing chained after it.
        MoveToAction slideOut = Actions.moveTo(0, -480, 0.3f, Interpolation.pow5In);
        exitPanel.addAction(slideOut);
    }
}
