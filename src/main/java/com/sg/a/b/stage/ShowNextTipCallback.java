/*
 * This action step clears the blue appear effect and removes the given actor from the top layer.
 * It then picks at most one progress notice from the saved stage-clear flags. The first pair in
 * the chain where one stage is cleared and the next is not decides the notice number.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ShowNextTipCallback implements ActionStep {
   final Config ui;
   final Actor actor;

   ShowNextTipCallback(Config ui, Actor actor) {
      this.ui = ui;
      this.actor = actor;
   }

   public final boolean run(float delta, Actor source) {
      this.ui.blueAppearEffect.clear();
      SceneManager.removeFromLayer(Layer.top, this.actor);
      // The loop repeats only while stage 0 is cleared and stage 1 is not. In that case index
      // counts up to the array length and the step returns with no notice.
      int index = 0;

      while(true) {
         // With an empty flag array the checks are skipped and the step returns at once without a
         // notice.
         if(index < GameContext.gameData.getStageClears().length) {
            if(GameContext.gameData.getStageClears()[1] == 0 && GameContext.gameData.getStageClears()[0] == 1) {
               ++index;
               continue;
            }

            // The chain checks pairs (1,2) through (6,7), then (11,12), (14,15), (19,20) and
            // onward in steps of five to (39,40), so the flag array must hold at least 41 entries.
            // The notice numbers skip 3.
            if(GameContext.gameData.getStageClears()[2] == 0 && GameContext.gameData.getStageClears()[1] == 1) {
               Config.showNotice(this.ui, 1);
            } else if(GameContext.gameData.getStageClears()[3] == 0 && GameContext.gameData.getStageClears()[2] == 1) {
               Config.showNotice(this.ui, 2);
            } else if(GameContext.gameData.getStageClears()[4] == 0 && GameContext.gameData.getStageClears()[3] == 1) {
               Config.showNotice(this.ui, 4);
            } else if(GameContext.gameData.getStageClears()[5] == 0 && GameContext.gameData.getStageClears()[4] == 1) {
               Config.showNotice(this.ui, 5);
            } else if(GameContext.gameData.getStageClears()[6] == 0 && GameContext.gameData.getStageClears()[5] == 1) {
               Config.showNotice(this.ui, 6);
            } else if(GameContext.gameData.getStageClears()[7] == 0 && GameContext.gameData.getStageClears()[6] == 1) {
               Config.showNotice(this.ui, 7);
            } else if(GameContext.gameData.getStageClears()[12] == 0 && GameContext.gameData.getStageClears()[11] == 1) {
               Config.showNotice(this.ui, 8);
            } else if(GameContext.gameData.getStageClears()[15] == 0 && GameContext.gameData.getStageClears()[14] == 1) {
               Config.showNotice(this.ui, 9);
            } else if(GameContext.gameData.getStageClears()[20] == 0 && GameContext.gameData.getStageClears()[19] == 1) {
               Config.showNotice(this.ui, 10);
            } else if(GameContext.gameData.getStageClears()[25] == 0 && GameContext.gameData.getStageClears()[24] == 1) {
               Config.showNotice(this.ui, 11);
            } else if(GameContext.gameData.getStageClears()[30] == 0 && GameContext.gameData.getStageClears()[29] == 1) {
               Config.showNotice(this.ui, 12);
            } else if(GameContext.gameData.getStageClears()[35] == 0 && GameContext.gameData.getStageClears()[34] == 1) {
               Config.showNotice(this.ui, 13);
            } else if(GameContext.gameData.getStageClears()[40] == 0 && GameContext.gameData.getStageClears()[39] == 1) {
               Config.showNotice(this.ui, 14);
            }
         }

         return true;
      }
   }
}
