/*
 * Button listener that slides a panel off the bottom of the screen and then runs a
 * CloseSceneAction step built from this listener.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class SlideOutListener3 extends ButtonListener {

	final Config screen;
	final ClearableGroup panel;
	final ShapeGroup group;
	
	SlideOutListener3(Config screen, ClearableGroup panel, ShapeGroup group) {
		this.screen = screen;
		this.panel = panel;
		this.group = group;
	}

	@Override
	public final void onClick(InputEvent e) {
		// 面板移出屏幕后执行关闭回调
		MoveToAction exitAction = Actions.moveTo(0, -480, 0.3f, Interpolation.pow3Out);

		final Action closeAction = ConditionalAction.of(new CloseSceneAction(this));
		
		// The sequence holds the close step until the move ends, so the panel is fully off screen
		// first.
		panel.addAction(Actions.sequence(exitAction, closeAction));
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return true;
	}
}
