/*
 * Action step that empties the map layer and only then has the host show the map, so the map is
 * shown into an emptied layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class MapReturnCallback2 implements ActionStep {
   final Config host;

   MapReturnCallback2(Config host) {
      this.host = host;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      SceneManager.clearLayer(Layer.map);
      this.host.showMap();
      return true;
   }
}
