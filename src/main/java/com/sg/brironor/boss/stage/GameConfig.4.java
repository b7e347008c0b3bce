/*
 * Holds the shared UI resources (atlases, fonts, colour, text tables and the two selected
 * DialogPanel entries) as static fields and builds scene-graph overlays from them.
 * refreshFeaturedItem swaps the item slot in rightPanel: it rerolls an index into a weighted id
 * table and looks the item up in GameData.items. playMainMusic and showTutorialPrompt build
 * full-screen 848x480 modal groups and hand them to SceneManager layers. The static atlases, fonts
 * and backgroundColor are read on every call, so they must be set before any helper runs.
 */
package com.sg.brironor.boss.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.DialogPanel;
import com.sg.brironor.boss.GameData;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticlePool;

public final class GameConfig extends BaseScreen {
    /**
     * Static, so dialogA, dialogB and the other resources below are shared across every instance
     * of this screen.
     */
    public static ClearableGroup overlay;
    public static DialogPanel dialogA;
    public static DialogPanel dialogB;
    public static TextureAtlas uiAtlas;
    public static BitmapFont font;
    public static BitmapFont smallFont;
    public static TextureAtlas buttonAtlas;
    public static int mode;
    public static Color backgroundColor;
    public static String[] labelTexts;
    public static String[] descTable;
    public static int[] values;
    
    private ParticlePool background;
    
    ClearableGroup lockGroup;
    ClearableGroup rightPanel;
    ButtonActor anchorButton;
    Label leftLabel;
    Label goldLabel;
    ImageActor slotIcon;
    ImageActor leftIcon;
    ImageActor rightIcon;
    /**
     * Positions in the mode 1 and other-mode id tables. They start at 0, so the first reroll
     * compares against id 15 (left) or 25 (right).
     */
    int leftIndex;
    int rightIndex;
    private NumberLabel lastState;
    protected TextureAtlas mainAtlas;
    static {
    	// All three arrays hold seven slots that start as null or 0 until something assigns them.
    	labelTexts = new String[7];
        descTable = new String[7];
        values = new int[7];
    }

