/*
 * Button that slides both a popup group and a clip panel down 480px over 0.2 seconds. After that
 * delay it clears and removes the group, then replays the view's show action for roleMode.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class HidePanelsClick extends ButtonListener {

	final PagedView level;
	final Group group;
	final ClipGroup panel;

	HidePanelsClick(PagedView level, Group group, ClipGroup panel) {
		this.level = level;
		this.group = group;
		this.panel = panel;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}

	@Override
	public final void onClick(InputEvent event) {
		group.addAction(Actions.moveBy(0, -480, 0.2f));
		panel.addAction(Actions.moveBy(0, -480, 0.2f));
		// Only the group is cleared and removed after the delay; the panel is just moved and stays
		// attached.
		final Action resetPanelAction = ConditionalAction.of(new ResetPanelAction(this));
		level.addAction(Actions.sequence(Actions.delay(.2f), resetPanelAction,
				level.createShowAction(level.roleMode)));
	}
}
