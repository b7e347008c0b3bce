/*
 * Final step of the boss's skill loop: unless the boss is defeated, it records a random spawn
 * offset, swaps the boss's skill effect for a fresh one, and adds a skill object of type 15 to the
 * stage root below the boss.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;
import com.sg.a.a.reward.RandomUtil;

final class SpawnSkillCallback implements ActionStep {
    final BossActor owner;

    SpawnSkillCallback(BossActor owner) {
        this.owner = owner;
    }

    @Override
    public final boolean run(float deltaTime, Actor actor) {
        if (!BattleResultScreen.bossDefeated) {
            int spawnIndex = RandomUtil.range(1, 10);
            // With spawnIndex 3, y 217 and height 100: 3 * 16 + 140 - 217 + 100 = 71.
            float spawnY = (spawnIndex * 16 + 140) - owner.getY() + owner.getHeight();
            BossActor.spawnOffset = spawnY;
            if (owner.effect != null) {
                owner.effect.release();
            }
            // effectFactory is set only for the boss ids listed in BossActor's constructor.
            owner.effect = owner.effectFactory.spawnIn(owner.getX(), owner.getY(), BattleResultScreen.effectTarget);
            TrapActor levelObject = TrapActor.createWithPlatform("mapObjects", owner.effectName, owner.getX(), owner.getY() - owner.getHeight() - 50.0f, 15, owner.effect);
            owner.effect.setPosition(levelObject.getX() + levelObject.getWidth() / 2.0f + BattleResultScreen.mapList.getX(), levelObject.getY() + levelObject.getHeight() / 2.0f);
            BattleResultScreen.stageRoot.addActor(levelObject);
        }
        return true;
    }
}
