/*
 * Opens a rank list panel from a button: each click builds a new RankListScreen, loads its assets
 * and slides it up onto the top layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class OpenPanelTap extends ButtonListener {
	final Config owner;

	OpenPanelTap(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.playSound("u_btn_click.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		RankListScreen panel = new RankListScreen();
		panel.loadAssets();
		// Starts 400 below its resting spot; moveBy of 400 over 0.3 s with pow3Out easing ends it
		// at y 0.
		panel.setPosition(0.0F, -400.0F);
		panel.addAction(Actions.moveBy(0.0F, 400.0F, 0.3F,
				Interpolation.pow3Out));
		SceneManager.add(Layer.top, panel);
	}
}
