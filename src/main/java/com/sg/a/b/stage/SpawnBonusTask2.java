/*
 * Works like SpawnBonusTask: each run adds a new blend group to the most layer and spawns two gift
 * effects in it. The left effect's x is 294 minus a random value, the right one's is 554 plus one,
 * and both have y at 100 plus a random value.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class SpawnBonusTask2 implements ActionStep {
   final BattleResultScreen screen;

   SpawnBonusTask2(BattleResultScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      BlendGroup effectGroup = new BlendGroup();
      SceneManager.addToLayer(Layer.most, effectGroup);
      this.screen.giftEffect.spawnIn(294 - RandomUtil.between(0, 180), RandomUtil.between(0, 220) + 100, effectGroup);
      this.screen.giftEffect.spawnIn(RandomUtil.between(0, 180) + 554, RandomUtil.between(0, 220) + 100, effectGroup);
      return true;
   }
}
