/*
 * Swaps the chest icon for the animated chest actor: shows the chest on the UI layer, hides the
 * target image, removes the icon from that layer, switches the chest to its jump_up animation and
 * starts the four supplied actions on it.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ImageActor;

final class JumpSequenceCallback implements ActionStep {
    final BattleResultScreen owner;
    final ImageActor target;
    final Action firstAction;
    final Action secondAction;
    final Action thirdAction;
    final Action fourthAction;

    JumpSequenceCallback(BattleResultScreen owner, ImageActor target, Action firstAction, Action secondAction, Action thirdAction, Action fourthAction) {
        this.owner = owner;
        this.target = target;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        SceneManager.addToLayer(Layer.ui, this.owner.chestActor);
        this.target.setVisible(false);
        SceneManager.removeFromLayer(Layer.ui, this.owner.chestIcon);
        owner.chestActor.setAnimation(owner.chestActor.getAnimName(), "jump_up");
        // Actions.sequence starts each action only after the previous one has finished, so the
        // four run strictly in the order given; the sequence owns them once it is added, so the
        // same instances should not be given to another actor.
        owner.chestActor.addAction(Actions.sequence(this.firstAction, this.secondAction, this.thirdAction, this.fourthAction));
        return true;
    }
}
