/*
 * Closes the owning Config panel when a touch is released, after playing the button sound;
 * touchDown returns true so this listener receives the matching touchUp.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SoundPlayer;

final class CloseListener extends InputListener {
	final Config owner;
	
	CloseListener(Config owner){
		this.owner=owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,int button) {
		SoundPlayer.play("u_buttom.ogg");
		owner.closePanel();
	}
}
