/*
 * Pages the item row by one 70px slot when the touch is released. touchUp works out how many slots
 * the row has scrolled from the first item's x. Forward moves right while at least one slot is
 * scrolled; backward moves left while steps plus four stays below indexes.length.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.reward.SoundPlayer;

final class TouchReleaseListener extends InputListener {

	final PagedView level;
	final Array items;
	final boolean forward;
	final int[] indexes;

	TouchReleaseListener(PagedView level, Array items, boolean forward, int[] indexes) {
		this.level = level;
		this.items = items;
		this.forward = forward;
		this.indexes = indexes;
		
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The cast applies before the division, so x = 156 gives 140 / 70 = 2 steps.
		int steps = (int) (296 - ((Actor) items.get(0)).getX()) / 70;
		if (forward) {
			if (steps > 0) {
				for (int i = 0; i < items.size; i++) {
					((Actor) items.get(i)).moveBy(70, 0);
				}
			}
		} else {
			// With 6 indexes and 2 steps, 2 + 4 = 6 is not below 6, so the row stays put.
			steps = steps + 4;
			if (steps < indexes.length) {
				for (int i = 0; i < items.size; i++) {
					((Actor) items.get(i)).moveBy(-70, 0);
				}
			}
		}
	}
}
