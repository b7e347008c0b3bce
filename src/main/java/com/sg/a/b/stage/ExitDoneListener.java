/*
 * Attached by ExitListener to the dialog it shows: on release it closes that dialog and starts the
 * battle again with the flag true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// 关闭对话框并重新开始战斗
final class ExitDoneListener extends InputListener {
	
	ExitDoneListener(final ExitListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent pointer, float x, float y,
			int button, int p3) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent p1, float p2, float p3, int p4,
			int p5) {
		// The dialog is closed before startBattle runs.
		Config.closeDialog(owner.owner.owner.screen);
		Config.startBattle(owner.owner.owner.screen, true);
	}
	
	final ExitListener owner;

}
