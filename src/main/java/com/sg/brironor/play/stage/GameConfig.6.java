/*
 * Builds three overlays of a scene2d screen, each from atlas regions and static shared resources.
 * The shop panel lays out a clipped, draggable list of purchasable rows and slides in from the
 * right. The two-page name menu offers icon selection and the player name. The offer popup slides
 * up from below and picks its content from Settings flags and GameContext ownership state. Each
 * builder adds its root group to a SceneManager layer and hands button handling to listener
 * objects. Those listeners receive this screen plus the actors they need, because most actors stay
 * local to the builder.
 */
package com.sg.brironor.play.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.DialogPanel;
import com.sg.belnerel.GameApp;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NameGenerator;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.GameContext;
import java.util.ArrayList;

/**
 * Static fields hold atlases, fonts, effect pools and dialogs shared by every instance, so
 * whatever loads them must run before any builder here dereferences them.
 */
public final class GameConfig extends BaseScreen {

    public static ParticlePool bounceEffects;
    public static ClearableGroup overlay;
    public static int hourIndex;
    public static DialogPanel dialogA, dialogB;
    public static ParticleActor sharedEffect;
    public static boolean altTheme;
    public static TextureAtlas uiAtlas, buttonAtlas, cardAtlas;
    public static BitmapFont font, smallFont;
    public static int mode;
    public static Color backgroundColor;
    public static GameApp game;