    static void refreshFeaturedItem(GameConfig screen, boolean useDefaultItem) {
        // The old slot icon is dropped and a new one is inserted ahead of anchorButton in child
        // order, so it draws beneath that button.
        screen.rightPanel.removeActor(screen.slotIcon);
        screen.slotIcon = new ImageActor(uiAtlas.findRegion("026"), 420.0F, 431.0F, 0);
        screen.rightPanel.addActorBefore(screen.anchorButton, screen.slotIcon);
        // Mode 1 drives the left icon, label and dialogA; any other mode drives the right ones and
        // dialogB.
        if (mode == 1) {
            screen.rightPanel.removeActor(screen.leftLabel);
            screen.rightPanel.removeActor(screen.leftIcon);
            // Repeated ids weight the draw: 13 and 11 each fill four of the 38 entries, while 15,
            // 5 and 16 fill one each.
            int[] itemIds = {15, 14, 14, 13, 13, 13, 13, 12, 12, 11, 11, 11, 11, 10, 10, 9, 9, 8, 8, 7, 7, 4, 4, 5, 3, 3, 3,
                    3, 2, 2, 2, 1, 1, 1, 0, 0, 0, 16};
            int previousId = itemIds[screen.leftIndex];
            // pick an entry that differs from the current one
            do {
                screen.leftIndex = RandomUtil.nextInt(0, itemIds.length - 1);
            } while (previousId == itemIds[screen.leftIndex]);
            // The index is still rerolled here, so the next call compares against that roll even
            // when item 5 is shown.
            if (useDefaultItem) {
                dialogA = (DialogPanel) GameData.items.get(5);
            } else {
                dialogA = (DialogPanel) GameData.items.get(itemIds[screen.leftIndex]);
            }
            screen.leftLabel = new Label(dialogA.getName(), new Label.LabelStyle(smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
            screen.leftIcon = new ImageActor(uiAtlas.findRegion(dialogA.getRegionName()), 456.0F, 441.0F, 4);
            // The label starts 33 units left of the icon's right edge, so it overlaps the icon's
            // right side.
            screen.leftLabel.setPosition(screen.leftIcon.getX() + screen.leftIcon.getWidth() - 33.0F, 445.0F);
            screen.rightPanel.addActor(screen.leftLabel);
            screen.rightPanel.addActor(screen.leftIcon);
        } else {
            screen.rightPanel.removeActor(screen.goldLabel);
            screen.rightPanel.removeActor(screen.rightIcon);
            // Here 20 fills six of the 63 entries, against one each for 25, 24 and 16.
            int[] itemIds = {25, 23, 23, 24, 22, 22, 21, 21, 21, 21, 20, 20, 20, 20, 20, 20, 5, 6, 7, 8, 18, 18, 18, 18, 15,
                    14, 14, 13, 13, 13, 13, 12, 12, 11, 11, 11, 11, 10, 10, 9, 9, 8, 7, 6, 4, 5, 3, 3, 3, 3, 2, 2, 2, 1,
                    1, 1, 0, 0, 0, 0, 16, 26, 26};
            int previousId = itemIds[screen.rightIndex];
            // pick an entry that differs from the current one
            do {
                screen.rightIndex = RandomUtil.nextInt(0, itemIds.length - 1);
            } while (previousId == itemIds[screen.rightIndex]);
            dialogB = (DialogPanel) GameData.items.get(itemIds[screen.rightIndex]);
            screen.goldLabel = new Label(dialogB.getName(), new Label.LabelStyle(smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
            screen.rightIcon = new ImageActor(uiAtlas.findRegion(dialogB.getRegionName()), 456.0F, 441.0F, 4);
            screen.goldLabel.setPosition(screen.rightIcon.getX() + screen.rightIcon.getWidth() - 33.0F, 445.0F);
            screen.rightPanel.addActor(screen.goldLabel);
            screen.rightPanel.addActor(screen.rightIcon);
        }
    }

    public static void playMainMusic() {
        // The group is built at most once, when Session.initialized is false. In the debug-logging
        // branch the log is flushed and the flag stays false, so later calls take that branch
        // again.
        if (!Session.initialized) {
            if (Settings.debugLogging) {
                GameMain.debugLog.flush();
                Settings.logPending = false;
            } else {
                Session.initialized = true;
                GameConfig.setLayersVisible(true);
                
                ClearableGroup group = new ClearableGroup();
                
                ShapeGroup shapeLater = new ShapeGroup();
                shapeLater.setRectangle(0, 0, 848, 480);
                shapeLater.setColor(GameConfig.backgroundColor);
                
                ImageActor image1 = new ImageActor(GameConfig.uiAtlas.findRegion("1"), 424, 240, 4);
                ImageActor image1a = new ImageActor(GameConfig.uiAtlas.findRegion("1a"), 374, 205, 4);
                
                ButtonActor button1 = new ButtonActor(GameConfig.buttonAtlas.findRegion("2"), 
                		GameConfig.buttonAtlas.findRegion("2"), 276, 263, "no", 0);
                ButtonActor button2 = new ButtonActor(GameConfig.buttonAtlas.findRegion("3"), 
                		GameConfig.buttonAtlas.findRegion("3"), 472, 263, "yes", 0);
                
                // Child order sets draw order: the full-screen shape first, then the images, then
                // the two buttons on top.
                group.addActor(shapeLater);
                group.addActor(image1);
                group.addActor(image1a);
                group.addActor(button1);
                group.addActor(button2);
                
                SceneManager.addToLayer(Layer.most, group); // add to most layer
                
                // The listeners are attached after the group is on the most layer. The "no"
                // listener receives the group it closes.
                button1.setClickListener(new HideMenuListener(group));
                button2.setClickListener(new ExitListener2());
            }
        }
    }

    static void showTutorialPrompt(GameConfig screen) {
        ShapeGroup shade = new ShapeGroup();
        shade.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
        shade.setColor(backgroundColor);
        // The shade is its own actor on the top layer, added before the dialog group so that it
        // draws behind it.
        SceneManager.addToLayer(Layer.top, shade);
        Group group = new Group();
        ImageActor panel = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
        ImageActor footer = new ImageActor(uiAtlas.findRegion("004"), 424.0F, 82.0F, 4);
        Label label = new Label("\u662f\u5426\u8fdb\u5165\u6559\u5b66\u5173\u5361\uff1f",
                new Label.LabelStyle(font, new Color(-855651104)));
        // 424 is half the 848 width, so this centres the label horizontally.
        label.setPosition(424.0F - label.getWidth() / 2.0F, 200.0F);
        ImageActor decoration = new ImageActor(uiAtlas.findRegion("037"), 710.0F, 280.0F, 4);
        ButtonActor yesButton = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 444.0F, 366.0F, "yes", 0);
        ButtonActor noButton = new ButtonActor(screen.mainAtlas.findRegion("p21"), screen.mainAtlas.findRegion("p21"), 268.0F, 366.0F, "no",
                0);
        group.addActor(panel);
        group.addActor(label);
        group.addActor(footer);
        group.addActor(yesButton);
        group.addActor(noButton);
        group.addActor(decoration);
        SceneManager.addToLayer(Layer.top, group);
        // pop-in animation from 30% scale around the screen centre
        ScaleToAction action = Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out);
        // Without this origin, scene2d scales a group about its bottom-left corner, and the dialog
        // would grow from there instead of from the screen centre.
        group.setOrigin(424.0F, 240.0F);
        group.setScale(0.3F, 0.3F);
        group.addAction(action);
        // The listener receives the screen and the dialog group but not the shade.
        group.addListener(new TutorialPromptListener(screen, group));
    }
}
