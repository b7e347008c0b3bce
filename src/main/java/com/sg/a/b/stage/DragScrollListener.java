/*
 * Lets the user drag the scroll list vertically and keeps the drag state on the owning Config
 * panel. On release it animates the list back to 146 or -77 when it is past either limit, or else
 * onto a row boundary. touchDown records the start positions that touchDragged and touchUp read,
 * so the calls depend on that order.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.a.a.reward.ClearableGroup;

final class DragScrollListener extends InputListener {
	final Config panel;
	final ClearableGroup scrollList;
	
	DragScrollListener(Config panel,ClearableGroup scrollList) {
		this.panel=panel;
		this.scrollList=scrollList;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Cleared on each new touch; touchDragged sets it once the list has moved more than 5
		// units from where it started.
		panel.dragged = false;
		panel.dragStartY = y;
		panel.scrollStartY = scrollList.getY();
		return true;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (scrollList.getY() - panel.scrollStartY > 5
				|| scrollList.getY() - panel.scrollStartY < -5) {
			panel.dragged = true;
		}
		// The delta is measured from the touch-down y, not from the previous event, and its sign
		// picks the snap threshold in touchUp.
		panel.dragDelta = y - panel.dragStartY;
		scrollList.setPosition(0f,scrollList.getY() + panel.dragDelta);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// 避免拖动过长
		if (scrollList.getY() >= 146f) {
			MoveToAction mta = Actions.moveTo(0, 146, 0.5f, Interpolation.swingOut);
			scrollList.addAction(mta);
		} else if (scrollList.getY() <= -77f) {
			MoveToAction mta = Actions.moveTo(0, -77, 0.5f, Interpolation.swingOut);
			scrollList.addAction(mta);
		} else {
			// snap to a row boundary (rows are 74.3 high), depending on drag direction
			float moveTo = panel.dragDelta > 0.0f ? 
					-(scrollList.getY()-146) % 74.3f / 74.3f > 0.7 ? scrollList.getY()-146 - (scrollList.getY()-146) % 74.3f - 74.3f + 146
							: scrollList.getY()-146 - (scrollList.getY()-146) % 74.3f + 146 
					: -(scrollList.getY()-146) % 74.3f / 74.3f > 0.3 ? scrollList.getY()-146 - (scrollList.getY()-146) % 74.3f - 74.3f + 146
							: scrollList.getY()-146 - (scrollList.getY()-146) % 74.3f + 146;
			// Worked example for y = 0 with a positive delta: y - 146 = -146, and -146 % 74.3 =
			// -71.7. The fraction 71.7 / 74.3 ≈ 0.965 exceeds 0.7, so the target is 146 - 2 × 74.3
			// = -2.6.
			MoveToAction mta = Actions.moveTo(0, moveTo, 0.2f, Interpolation.swingOut);
			scrollList.addAction(mta);
		}
	}
}
