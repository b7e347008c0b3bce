/*
 * Builds two modal popups on the top scene layer: an offer dialog and a code dialog. Each places a
 * tinted 848 by 480 rectangle behind a ClearableGroup of images and buttons, then animates the
 * group into place with a 0.3 second pow3Out move. Layout, images and visibility come from static
 * Settings flags and GameData progress, which are read only while the dialog is being built. Both
 * methods need the static atlases, font, colour and particle pool assigned first. Each overwrites
 * popupEffect with a bounce effect centred on its main button.
 */
package com.sg.a.b.stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;
import com.sg.talrolor.boss.data.GameData;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

public final class Config
extends BaseScreen {
    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];
    public static ParticleActor secondaryPopup;
    private ParticleActor popupEffect;
    /**
     * Shared by all instances and read by both build methods, so it must be assigned before either
     * runs or the region lookups fail with a null reference.
     */
    public static TextureAtlas uiAtlas;
    public static BitmapFont font;
    public static TextureAtlas buttonAtlas;
    public static Color backgroundColor;
    /**
     * Supplies the looping effect that each dialog spawns inside its own group, so the effect is
     * removed together with that group.
     */
    public static ParticlePool bounceEffects;
    public static ParticleActor activePopup;
    public ButtonActor altButton;
    public static ClearableGroup overlay;
    public Label codeLabel;
    public ButtonActor closeButton2;
    ParticleActor bgParticle;

    /**
     * Exactly one offer image is added, chosen in priority order: packsUnlocked, then an
     * unfinished first offer, then an unfinished second offer, otherwise the unlocked image with
     * the "099a" footer.
     */
    public final void buildWinDialog() {
        int offsetY;
        int offsetX;
        int yesX;
        int closeY;
        int closeX;
        String closeRegion;
        String yesRegion;
        // The alternate layouts share one set of positions and regions
        if (!Settings.primaryAltLayout && !Settings.secondaryAltLayout) {
            offsetY = -20;
            offsetX = 0;
            yesX = 329;
            closeY = 40;
            closeX = 690;
            closeRegion = "close";
            yesRegion = "045";
        } else {
            offsetY = -30;
            offsetX = -20;
            yesX = 474;
            closeY = 302;
            closeX = 174;
            closeRegion = "close1";
            yesRegion = "050";
        }
        ButtonActor buttonActor = new ButtonActor(Config.buttonAtlas.findRegion(yesRegion), Config.buttonAtlas.findRegion(yesRegion), (float)yesX, 302.0f, "yes", 0);
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
        shapeGroup.setColor(Config.backgroundColor);
        SceneManager.addToLayer(Layer.top, shapeGroup);
        ClearableGroup clearableGroup = new ClearableGroup();
        // The image x and y values are base coordinates shifted by the layout offsets. For
        // example, backImage lands at (404, 186) in the default layout and at (384, 176) in the
        // alternate one.
        ImageActor backImage = new ImageActor(Config.uiAtlas.findRegion("hhlb1"), (float)(offsetX + 404), (float)(offsetY + 206), 4);
        ImageActor unlockedImage = new ImageActor(Config.uiAtlas.findRegion("hhlb2"), (float)(offsetX + 516), (float)(offsetY + 226), 4);
        ImageActor firstOfferImage = new ImageActor(Config.uiAtlas.findRegion("czlb2"), (float)(offsetX + 579), (float)(offsetY + 206), 4);
        ImageActor secondOfferImage = new ImageActor(Config.uiAtlas.findRegion("hhlb4"), (float)(offsetX + 579), (float)(offsetY + 206), 4);
        ButtonActor closeButton = new ButtonActor(Config.uiAtlas.findRegion(closeRegion), Config.uiAtlas.findRegion(closeRegion), (float)closeX, (float)closeY, "no", 0);
        clearableGroup.addActor(backImage);
        String footerRegion = "099";
        int footerShift = 0;
        if (Settings.packsUnlocked) {
            clearableGroup.addActor(unlockedImage);
            // Raises the close button by 48. In the default layout this moves it from y 40 to y
            // 88.
            closeButton.setPosition(closeButton.getX(), closeButton.getY() + 48.0f);
        } else if (!GameData.isFirstOfferDone()) {
            clearableGroup.addActor(firstOfferImage);
        } else if (!GameData.isSecondOfferDone()) {
            clearableGroup.addActor(secondOfferImage);
        } else {
            clearableGroup.addActor(unlockedImage);
            footerRegion = "099a";
            if (!Settings.primaryAltLayout && !Settings.secondaryAltLayout) {
                closeButton.setPosition(closeButton.getX() - 30.0f, closeButton.getY() + 48.0f);
            } else {
                // In the alternate layout the yes button, back image and footer all move 20 to the
                // right. Here the yes button goes to x 454 and the back image to x 404, and
                // footerShift puts the footer at 20 + (-20 + 249) = 249.
                footerShift = 20;
                buttonActor.setPosition((float)(yesX - 20), 302.0f);
                backImage.setPosition((float)(offsetX + 424), (float)(offsetY + 206));
            }
        }
        ImageActor footerImage = new ImageActor(Config.uiAtlas.findRegion(footerRegion), (float)(footerShift + (offsetX + 249)), 223.0f, 4);
        // The footer is built in every case but is only added when one of the alternate layout
        // flags is set.
        if (Settings.primaryAltLayout) {
            clearableGroup.addActor(footerImage);
        } else if (Settings.secondaryAltLayout) {
            clearableGroup.addActor(footerImage);
        }
        clearableGroup.addActor(buttonActor);
        // The effect is added after the yes button and before the close button. Scene2d draws
        // children in the order they were added, so the effect covers the yes button and the close
        // button stays on top.
        this.popupEffect = bounceEffects.spawnIn(buttonActor.getX() + buttonActor.getWidth() / 2.0f, buttonActor.getY() + buttonActor.getHeight() / 2.0f, clearableGroup);
        clearableGroup.addActor(closeButton);
        SceneManager.addToLayer(Layer.top, clearableGroup);
        // The group starts one full rectangle height (480) below its resting place and slides up
        // to y 40.
        clearableGroup.setPosition(0.0f, -480.0f);
        clearableGroup.addAction(Actions.moveTo(0.0f, 40.0f, 0.3f, Interpolation.pow3Out));
        buttonActor.setOnClick(new ModeDispatchTap(this));
        // The close handler receives both the group and the backing rectangle, because each of
        // them was added to the top layer separately.
        closeButton.setOnClick(new SlideOutRemoveAction(this, clearableGroup, shapeGroup));
    }

    public final void buildCodeDialog() {
        ShapeGroup shapeGroup = new ShapeGroup();
        shapeGroup.setRectangle(0.0f, 0.0f, 848.0f, 480.0f);
        shapeGroup.setColor(Config.backgroundColor);
        SceneManager.addToLayer(Layer.top, shapeGroup);
        ClearableGroup clearableGroup = new ClearableGroup();
        // The image placed at (424, 198) is chosen by Settings.altChannel.
        String packRegion = Settings.altChannel ? "ltlb" : "wxlb";
        ImageActor packImage = new ImageActor(Config.uiAtlas.findRegion(packRegion), 424.0f, 198.0f, 4);
        ImageActor badgeImage = new ImageActor(Config.uiAtlas.findRegion("097"), 217.0f, 306.0f, 4);
        String claimRegion = "045";
        // The badge is visible, and the claim button uses region "050", when either alternate
        // layout flag is set. The second check can only turn them on, never off.
        if (Settings.primaryAltLayout) {
            claimRegion = "050";
            badgeImage.setVisible(true);
        } else {
            badgeImage.setVisible(false);
        }
        if (Settings.secondaryAltLayout) {
            claimRegion = "050";
            badgeImage.setVisible(true);
        }
        String codeText = Settings.oppoChannel ? "\u62bd\u5956\u7801\uff1aoppoatm" : "\u62bd\u5956\u7801\uff1aBRANODOR";
        // closeButton2 and altButton share the position (329, 350). The visibility logic below
        // shows at most one of them.
        this.closeButton2 = new ButtonActor(Config.buttonAtlas.findRegion(claimRegion), Config.buttonAtlas.findRegion(claimRegion), 329.0f, 350.0f, "050", 0);
        this.altButton = new ButtonActor(Config.buttonAtlas.findRegion("056"), Config.buttonAtlas.findRegion("056"), 329.0f, 350.0f, "050", 0);
        ButtonActor closeButton = new ButtonActor(Config.uiAtlas.findRegion("close"), Config.uiAtlas.findRegion("close"), 690.0f, 60.0f, "no", 0);
        clearableGroup.addActor(packImage);
        clearableGroup.addActor(badgeImage);
        clearableGroup.addActor(closeButton);
        this.codeLabel = new Label(codeText, new Label.LabelStyle(Config.font, new Color(1.0f, 1.0f, 1.0f, 1.0f)));
        this.codeLabel.setPosition(329.0f, 380.0f);
        // If the code reward is ready, the claim button is hidden and either altButton (on
        // altChannel) or the code label takes its place. Otherwise only the claim button is shown.
        // All three widgets are added either way.
        if (GameData.isCodeRewardReady()) {
            this.closeButton2.setVisible(false);
            if (Settings.altChannel) {
                this.altButton.setVisible(true);
                this.codeLabel.setVisible(false);
            } else {
                this.codeLabel.setVisible(true);
                this.altButton.setVisible(false);
            }
        } else {
            this.altButton.setVisible(false);
            this.codeLabel.setVisible(false);
            this.closeButton2.setVisible(true);
        }
        clearableGroup.addActor(this.codeLabel);
        clearableGroup.addActor(this.altButton);
        clearableGroup.addActor(this.closeButton2);
        // The effect is centred on closeButton2 even when that button is hidden.
        this.popupEffect = bounceEffects.spawnIn(this.closeButton2.getX() + this.closeButton2.getWidth() / 2.0f, this.closeButton2.getY() + this.closeButton2.getHeight() / 2.0f, clearableGroup);
        SceneManager.addToLayer(Layer.top, clearableGroup);
        // The group is not given a starting position first, so it slides from wherever it was
        // created to y 20.
        clearableGroup.addAction(Actions.moveTo(0.0f, 20.0f, 0.3f, Interpolation.pow3Out));
        this.closeButton2.setOnClick(new ShowPanelTap(this));
        this.altButton.setOnClick(new UnusedItemTap(this));
        closeButton.setOnClick(new SlideOutFadeWithSoundAction(this, clearableGroup, shapeGroup));
    }

}
