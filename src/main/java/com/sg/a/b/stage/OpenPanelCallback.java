/*
 * Finishes opening a panel after OpenPanelClick's scale-down, building the next guide step from
 * the click's panelType and from whether an unlock notice was shown. Several types add a
 * BlendGroup on the most layer, spawn particle effects into it and pass them to the listener of
 * the guide shown through Config.showGuide. Every path then refreshes the panel and removes the
 * click's group and card from the top layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;

final class OpenPanelCallback implements ActionStep {

    final OpenPanelClick owner;

    OpenPanelCallback(OpenPanelClick owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        // Without an unlock (showNotice sets unlockNotice) the panel is only reset and no guide is built.
        if(this.owner.owner.unlockNotice) {
            if(this.owner.owner.unlockEffect != null) {
                // The unlock effect showNotice spawned is released before the guide is built.
                this.owner.owner.unlockEffect.release();
            }

            // panelType is fixed when the OpenPanelClick is built. Type 5 and any value without a
            // case fall to default, which only resets the panel.
            switch(this.owner.panelType) {
                case 1: {
                    BlendGroup layerGroup = new BlendGroup();
                    SceneManager.addToLayer(Layer.most, layerGroup);
                    // The effect is stored in dialogOverlay so that ConfirmTouchListener can
                    // release it when the guide is tapped.
                    this.owner.owner.dialogOverlay = this.owner.owner.chengJiuEffect.spawnIn(715f, 445f, layerGroup);
                    ConfirmTouchListener confirmListener = new ConfirmTouchListener(this);
                    Config.showGuide(this.owner.owner, this.owner.owner.mainAtlas, "028", 690f, 410f, confirmListener);
                    SoundPlayer.play("opensystem.ogg");
                    break;
                }
                case 2: {
                    BlendGroup layerGroup = new BlendGroup();
                    SceneManager.addToLayer(Layer.most, layerGroup);
                    // Two button effects are spawned at the same height, 114 apart (323 and 437),
                    // and both go to ReleaseButtonListener together with their group.
                    ParticleActor firstButton = this.owner.owner.buttonFactory.spawnIn(323f, 451f, layerGroup);
                    ParticleActor secondButton = this.owner.owner.buttonFactory.spawnIn(437f, 451f, layerGroup);
                    ReleaseButtonListener releaseListener = new ReleaseButtonListener(this, firstButton, secondButton, layerGroup);
                    Config.showGuide(this.owner.owner, this.owner.owner.mainAtlas, "021", 368f, 424f, releaseListener);
                    // Unlike type 1, type 2 also resets the panel at once, while the guide is
                    // still showing.
                    Config.resetPanel(this.owner.owner);
                    SoundPlayer.play("opensystem.ogg");
                    break;
                }
                // Type 3 builds no guide; it only resets the panel and plays the unlock sound.
                case 3: {
                    Config.resetPanel(this.owner.owner);
                    SoundPlayer.play("opensystem.ogg");
                    break;
                }
                // Type 4 uses the item atlas, plays no sound and spawns no effect.
                case 4: {
                    DialogOpenListener openListener = new DialogOpenListener(this);
                    Config.showGuide(this.owner.owner, this.owner.owner.itemAtlas, "010000", 130f, 271f, openListener);
                    break;
                }
                case 6: {
                    BlendGroup layerGroup = new BlendGroup();
                    SceneManager.addToLayer(Layer.most, layerGroup);
                    // As in type 1, the effect goes into dialogOverlay, but here the group is also
                    // handed to ConfirmListener.
                    this.owner.owner.dialogOverlay = this.owner.owner.buttonFactory.spawnIn(531f, 451f, layerGroup);
                    SoundPlayer.play("opensystem.ogg");
                    ConfirmListener confirmListener = new ConfirmListener(this, layerGroup);
                    Config.showGuide(this.owner.owner, this.owner.owner.mainAtlas, "022", 474f, 424f, confirmListener);
                    break;
                }
                case 7: {
                    // Types 7 and 8 first clear every scene and panel and set phase and
                    // pendingIndex to 0, then show their guide on the cleared scene.
                    SceneManager.clearScenes();
                    this.owner.owner.clearPanels();
                    this.owner.owner.phase = 0;
                    Config.pendingIndex = 0;
                    ExitListener exitListener = new ExitListener(this);
                    Config.showGuide(this.owner.owner, this.owner.owner.mainAtlas, "032", 310f, 310f, exitListener);
                    break;
                }
                case 8: {
                    SceneManager.clearScenes();
                    this.owner.owner.clearPanels();
                    this.owner.owner.phase = 0;
                    Config.pendingIndex = 0;
                    MainMenuClickListener menuListener = new MainMenuClickListener(this);
                    Config.showGuide(this.owner.owner, this.owner.owner.mainAtlas, "043", 582f, 304f, menuListener);
                    break;
                }
                default: {
                    Config.resetPanel(this.owner.owner);
                    break;
                }
            }
        }
        else {
            // Without an unlock notice, every type behaves like default.
            Config.resetPanel(this.owner.owner);
        }

        // Runs for every type; the group and card are then taken off the top layer.
        Config.refreshPanel(this.owner.owner);
        SceneManager.removeFromLayer(Layer.top, this.owner.group);
        SceneManager.removeFromLayer(Layer.top, this.owner.card);
        return true;
    }
}
