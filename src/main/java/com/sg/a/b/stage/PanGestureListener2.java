/*
 * Drags a row of item actors horizontally and snaps them on release. pan shifts every item by the
 * finger's deltaX, and fling stores the horizontal velocity in flingCarry. touchUp either springs
 * the row back inside its limits or starts a per-frame scroll to the next 70px slot in the fling
 * direction.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.sg.a.a.reward.ClipGroup;
import com.sg.brironor.action.ConditionalAction;

final class PanGestureListener2 extends ActorGestureListener {

	final PagedView level;
	final int[] indexes;
	final Array items;
	final ClipGroup panel;

	PanGestureListener2(PagedView level, int[] indexes, Array items, ClipGroup panel) {
		this.level = level;
		this.indexes = indexes;
		this.items = items;
		this.panel = panel;
	}

	@Override
	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
		level.flingCarry = velocityX;
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		for (int i = 0; i < items.size; i++) {
			((Actor) items.get(i)).moveBy(deltaX, 0);
		}
		super.pan(event, x, y, deltaX, deltaY);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// snap back when scrolled past either end, otherwise finish scrolling to a 70px slot
		float startX = 296 - (indexes.length - 4) * 70;
		if (((Actor) items.get(0)).getX() < startX) {
			// Every item's delta is taken from item 0's current x, because moveBy actions only
			// apply on later frames, so the whole row shifts by the same amount.
			for (int i = 0; i < items.size; i++) {
				((Actor) items.get(i)).addAction(Actions.moveBy(startX - ((Actor) items.get(0)).getX(), 0, 0.2f));
			}
		} else if (((Actor) items.get(0)).getX() > 296) {
			for (int i = 0; i < items.size; i++) {
				((Actor) items.get(i)).addAction(Actions.moveBy(296 - ((Actor) items.get(0)).getX(), 0, 0.2f));
			}
		} else {
			// Offset past the last slot: x = 250 gives 46, so a left scroll adds 24 to reach 70,
			// and a right scroll removes the 46 to reach 0. A zero flingCarry starts no scroll.
			level.flingVelocity = (296 - ((Actor) items.get(0)).getX()) % 70;
			if (level.flingCarry < 0) {
				Action scrollLeftAction = ConditionalAction.of(new ScrollLeftAction(this));
				panel.addAction(scrollLeftAction);
			} else if (level.flingCarry > 0) {
				Action scrollRightAction = ConditionalAction.of(new ScrollRightAction(this));
				panel.addAction(scrollRightAction);
			}
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
