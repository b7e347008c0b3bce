/*
 * On release, shakes the boss image and removes the guide group. The shake is seven 0.1 second
 * rotations, with a ShakeDoneStep between the fifth and sixth. It then blocks touches with a
 * full-screen actor that a RemoveOverlayStep removes after 0.5 seconds.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ConditionalAction;

// 面板抖动监听
final class ShakeListener extends InputListener {
	
	ShakeListener(final ShowPanelStep owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		// The swings go -10, 10, -10, 10, -10, 10 and then back to 0 degrees. The whole shake
		// lasts 0.7 seconds and ShakeDoneStep fires at 0.5 seconds.
		RotateToAction rl = Actions.rotateTo(-10, 0.1f);
		RotateToAction rr = Actions.rotateTo(10, 0.1f);
		RotateToAction rl2 = Actions.rotateTo(-10, 0.1f);
		RotateToAction rr2 = Actions.rotateTo(10, 0.1f);
		RotateToAction rl3 = Actions.rotateTo(-10, 0.1f);
		RotateToAction rr3 = Actions.rotateTo(10, 0.1f);
		RotateToAction ru = Actions.rotateTo(0, 0.1f);
		Action a = Actions.sequence(rl, rr, rl2, rr2, rl3,
				ConditionalAction
						.of(new ShakeDoneStep(this)), rr3, ru);
		// The pivot is centred horizontally and 40 above the vertical centre. A 200 by 160 image
		// gets origin 100,120.
		owner.owner.owner.owner.screen.bossImage
				.setOrigin(owner.owner.owner.owner.screen.bossImage
						.getWidth()
						/ 2, owner.owner.owner.owner.screen.bossImage
						.getHeight()
						/ 2 + 40);
		owner.owner.owner.owner.screen.bossImage.addAction(a);
		SceneManager.removeFromLayer(Layer.ui, owner.owner.owner.owner.screen.guideGroup);
		// 全屏遮罩,阻止触摸
		final Actor t = new Actor();
		t.setBounds(0, 0, 848, 480);
		SceneManager.addToLayer(Layer.top, t);
		// This timer is queued on ConfirmListener's target, not on the boss image, so it runs
		// apart from the shake although both reach their steps at 0.5 seconds.
		Action as = Actions.sequence(
				Actions.delay(0.5f),
				ConditionalAction
						.of(new RemoveOverlayStep(this, t)));
		owner.owner.target.addAction(as);
	}

	final ShowPanelStep owner;

}
