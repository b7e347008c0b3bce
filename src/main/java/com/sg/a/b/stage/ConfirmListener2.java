/*
 * Action step that stops all sounds, empties the UI layer and switches the owning cutscene screen
 * to the result screen; returning true ends the step after one call.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameMain;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class ConfirmListener2 implements ActionStep {
	ConfirmListener2(CutsceneScreen par){
		owner=par;
	}

	final CutsceneScreen owner;
	
	@Override
	public final boolean run(float dt,Actor curr) {
		SoundPlayer.stopAll();
		SceneManager.clearLayer(Layer.ui);
		owner.changeScreen(GameMain.resultScreen);
        return true;
	}

	
	
}
