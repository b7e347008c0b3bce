/*
 * The touch start, the strip start, the last drag delta and the dragged flag are all stored on the
 * screen. PetTouchListener reads the dragged flag to tell a scroll from a tap. A press stops any
 * running snap, dragging moves the strip, and release after a real drag starts a 0.5-second
 * pow5Out snap.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Horizontal drag scrolling of the pet strip (panelB), with a snap to 86-unit slots between 0 and -9632.
 */
final class ScrollDragListener3 extends InputListener {
    final Config screen;

    ScrollDragListener3(Config screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent e, float x, float y, int p, int b) {
        // Stopping a running snap lets the new drag start from where the strip is now.
        this.screen.panelB.clearActions();
        this.screen.touchStartX = x;
        this.screen.scrollStartX = this.screen.panelB.getX();
        return true;
    }

    @Override
    public void touchDragged(InputEvent e, float x, float y, int p) {
        // The strip's distance from its start is tested before this event's move. The flag turns
        // on once the strip has moved more than 10 units either way.
        if (this.screen.panelB.getX() - this.screen.scrollStartX > 10.0F || this.screen.panelB.getX() - this.screen.scrollStartX < -10.0F) {
            this.screen.dragged = true;
        }

        // The delta is positive when the finger is left of the start, and the strip moves by minus
        // that delta.
        this.screen.dragDelta = this.screen.touchStartX - x;
        this.screen.panelB.setPosition(this.screen.panelB.getX() - this.screen.dragDelta, 0.0F);
    }

    @Override
    public void touchUp(InputEvent e, float x, float y, int p, int b) {
        // dragged is not cleared here; PetTouchListener clears it on release.
        if (this.screen.dragged) {
            TemporalAction snapAction;
            int targetX;
            if (this.screen.panelB.getX() >= 0.0F) {
                targetX = 0;
            } else if (this.screen.panelB.getX() < 0.0F && this.screen.panelB.getX() > -9632.0F) {
                if (this.screen.panelB.getX() - this.screen.dragDelta * 20.0F >= 0.0F) {
                    targetX = 0;
                } else if (this.screen.panelB.getX() - this.screen.dragDelta * 20.0F <= -9632.0F) {
                    targetX = -9632;
                } else {
                    targetX = -((int) (this.screen.dragDelta * 20.0F));
                }
            } else {
                targetX = -9632;
            }

            if (targetX != 0 && targetX != -9632) {
                // The move lands on a multiple of 86. Integer division rounds targetX toward zero
                // to whole slots, and subtracting the remainder removes the current offset. From
                // -500 with targetX -600, the move is -516 - (-70) = -446, ending at -946, which
                // is -11 slots.
                snapAction = Actions.moveBy(targetX / 86 * 86 - this.screen.panelB.getX() % 86.0F, 0.0F, 0.5F, Interpolation.pow5Out);
            } else {
                // Edge targets use moveTo, so the strip stops exactly at 0 or at -9632.
                snapAction = Actions.moveTo(targetX, 0.0F, 0.5F, Interpolation.pow5Out);
            }

            this.screen.panelB.addAction(snapAction);
            // Clearing the delta stops a later release from reusing this fling.
            this.screen.dragDelta = 0.0F;
        }
    }
}
