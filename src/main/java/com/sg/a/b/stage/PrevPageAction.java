/*
 * Mirrors the forward page action: each frame owner.angle grows by angleStep - 1, the items are
 * rescrolled, and the action ends when the angle is a multiple of angleUnit.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.sg.belnerel.ImageActor;

final class PrevPageAction extends Action {
    final PagedView owner;
    final Array items;

    PrevPageAction(PagedView owner, Array items) {
        this.owner = owner;
        this.items = items;
    }

    public final boolean act(float f) {
        owner.angle = owner.angle + owner.angleStep - 1;
        PagedView.scrollItems(owner, (ImageActor)items.get(0), items, -1F);
        owner.snapOffset = owner.angle % owner.angleUnit;
        return owner.snapOffset == 0;
    }
}
