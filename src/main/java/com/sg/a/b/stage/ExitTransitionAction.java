/*
 * One-shot action step for leaving the result screen. It switches to mode 1, hides the layers and
 * clears the paused flag. It then detaches and clears the given group and empties the top layer.
 * Last, it releases both particle effects and takes the blend dialog off the most layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;

final class ExitTransitionAction implements ActionStep {
    final BattleResultScreen screen;
    final Group group;
    final ParticleActor leftEffect;
    final ParticleActor rightEffect;
    final BlendGroup dialog;

    ExitTransitionAction(BattleResultScreen screen, Group group, ParticleActor left, ParticleActor right, BlendGroup dialog) {
        this.screen = screen;
        this.group = group;
        this.leftEffect = left;
        this.rightEffect = right;
        this.dialog = dialog;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        BattleResultScreen.setMode(1);
        BattleResultScreen.setLayersVisible(false);
        BattleResultScreen.paused = false;
        SceneManager.removeFromLayer(Layer.most, group);
        // Group.clear() also drops the group's children, actions and listeners, so the group is
        // left empty once detached.
        group.remove();
        group.clear();
        SceneManager.clearLayer(Layer.top);
        leftEffect.release();
        rightEffect.release();
        SceneManager.removeFromLayer(Layer.most, dialog);
        dialog.remove();
        dialog.clear();
        return true;
    }
}
