/*
 * Closes a top-layer dialog by removing both its group and its panel from the top layer, then
 * shows step 4 and hides the layers.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;
import com.sg.belnerel.ButtonListener;

final class ShowTopListener extends ButtonListener {
	final BattleResultScreen owner;
	final Group group;
	final ShapeGroup dialogPanel;

	ShowTopListener(BattleResultScreen owner, Group group, ShapeGroup dialogPanel) {
		this.owner = owner;
		this.group = group;
		this.dialogPanel = dialogPanel;
	}

	@Override
	public final void onClick(InputEvent event) {
		// Both parts must be removed, because the group and the panel are added to the top layer
		// as separate entries.
		SceneManager.removeFromLayer(Layer.top, this.group);
		SceneManager.removeFromLayer(Layer.top, this.dialogPanel);
		BattleResultScreen.showStep(4);
		BattleResultScreen.setLayersVisible(false);
	}

	@Override
	public final boolean onPress() {
		return false;
	}
}
