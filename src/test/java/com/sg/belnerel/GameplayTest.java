package com.sg.belnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.b.stage.RunJobsTest;
import com.sg.ui.particle.ParticleActor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import phone.Phone;

/**
 * The run's rules that RunJobsTest's paths do not already show (the jump and landing and the star
 * score are asserted there), on the shipped maps with the objects the map builder makes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

    @Test
    public void anObstacleIsBrokenByAGiantAndEndsTheRunOfAHeroWithoutShield() throws Exception {
        Phone phone = RunJobsTest.menu();
        RunJobsTest.enterLevel(phone, 1);
        // a giant hero breaks the stone in his way and runs on
        RunJobsTest.pickUp(phone, "item7");
        assertTrue(BattleResultScreen.chargeTimer > 0 && !BattleResultScreen.autoPlay);
        TrapActor stone = stoneAhead();
        for (int f = 0; f < 120 && stone.getParent() != null; f++) phone.frames(1);
        assertEquals(null, stone.getParent());
        assertTrue(!Player.isGameOver());
        // without giant or shield the next stone ends the run
        BattleResultScreen.chargeTimer = 0.05f;
        RunJobsTest.run(phone, 10);
        assertTrue(BattleResultScreen.chargeTimer <= 0 && BattleResultScreen.bonusMultiplier <= 0);
        stoneAhead();
        for (int f = 0; f < 120 && !Player.isGameOver(); f++) phone.frames(1);
        assertTrue(Player.isGameOver());
    }

    @Test
    public void aBossLosesOneHitPointForEachOrbThatReachesIt() throws Exception {
        Phone phone = RunJobsTest.menu();
        for (int i = 0; i < 5; i++) GameContext.gameData.getStageClears()[i] = 1;
        RunJobsTest.enterLevel(phone, 5);
        BossActor boss = BattleResultScreen.bossMoveAnim;
        int hp = boss.getHp();
        // the orb item the boss drops, on the ground in front of the hero: three orbs fly at the boss
        ParticleActor trail = BattleResultScreen.bubbleEffect.spawn(0, 0, BattleResultScreen.effectTarget);
        TrapActor orbs = TrapActor.createWithPlatform("mapObjects", "item8", BattleResultScreen.scrollDistance + 450, 420, 16, trail);
        BattleResultScreen.mapList.getLayer(1).addActor(orbs);
        for (int f = 0; f < 300 && boss.getHp() > hp - 3; f++) {
            // the boss's own drops are taken off the road, so only these orbs hit it
            for (Actor a : BattleResultScreen.mapList.getLayer(1).getChildren().toArray())
                if (a != orbs && ((TrapActor) a).getType() == 16) a.remove();
            RunJobsTest.run(phone, 1);
        }
        phone.frames(60);
        assertEquals(hp - 3, boss.getHp());
    }

    /** A stone as the map builder makes it, on the ground in front of the hero. */
    private static TrapActor stoneAhead() {
        TrapActor stone = TrapActor.createWithBounds("mapObjects", "stone", BattleResultScreen.scrollDistance + 500, 440, null, 4);
        BattleResultScreen.mapList.getLayer(1).addActor(stone);
        return stone;
    }
}
