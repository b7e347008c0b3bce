/*
 * Forwards scene2d gesture callbacks to the screen it was built with and drops the event data
 * except the tap count; longPress returns the screen's answer, which tells the listener whether
 * the press was handled.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class GestureDelegate extends ActorGestureListener {
		final BaseScreen screen;
		GestureDelegate (BaseScreen screen) {
			this.screen = screen;
		}
		@Override
		public final void fling(InputEvent event, float velocityX,
				float velocityY, int button) {
			screen.onFling();
		}
		@Override
		public final boolean longPress(Actor actor, float x, float y) {
			return screen.onLongPress();
		}
		@Override
		public final void pan(InputEvent event, float x, float y,
				float deltaX, float deltaY) {
			screen.onPan();
		}
		@Override
		public final void pinch(InputEvent event,
				Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			screen.onPinch();
		}
		@Override
		public final void tap(InputEvent event, float x, float y,
				int count, int button) {
			// count is the number of taps in a row, so a double tap arrives as 2.
			screen.onTap(count);
		}
		@Override
		public final void zoom(InputEvent event, float initialDistance,
				float distance) {
			screen.onZoom();
		}
	}
