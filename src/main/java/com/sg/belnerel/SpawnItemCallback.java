/*
 * Step in the boss's skill loop that, unless the boss is defeated, spawns a bobbing, drifting
 * pickup in front of the boss. It picks the item name, attaches a particle trail, adds up-down
 * motion and a constant x drift, then adds the object to map layer 1.
 */
package com.sg.belnerel;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticleActor;
import com.sg.a.a.reward.RandomUtil;

final class SpawnItemCallback implements ActionStep {
    final BossActor owner;

    SpawnItemCallback(BossActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float deltaTime, Actor actor) {
        if (!BattleResultScreen.bossDefeated && !(Math.random() > 1.0d)) {
            // "item8" is chosen with probability 0.6, otherwise "item9".
            boolean useFirstItem = (Math.random() < 0.6d);
            String itemName;
            if (useFirstItem) {
                itemName = "item8";
            } else {
                itemName = "item9";
            }
            ParticleActor trailEffect = BattleResultScreen.item1Effect.spawnIn(0.0f, 0.0f, BattleResultScreen.effectTarget);
            // The object goes 150 to the right of the boss, plus scroll distance for map space, at
            // a random height from RandomUtil.range with 100 and 330.
            TrapActor levelObject = TrapActor.createWithPlatform("mapObjects", itemName, owner.getX() + 150.0f + BattleResultScreen.scrollDistance, RandomUtil.range(100, 330), 16, trailEffect);
            // The trail is centred on the object, with the map list's x added to turn map x into
            // screen x.
            trailEffect.setPosition(levelObject.getX() + levelObject.getWidth() / 2.0f + BattleResultScreen.mapList.getX(), levelObject.getY() + levelObject.getHeight() / 2.0f);
            levelObject.markDone();
            // Each bob cycle moves 50 down, back up, 50 up and back down, 0.23 s per step, so
            // every 0.92 s it returns to its start.
            RepeatAction repeatAction = Actions.repeat(-1, Actions.sequence(Actions.moveBy(0.0f, -50.0f, 0.23f, Interpolation.sineOut), Actions.moveBy(0.0f, 50.0f, 0.23f, Interpolation.sineIn), Actions.moveBy(0.0f, 50.0f, 0.23f, Interpolation.sineOut), Actions.moveBy(0.0f, -50.0f, 0.23f, Interpolation.sineIn)));
            // Drift per frame is scrollSpeed minus 1.5, fixed when the item spawns, running in
            // parallel with the bobbing.
            levelObject.addAction(Actions.parallel(Actions.repeat(-1, Actions.moveBy(BattleResultScreen.scrollSpeed - 1.5f, 0.0f, 0.0f)), repeatAction));
            BattleResultScreen.mapList.getLayer(1).addActor(levelObject);
        }
        return true;
    }
}
