/*
 * The button sound plays on press. On release the listener removes the popup group and slides the
 * guide group down off screen, then runs a SlideOutDoneStep once the move has finished.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

// 对话面板滑出监听
final class SlideOutListener extends InputListener {
	
	SlideOutListener(final DialogOpenListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		SoundPlayer.playSound("u_buttom.ogg");
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		SceneManager.removeFromLayer(Layer.ui, owner.owner.owner.screen.popupGroup);
		// Moving to y = -480 shifts the group by the full 480 height used in this package, so it
		// leaves the screen completely. pow5In starts slow and speeds up over the 0.3 seconds.
		Action a = Actions
				.sequence(Actions.moveTo(0,
						-480, 0.3f,
						Interpolation.pow5In), ConditionalAction
						.of(new SlideOutDoneStep(this)));
		// The sequence sits on guideGroup itself, so SlideOutDoneStep runs only after the move
		// completes.
		owner.owner.owner.screen.guideGroup.addAction(a);
	}
	
	final DialogOpenListener owner;

}
