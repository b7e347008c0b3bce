/*
 * Moves the level buttons with drag gestures. Each pan scrolls them by the horizontal delta, and
 * on release they snap to the nearest position if the press and release x values differ.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sg.belnerel.ImageActor;

final class PanGestureListener3 extends ActorGestureListener {
    final PagedView owner;
    final boolean enabled;
    PanGestureListener3(PagedView owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final void pan(InputEvent inputevent, float f, float f1, float f2, float f3) {
        // A drag cancels any refresh started by a tap, so the snap on release gets refreshing as
        // false.
        owner.refreshing = false;
        PagedView.scrollItems(owner, (ImageActor)owner.levelButtons.get(0), owner.levelButtons, f2);
        super.pan(inputevent, f, f1, f2, f3);
    }
    @Override
    public final void touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
        super.touchDown(inputevent, f, f1, i, j);
    }
    @Override
    public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        // Equal values mean no horizontal movement, so there is nothing to snap.
        if(owner.swipeX != owner.swipeY)
            PagedView.snapToNearest(owner, owner.levelGroup, owner.levelButtons, enabled, owner.refreshing);
        super.touchUp(inputevent, f, f1, i, j);
    }
}
