/*
 * Moves the guide on to step 4. On release it calls showGuide for step 4 and then hides it, and
 * removes the popup group. It then shows dialog region "056" at 326,380, with a SlideOutListener
 * that carries the chain on.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

// 弹出对话框监听
final class DialogOpenListener extends InputListener {

	DialogOpenListener(final OpenPanelCallback owner) {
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
		// guideStep is set before the step-4 showGuide call, which receives the same step number.
		Config.guideStep = 4;
		Config.showGuide(owner.owner.screen, 4);
		Config.hideGuide(owner.owner.screen);
		SceneManager.removeFromLayer(Layer.ui, owner.owner.screen.popupGroup);
		SlideOutListener slideOutListener = new SlideOutListener(this);
		Config.showGuide(owner.owner.screen, owner.owner.screen.dialogAtlas, "056",
				326, 380, slideOutListener);
		// Setting 4 again after the atlas showGuide call keeps guideStep at 4, whatever that call
		// leaves in it.
		Config.guideStep = 4;
	}
	
	final OpenPanelCallback owner;

}
