/*
 * Button that slides a popup group down 480px over 0.2 seconds and then clears and removes it.
 * When hideLevel is set, it also replays the view's show action afterwards.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class HidePanelClick extends ButtonListener {

	final PagedView level;
	final Group group;
	/**
	 * True when closing the popup should be followed by the view's show action for roleMode.
	 */
	final boolean hideLevel;

	HidePanelClick(PagedView level, Group group, boolean hideLevel) {
		this.level = level;
		this.group = group;
		this.hideLevel = hideLevel;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		group.addAction(Actions.moveBy(0, -480, 0.2f));
		final Action clearPopupAction = ConditionalAction.of(new ClearAfterHideAction(this));

		if (hideLevel) {
			// The 0.2-second delay matches the slide, so the group is cleared only after its move
			// has finished.
			level.addAction(Actions.sequence(Actions.delay(.2f), clearPopupAction,
					level.createShowAction(level.roleMode)));
		} else {
			level.addAction(Actions.sequence(Actions.delay(.2f), clearPopupAction));
		}
	}
}
