/*
 * Handles taps on one stage entry in a scrolled list. touchDown plays a sound and stores the touch
 * x in level.touchY; touchUp stores the release x in level.touchX. If the finger moved less than
 * 10px and the stage's getStageClears entry is 1, it queues slide-out, a 0.3-second wait, then the
 * confirm step on the popup group.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class TouchClickListener extends ClickListener {

	final PagedView level;
	final int[] indexes;
	/**
	 * This listener's position in indexes; indexes[index] is the stage id used both for the clear
	 * check and by the confirm step.
	 */
	final int index;
	final ClipGroup panel;

	TouchClickListener(PagedView level, int[] indexes, int index, ClipGroup panel) {
		this.level = level;
		this.indexes = indexes;
		this.index = index;
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundPlayer.play("u_btn_click.ogg");
		level.touchY = x;
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		level.touchX = x;
		// only a tap (not a drag) on an unlocked entry opens it
		if (Math.abs(level.touchY - level.touchX) < 10) {
			if (GameContext.gameData.getStageClears()[indexes[index]] == 1) {
				final Action confirm = ConditionalAction.of(new ConfirmAction(TouchClickListener.this));
				Action slideOut = ConditionalAction.of(new SlideOutAction(TouchClickListener.this));
				// The 0.3-second delay equals the slide-out duration, so loading starts after the
				// groups have moved.
				level.popupGroup.addAction(Actions.sequence(slideOut, Actions.delay(.3f), confirm));
			}
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