    /**
     * Both arrays have a fixed length of 7, so valid indices are 0 to 6.
     */
    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];
    public static boolean effectsLoaded = false;

    /**
     * These labels and covers are instance fields rather than builder locals, so code outside
     * buildShop can reach and change them after the shop is built.
     */
    public NumberLabel firstLabel, itemCPrice, itemDPrice;
    public ImageActor itemBCover, bottomBanner, itemDCover;

    /**
     * The pools spawn the particle effects used on the begin button. buildShop dereferences
     * defaultEffect unconditionally, altEffect only when altTheme is set, and cardA otherwise.
     */
    private ParticlePool cardA;
    private ParticlePool defaultEffect;
    private ParticlePool altEffect;

    ClearableGroup bottomWindow, detailLayer, fadeLayer;
    TextureAtlas itemAtlas;

    ClearableGroup rightPanel;
    ButtonActor beginButton;

    private ParticleActor beginEffect, libao1Effect, libao2Effect;

    /**
     * buildShop reads slotCountA when mode is 1 and slotCountB otherwise to price the first shop
     * row.
     */
    int slotCountA;
    int slotCountB;

    Label leftLabel;
    Label goldLabel;
    ImageActor slotIcon;
    ImageActor leftIcon;
    ImageActor rightIcon;

    protected TextureAtlas atlas2;

    /**
     * Holds the current name menu so that buildNameMenu can remove the previous one before
     * building a new one.
     */
    Group menuGroup;
    private ParticleActor popupEffect;
    ClearableGroup centerBanner, sidePanel;

    protected TextureAtlas mainAtlas;
    /**
     * When set, buildNameMenu starts the menu shifted onto its second page.
     */
    boolean aboutOpened;

    /**
     * Builds the shop into rightPanel. Actors are added in draw order, so later ones paint over
     * earlier ones: row backgrounds first, then prices, covers, buttons and any ui_suo3 overlay.
     * mainAtlas, uiAtlas and the effect pools must already be loaded.
     */
    final void buildShop() {
        rightPanel = new ClearableGroup();
        ClearableGroup headerGroup = new ClearableGroup();
        ClearableGroup shopItems = new ClearableGroup();
        ImageActor titleImage = new ImageActor(mainAtlas.findRegion("033"), 393.0F,
                60.0F, 0);
        ButtonActor closeBtn = new ButtonActor(mainAtlas.findRegion("015"), mainAtlas.findRegion("015"),
                692.0F, 88.0F,
                "shop", 0);
        ImageActor panelBackground = new ImageActor(mainAtlas.findRegion("016"), 393.0F,
                98.0F,
                0);
        ImageActor img1 = new ImageActor(mainAtlas.findRegion("034"), 401.0F, 377.0F, 0);
        ImageActor img2 = new ImageActor(mainAtlas.findRegion("001"), 431.0F, 109.0F, 0, true);
        ImageActor img3 = new ImageActor(mainAtlas.findRegion("004"), 431.0F, 255.0F, 0, true);
        ImageActor img4 = new ImageActor(mainAtlas.findRegion("003"), 431.0F, 328.0F, 0, true);
        ImageActor img5 = new ImageActor(mainAtlas.findRegion("005"), 431.0F, 401.0F, 0, true);
        ImageActor img6 = new ImageActor(mainAtlas.findRegion("002"), 431.0F, 182.0F, 0, true);
        ImageActor img7 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 112.0F, 0, true);
        ImageActor img8 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 258.0F, 0, true);
        ImageActor img9 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 331.0F, 0, true);
        ImageActor img10 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 404.0F, 0, true);
        ImageActor img11 = new ImageActor(mainAtlas.findRegion("008"), 417.0F, 185.0F, 0, true);
        ImageActor img12 = new ImageActor(mainAtlas.findRegion("libao1"), 417.0F, -39.0F, 0, true);
        ImageActor img13 = new ImageActor(mainAtlas.findRegion("libao2"), 417.0F, 37.0F, 0, true);
        ImageActor img14 = new ImageActor(mainAtlas.findRegion("010"), 512.0F, 164.0F, 0, true);
        ImageActor img15 = new ImageActor(mainAtlas.findRegion("013"), 512.0F, 310.0F, 0, true);
        ImageActor img16 = new ImageActor(mainAtlas.findRegion("012"), 512.0F, 383.0F, 0, true);
        ImageActor img17 = new ImageActor(mainAtlas.findRegion("027"), 512.0F, 456.0F, 0, true);
        ImageActor img18 = new ImageActor(mainAtlas.findRegion("011"), 512.0F, 237.0F, 0, true);
        ImageActor img19 = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 262.0F, 0, true);
        itemBCover = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 335.0F, 0, true);
        bottomBanner = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 408.0F, 0, true);
        itemDCover = new ImageActor(mainAtlas.findRegion("025"), 426.0F, 189.0F, 0, true);
        NumberLabel unlockALabel = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 270.0F, 4, -3.0F,
                GameContext.getUnlockA());
        firstLabel = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 343.0F, 4, -3.0F,
                GameContext.getUnlockB());
        itemCPrice = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 416.0F, 4, -3.0F,
                GameContext.getUnlockC());
        itemDPrice = new NumberLabel(mainAtlas.findRegion("007"), 438.0F, 197.0F, 4, -3.0F,
                GameContext.getUnlockD());
        // The price grows by 200 per slot from a base of 400 and is capped at 1000. For example, 2
        // slots give 800, and 4 slots give 1200, which is capped to 1000.
        NumberLabel buy1Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 136.0F, 0, 0.0F,
                mode == 1 ? Math.min(1000, slotCountA * 200 + 400) : Math.min(1000, slotCountB * 200 + 400));
        NumberLabel buy3Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 282.0F, 0, 0.0F, 200);
        NumberLabel buy4Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 355.0F, 0, 0.0F, 800);
        NumberLabel buy5Price = new NumberLabel(mainAtlas.findRegion("009"), 542.0F, 428.0F, 0, 0.0F, 500);
        NumberLabel num4 = new NumberLabel(mainAtlas.findRegion("009"), 536.0F, 209.0F, 0, 0.0F, 3000);
        ButtonActor buyBtn2 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 144.0F, "buy1", 0);
        ButtonActor buyBtn3 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 290.0F, "buy3", 0);
        ButtonActor buyBtn4 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 362.0F, "buy4", 0);
        ButtonActor buyBtn5 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 435.0F, "buy5", 0);
        ButtonActor buyBtn6 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 216.0F, "buy6", 0);
        ButtonActor packBtn1 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, -8.0F, "libao1", 0);
        ButtonActor packBtn2 = new ButtonActor(mainAtlas.findRegion("014"), mainAtlas.findRegion("014"), 720.0F, 68.0F, "libao2", 0);
        shopItems.addActor(img12);
        shopItems.addActor(img13);
        // Effects are spawned into shopItems right after the two libao images, so they scroll with
        // the list and draw above the images but below the buttons added next.
        libao1Effect = defaultEffect.spawnIn(img12.getX() + 44.0F, img12.getY() + 38.0F, shopItems);
        libao2Effect = defaultEffect.spawnIn(img13.getX() + 44.0F, img13.getY() + 38.0F, shopItems);
        shopItems.addActor(packBtn1);
        shopItems.addActor(packBtn2);
        shopItems.addActor(img7);
        shopItems.addActor(img14);
        shopItems.addActor(img2);
        shopItems.addActor(buy1Price);
        shopItems.addActor(buyBtn2);
        // When the fourth entry of the unlock array is 0, a ui_suo3 image is drawn over the button
        // at offset (52, 20). The same check guards buy4, buy5 and buy6, but buy3 uses mode == 1
        // instead.
        if (GameContext.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn2.getX() + 52.0F,
                    buyBtn2.getY() + 20.0F, 0));
        }

        shopItems.addActor(img8);
        shopItems.addActor(img15);
        shopItems.addActor(img3);
        shopItems.addActor(buy3Price);
        shopItems.addActor(img19);
        shopItems.addActor(unlockALabel);
        // A count of 0 hides both the cover and its number. The same pattern repeats for B, C and
        // D, and each hidden actor stays in the group.
        int unlockA = GameContext.getUnlockA();
        if (unlockA == 0) {
            img19.setVisible(false);
            unlockALabel.setVisible(false);
        }

        shopItems.addActor(buyBtn3);
        if (mode == 1) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn3.getX() + 52.0F,
                    buyBtn3.getY() + 20.0F, 0));
        }

        shopItems.addActor(img9);
        shopItems.addActor(img16);
        shopItems.addActor(img4);
        shopItems.addActor(buy4Price);
        shopItems.addActor(itemBCover);
        shopItems.addActor(firstLabel);
        int unlockB = GameContext.getUnlockB();
        if (unlockB == 0) {
            itemBCover.setVisible(false);
            firstLabel.setVisible(false);
        }

        shopItems.addActor(buyBtn4);
        if (GameContext.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn4.getX() + 52.0F,
                    buyBtn4.getY() + 20.0F, 0));
        }

        shopItems.addActor(img10);
        shopItems.addActor(img5);
        shopItems.addActor(img17);
        shopItems.addActor(buy5Price);
        shopItems.addActor(bottomBanner);
        shopItems.addActor(itemCPrice);
        int unlockC = GameContext.getUnlockC();
        if (unlockC == 0) {
            bottomBanner.setVisible(false);
            itemCPrice.setVisible(false);
        }

        shopItems.addActor(buyBtn5);
        if (GameContext.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn5.getX() + 52.0F,
                    buyBtn5.getY() + 20.0F, 0));
        }

        shopItems.addActor(img11);
        shopItems.addActor(img18);
        shopItems.addActor(img6);
        shopItems.addActor(num4);
        shopItems.addActor(itemDCover);
        shopItems.addActor(itemDPrice);
        int unlockD = GameContext.getUnlockD();
        if (unlockD == 0) {
            itemDCover.setVisible(false);
            itemDPrice.setVisible(false);
        }

        shopItems.addActor(buyBtn6);
        if (GameContext.getUnlocks()[3] == 0) {
            shopItems.addActor(new ImageActor(uiAtlas.findRegion("ui_suo3"), buyBtn6.getX() + 52.0F,
                    buyBtn6.getY() + 20.0F, 0));
        }

        headerGroup.addActor(titleImage);
        headerGroup.addActor(closeBtn);
        headerGroup.addActor(img1);
        // Scrollable, clipped list of shop items
        ClipGroup clip = new ClipGroup();
        // The visible window is 421 by 310. Its clip rectangle starts at (368, 99) and is 40 wider
        // than the group (461), and the list starts 146 up inside it.
        clip.setHeight(310.0F);
        clip.setWidth(421.0F);
        clip.addActor(shopItems);
        shopItems.setPosition(0.0F, 146.0F);
        clip.setClipBounds(368, 99, (int) clip.getWidth() + 40, (int) clip.getHeight());
        // The drag listener is given shopItems itself, so scrolling moves the list inside the
        // fixed clip window.
        shopItems.addListener(new DragScrollListener(this, shopItems));
        rightPanel.addActor(panelBackground);
        rightPanel.addActor(clip);
        rightPanel.addActor(headerGroup);
        if (altTheme) {
            beginButton = new ButtonActor(mainAtlas.findRegion("044"), mainAtlas.findRegion("044"),
                    602.0F, 413.0F, "begin", 0);
        } else {
            beginButton = new ButtonActor(mainAtlas.findRegion("017"), mainAtlas.findRegion("017"),
                    602.0F, 413.0F, "begin", 0);
        }

        // With mode 1 and dialogA present, the panel shows slotIcon, leftLabel and leftIcon. With
        // mode 2 and dialogB present, it shows slotIcon, goldLabel and rightIcon. In any other
        // case it shows neither set. The chosen fields must be built before this runs.
        if (dialogA == null || mode != 1) {
            if (dialogB != null && mode == 2) {
                rightPanel.addActor(slotIcon);
                rightPanel.addActor(goldLabel);
                rightPanel.addActor(rightIcon);
            }
        } else {
            rightPanel.addActor(slotIcon);
            rightPanel.addActor(leftLabel);
            rightPanel.addActor(leftIcon);
        }

        rightPanel.addActor(beginButton);
        // The alternate effect is centred on the begin button, while the default one is placed at
        // a fixed offset of (1, 27) from the button's corner.
        if (altTheme) {
            beginEffect = altEffect.spawnIn(beginButton.getX() + beginButton.getWidth() / 2.0F,
                    beginButton.getY() + beginButton.getHeight() / 2.0F, rightPanel);
        } else {
            beginEffect = this.cardA.spawnIn(beginButton.getX() + 1.0F,
                    beginButton.getY() + 27.0F, rightPanel);
        }

        // Several of these actors exist only as locals, so this listener is the only place they
        // remain reachable for updating prices, unlock counts and the list after the build.
        rightPanel.addListener(new ShopClickListener(this, buy1Price, shopItems, unlockALabel, img19, num4));
        // Slide the panel in from the right edge
        rightPanel.setPosition(848.0F, 0.0F);
        // The panel starts at x = 848, the screen width used by the dimmers, and eases to x = 0
        // over 0.3 seconds.
        MoveToAction moveAction = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow5Out);
        rightPanel.addAction(moveAction);
        SceneManager.addToLayer(Layer.map, rightPanel);
    }

    /**
     * Builds a two-page menu. mainGroup shows selectable icons, and nameGroup sits 480 units below
     * it with the player name. The dimmer is 960 high so it covers both pages.
     */
    public final void buildNameMenu() {
        if (menuGroup != null) {
            menuGroup.remove();
        }

        menuGroup = new Group();
        Group mainGroup = new Group();
        Group nameGroup = new Group();
        // Shifting the whole menu by -480, the same distance nameGroup is offset, brings the
        // second page into the spot where the first one would be.
        if (aboutOpened) {
            menuGroup.addAction(Actions.moveBy(0.0F, -480.0F));
        }

        ArrayList iconList = new ArrayList();
        ShapeGroup dimmer = new ShapeGroup();
        dimmer.setRectangle(0.0F, 0.0F, 848.0F, 960.0F);
        dimmer.setColor(backgroundColor);
        ImageActor backgroundImage = new ImageActor(cardAtlas.findRegion("14"), 424.0F, 240.0F, 4);
        ImageActor titleImage = new ImageActor(cardAtlas.findRegion("4"), 424.0F, 80.0F, 4);
        ImageActor frameImage = new ImageActor(cardAtlas.findRegion("3"), 424.0F, 340.0F, 4);
        ButtonActor closeButton = new ButtonActor(buttonAtlas.findRegion("1"), buttonAtlas.findRegion("1"),
                357.0F, 370.0F, "no_head", 0);
        ImageActor selectionMarker = new ImageActor(cardAtlas.findRegion("5"), 267.0F, 165.0F, 4);
        menuGroup.addActor(dimmer);
        mainGroup.addActor(backgroundImage);
        mainGroup.addActor(titleImage);
        mainGroup.addActor(frameImage);
        mainGroup.addActor(closeButton);
        mainGroup.addActor(selectionMarker);

        // Two rows of four selectable icons
        for (int index = 0; index < 8; ++index) {
            // The first four icons form a row at y = 125 and the last four a row at y = 225, each
            // 110 apart from x = 227. For example, index 5 uses region a6 at (337, 225).
            if (index < 4) {
                iconList.add(new ImageActor(cardAtlas.findRegion("a" + (index + 1)), index * 110 + 227, 125.0F,
                        0, true));
            } else {
                iconList.add(new ImageActor(cardAtlas.findRegion("a" + (index + 1)), (index - 4) * 110 + 227, 225.0F,
                        0, true));
            }

            ((ImageActor) iconList.get(index)).addListener(new ListItemSelectListener(this, selectionMarker, iconList, index, nameGroup));
            // Each icon's listener gets the shared list, its own index, the marker and nameGroup,
            // so a selection can move the marker and reach the name page.
            mainGroup.addActor((Actor) iconList.get(index));
        }

        nameGroup.setPosition(0.0F, 480.0F);
        ImageActor nameBackground = new ImageActor(cardAtlas.findRegion("14"), 424.0F, 240.0F, 4);
        ImageActor nameTitle = new ImageActor(cardAtlas.findRegion("6"), 424.0F, 80.0F, 4);
        ImageActor slideUpImage = new ImageActor(cardAtlas.findRegion("7"), 366.0F, 112.0F, 0, true);
        ImageActor nameFrame = new ImageActor(cardAtlas.findRegion("8"), 424.0F, 315.0F, 0, true);
        // Subtracting half the frame's size centres it on (424, 315). For example, a 200 by 60
        // frame lands at (324, 285).
        nameFrame.setPosition(424.0F - nameFrame.getWidth() / 2.0F, 315.0F - nameFrame.getHeight() / 2.0F);
        ButtonActor nameCloseButton = new ButtonActor(buttonAtlas.findRegion("1"), buttonAtlas.findRegion("1"),
                357.0F, 370.0F, "no_head", 0);
        String playerName;
        // When no name is stored, a generated one is saved back through setPlayerName, so later
        // builds reuse it instead of generating a new one.
        if (GameContext.getPlayerName().equals("")) {
            playerName = NameGenerator.generate();
            GameContext.setPlayerName(playerName);
        } else {
            playerName = GameContext.getPlayerName();
        }

        Label nameLabel = new Label(playerName,
                new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
        nameLabel.setPosition(224.0F, 321.0F);
        nameGroup.addActor(nameBackground);
        nameGroup.addActor(nameTitle);
        nameGroup.addActor(slideUpImage);
        nameGroup.addActor(nameFrame);
        nameGroup.addActor(nameLabel);
        // addBorder runs before the close button is added, so the button is drawn above whatever
        // the border adds.
        addBorder(nameGroup);
        nameGroup.addActor(nameCloseButton);
        menuGroup.addActor(mainGroup);
        menuGroup.addActor(nameGroup);
        // Listeners are attached after the menu is on the top layer. The two close buttons share
        // the no_head tag but get different handlers for their own page.
        SceneManager.addToLayer(Layer.top, menuGroup);
        slideUpImage.addListener(new SlideUpListener(this));
        nameFrame.addListener(new CloseListener2(this));
        closeButton.setListener(new SlideDownHandler(this));
        nameCloseButton.setListener(new SlideDownCloseHandler(this));
    }

    /**
     * A new player who owns both items goes straight to buildWinDialog. Everyone else gets the
     * offer popup, whose layout has two variants chosen by the returning and new flags.
     */
    public final void onPause() {
        if (Settings.newPlayer && GameContext.hasItemA() && GameContext.hasItemB()) {
            buildWinDialog();
        } else {
            int offsetY;
            int closeY;
            int closeX;
            String closeRegion;
            int yesX;
            int yesY;
            String yesRegion;
            // Players with neither flag get the base layout: no offset, the close button at (690,
            // 40) and the yes button at (329, 312). Flagged players get everything 30 lower and
            // both buttons on the row y = 302.
            if (!Settings.returningPlayer && !Settings.newPlayer) {
                offsetY = 0;
                closeY = 40;
                closeX = 690;
                closeRegion = "close";
                yesX = 329;
                yesY = 312;
                yesRegion = "045";
            } else {
                offsetY = -30;
                closeY = 302;
                closeX = 174;
                closeRegion = "close1";
                yesX = 474;
                yesY = 302;
                yesRegion = "050";
            }

            ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion(yesRegion), buttonAtlas.findRegion(yesRegion),
                    yesX, yesY,
                    "yes", 0);
            // The dimmer goes on the top layer as its own actor, not inside the panel, so the
            // close listener receives both in order to remove them.
            ShapeGroup dimmer = new ShapeGroup();
            dimmer.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
            dimmer.setColor(backgroundColor);
            SceneManager.addToLayer(Layer.top, dimmer);
            ClearableGroup panel = new ClearableGroup();
            ImageActor backgroundImage = new ImageActor(uiAtlas.findRegion("czlb1"), 424.0F, 198 + offsetY, 4);
            ImageActor vipOfferImage = new ImageActor(uiAtlas.findRegion("czlb2"), 596.0F, 201 + offsetY, 4);
            ImageActor claimedImage = new ImageActor(uiAtlas.findRegion("czlb3"), 628.0F,
                    207 + offsetY, 4);
            ImageActor itemAOfferImage = new ImageActor(uiAtlas.findRegion("czlb4"), 596.0F, 211 + offsetY, 4);
            ImageActor itemBOfferImage = new ImageActor(uiAtlas.findRegion("hhlb3"), 596.0F, 211 + offsetY, 4);
            ButtonActor closeButton = new ButtonActor(uiAtlas.findRegion(closeRegion), uiAtlas.findRegion(closeRegion),
                    closeX,
                    closeY,
                    "no", 0);
            String tagRegion = "098";
            panel.addActor(backgroundImage);
            // With vipFlag set, only VIP status decides between the offer and the claimed image.
            // Otherwise the first item not yet owned is offered, A before B. When both are owned,
            // claimedImage is shown and the tag switches to 098a.
            if (Settings.vipFlag) {
                if (!GameContext.isVip()) {
                    panel.addActor(vipOfferImage);
                } else {
                    panel.addActor(claimedImage);
                }
            } else if (!GameContext.hasItemA()) {
                panel.addActor(itemAOfferImage);
            } else if (!GameContext.hasItemB()) {
                panel.addActor(itemBOfferImage);
            } else {
                panel.addActor(claimedImage);
                tagRegion = "098a";
            }

            ImageActor tagImage = new ImageActor(uiAtlas.findRegion(tagRegion), 199.0F, 251 + offsetY, 4);
            // The tag is built in every case but only added for returning or new players.
            if (Settings.returningPlayer || Settings.newPlayer) {
                panel.addActor(tagImage);
            }

            panel.addActor(yesButton);
            // The effect is centred on the yes button and added before the close button, so the
            // close button draws above it.
            popupEffect = bounceEffects.spawnIn(yesButton.getX() + yesButton.getWidth() / 2.0F,
                    yesButton.getY() + yesButton.getHeight() / 2.0F, panel);
            panel.addActor(closeButton);
            SceneManager.addToLayer(Layer.top, panel);
            // Slide the panel in from below
            panel.setPosition(0.0F, -480.0F);
            // The panel rises from y = -480 to y = 40 over 0.3 seconds. In the offset layout, the
            // background at local y 168 ends at screen y 208.
            MoveToAction slideIn = Actions.moveTo(0.0F, 40.0F, 0.3F, Interpolation.pow3Out);
            panel.addAction(slideIn);
            yesButton.setListener(new ButtonClickListener(this));
            closeButton.setListener(new SlideOutListener3(this, panel, dimmer));
        }
    }

}
