/*
 * Routes result-popup releases by the name of the touched ButtonActor: goAgain closes the popup
 * and resumes the game, buyLibao opens the pack dialog, goMenu asks for confirmation and kefu
 * opens the service dialog.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.belnerel.ButtonActor;

final class ResultButtonListener extends InputListener {
	final BattleResultScreen owner;
	final ParticleActor popup;
	final ShapeGroup dialogPanel;

	ResultButtonListener(BattleResultScreen owner, ParticleActor popup, ShapeGroup dialogPanel) {
		this.owner = owner;
		this.popup = popup;
		this.dialogPanel = dialogPanel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The click sound plays on every press, including presses refused because the target is
		// not a button.
		SoundPlayer.playSound("u_buttom.ogg");
		return event.getTarget() instanceof ButtonActor;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Only the first pointer is handled, so a second finger cannot trigger any button.
		if(event.getPointer() == 0) {
			super.touchUp(event, x, y, pointer, button);
			Actor target = event.getTarget();
			// These are separate if tests rather than else-if; since a target has only one name,
			// at most one of them matches.
			if(target.getName().equals("goAgain")) {
				this.popup.release();
				SceneManager.removeFromLayer(Layer.top, this.owner.root);
				SceneManager.removeFromLayer(Layer.top, this.dialogPanel);
				// The revive button is removed and disabled only while it is flagged as shown.
				if(Flags.reviveVisible) {
					this.owner.reviveButton.remove();
					Flags.reviveEnabled = false;
				}

				// Steps are resumed only after the particle popup is released and both top-layer
				// parts are removed.
				this.owner.pauseSteps();
			}

			if(target.getName().equals("buyLibao")) {
				BattleResultScreen.showPackDialog(this.owner, true, false);
			}

			if(target.getName().equals("goMenu")) {
				BattleResultScreen.showConfirmDialog(this.owner);
			}

			if(target.getName().equals("kefu")) {
				BattleResultScreen.showServiceDialog(this.owner);
			}
		}
	}
}
