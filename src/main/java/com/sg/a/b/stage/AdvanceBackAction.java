/*
 * Each act call moves the paged view's angle by angleStep minus one and rotates the items starting
 * from the first. It reports done once the angle is a whole multiple of angleUnit, which leaves
 * snapOffset at zero.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.sg.belnerel.ImageActor;

final class AdvanceBackAction extends Action {

	final PagedView level;
	final Array items;

	AdvanceBackAction(PagedView level, Array items) {
		this.level = level;
		this.items = items;
	}

	@Override
	public boolean act(float delta) {

		level.angle = level.angle + level.angleStep - 1;
		level.rotateItems((ImageActor) items.get(0), items, -1);

		level.snapOffset = level.angle % level.angleUnit;

		if (level.snapOffset == 0) {
			return true;
		}
		return false;
	}
}
