/*
 * Each frame this action moves owner.angle forward by angleStep + 1, rescrolls the items and ends
 * once the angle is a multiple of angleUnit; with angleStep 1, angleUnit 6 and angle 0 it runs
 * three frames.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.sg.belnerel.ImageActor;

final class NextPageAction extends Action {
    final PagedView owner;
    final Array items;
    NextPageAction(PagedView owner, Array items) {
        this.owner = owner;
        this.items = items;
    }

    public final boolean act(float f) {
        owner.angle = owner.angle + owner.angleStep + 1;
        PagedView.scrollItems(owner, (ImageActor)items.get(0), items, -1F);
        owner.snapOffset = owner.angle % owner.angleUnit;
        return owner.snapOffset == 0;
    }
}
