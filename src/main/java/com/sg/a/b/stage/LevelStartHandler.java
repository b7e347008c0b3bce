package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;
import com.sg.ui.widget.ShapeGroup;

/**
 * Begin button of the level info panel: takes the panel and its mask off the map layer and starts
 * the level.
 */
final class LevelStartHandler extends ButtonListener {
	final Config owner;
	final ShapeGroup mask;

	LevelStartHandler(Config owner, ShapeGroup mask) {
		this.owner = owner;
		this.mask = mask;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		SceneManager.removeFromLayer(Layer.map, this.mask);
		SceneManager.removeFromLayer(Layer.map, this.owner.levelInfoPanel);
		Config.startStage(this.owner, false);
	}
}
