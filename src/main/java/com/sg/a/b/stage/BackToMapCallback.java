/*
 * Action step that runs once on its actor: it empties the map scene layer, then asks the held
 * Config to return to the map, and reports itself done.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

 final class BackToMapCallback implements ActionStep {

	 final Config screen;

		 BackToMapCallback(final Config screen) {
			this.screen = screen;
		}

		@Override
		public final boolean run(float delta, Actor actor) {
			// 清空 map 层后返回地图
			SceneManager.clearLayer(Layer.map);
			screen.returnToMap();
			return true;
		}
	}
