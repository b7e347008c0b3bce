/*
 * Action step that rebuilds the map view: it clears the map layer, has the screen reset its stage
 * and rebuild its map, then sets mapIndex to 0 and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class MapResetCallback implements ActionStep {
   final Config screen;

   MapResetCallback(Config screen) {
      this.screen = screen;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.clearLayer(Layer.map);
      this.screen.resetStage();
      this.screen.rebuildMap();
      this.screen.mapIndex = 0;
      return true;
   }
}
