/*
 * Step in the boss's skill loop that replaces its shield effect with a new one, spawned just below
 * the boss at (x, y - height) in the effect target; BossActor.act then keeps it there.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;

final class ShowEffectCallback implements ActionStep {
    final BossActor owner;

    ShowEffectCallback(BossActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float deltaTime, Actor actor) {
        if (owner.trailEffect != null) {
            owner.trailEffect.release();
            owner.trailEffect = null;
        }
        owner.trailEffect = BattleResultScreen.bossShieldEffect.spawnIn(owner.getX(), owner.getY() - owner.getHeight(), BattleResultScreen.effectTarget);
        return true;
    }
}
