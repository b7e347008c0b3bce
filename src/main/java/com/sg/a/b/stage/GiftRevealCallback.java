/*
 * Runs partway through the box wobble. It spawns the reward effect at (424, 220) in the container,
 * stores it on the screen so the claim step can release it, and removes both box images.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class GiftRevealCallback implements ActionStep {
    final GiftOpenListener outer;

    GiftRevealCallback(GiftOpenListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean run(float interval, Actor target) {
        this.outer.owner.rewardEffect = this.outer.owner.effectFactory.spawnIn(424.0F, 220.0F, this.outer.container);
        this.outer.container.removeActor(this.outer.leftItem);
        this.outer.container.removeActor(this.outer.rightItem);
        return true;
    }
}
