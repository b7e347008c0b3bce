/*
 * Lets the user drag pageGroup sideways. On release it springs the group back inside its bounds or
 * snaps it to a 195-pixel column. It also raises the screen's dragged flag, which ShopItemListener
 * reads so that the release ending a drag does not count as a tap.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class ScrollDragListener2 extends InputListener {
	final Config screen;

	ScrollDragListener2(Config screen) {
		this.screen = screen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Records where the drag began and where the group stood, and returns true so drag and
		// release events follow.
		screen.dragStartX = x;
		screen.panelStartX = screen.pageGroup.getX();
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		// The test uses the position from before this event's move, so dragged turns true once the
		// group has already moved more than 10 pixels either way.
		if (screen.pageGroup.getX() - screen.panelStartX > 10
				|| screen.pageGroup.getX() - screen.panelStartX < -10) {
			screen.dragged = true;
		}
		// dragDelta holds only this event's step; touchUp uses its sign as the drag direction.
		screen.dragDelta = screen.dragStartX - x;
		screen.pageGroup.setPosition(screen.pageGroup.getX()
				- screen.dragDelta, 0f);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		int sx;
		// sx is the leftmost allowed x: -1170, exactly six columns, normally, or -1550 with
		// wideScreen.
		if (Flags.wideScreen) {
			sx = -1550;
		} else {
			sx = -1170;
		}
		if (screen.pageGroup.getX() > 0f) {
			MoveToAction move = Actions.moveTo(0f, 0f, 0.5f,
					Interpolation.swingOut);
			screen.pageGroup.addAction(move);
		} else if (screen.pageGroup.getX() < sx) {
			MoveToAction move = Actions.moveTo(sx, 0f, 0.5f,
					Interpolation.swingOut);
			screen.pageGroup.addAction(move);
		} else {
			// Snap the panel to a 195-pixel column boundary.
			final MoveToAction move;
			// The fraction is how far the group sits past a column boundary. Take x = -500: (-x) %
			// 195 = 110, giving a fraction of 0.56, and the two targets are -390 and -585. A
			// rightward last step (dragDelta < 0) needs more than 0.8 to reach -585, so it lands
			// on -390. A leftward step needs only more than 0.2, so it lands on -585.
			if (screen.dragDelta < 0f) {
				if (-screen.pageGroup.getX() % 195f / 195f > 0.8) {
					move = Actions.moveTo(
							screen.pageGroup.getX()
									- screen.pageGroup.getX() % 195f - 195f,
							0f, 0.2f, Interpolation.swingOut);
				} else {
					move = Actions.moveTo(
							screen.pageGroup.getX()
									- screen.pageGroup.getX() % 195f, 0f,
							0.2f, Interpolation.swingOut);
				}
			} else {
				if (-screen.pageGroup.getX() % 195f / 195f > 0.2) {
					move = Actions.moveTo(
							screen.pageGroup.getX()
									- screen.pageGroup.getX() % 195f - 195f,
							0f, 0.2f, Interpolation.swingOut);
				} else {
					move = Actions.moveTo(
							screen.pageGroup.getX()
									- screen.pageGroup.getX() % 195f, 0f,
							0.2f, Interpolation.swingOut);
				}
			}
			screen.pageGroup.addAction(move);
		}
	}
}
