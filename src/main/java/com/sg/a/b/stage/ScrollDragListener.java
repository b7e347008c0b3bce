package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.belnerel.GameContext;

/**
 * Vertical drag on a list of 78-pixel rows, with a snap to a row boundary on release.
 */
final class ScrollDragListener extends InputListener {

    final Config owner;
    final Group group;

    ScrollDragListener(Config owner, Group group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A drag counts only after the group moves more than 5 pixels from where the touch began,
        // so small jitter is still a tap.
        this.owner.dragged = false;
        this.owner.dragStartY = y;
        this.owner.startY = this.group.getY();
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        if(this.group.getY() - this.owner.startY > 5f || this.group.getY() - this.owner.startY < -5f) {
            this.owner.dragged = true;
        }

        this.owner.dragDelta = y - this.owner.dragStartY;
        this.group.setPosition(0f, this.group.getY() + this.owner.dragDelta);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Above the top the list returns to 0. The lowest position is -(stageCount - 4) * 78, so
        // with 4 or fewer stages it stays at 0.
        if(this.group.getY() >= 0f) {
            MoveToAction action = Actions.moveTo(0f, 0f, 0.5f, Interpolation.swingOut);
            this.group.addAction(action);
        }
        else if(this.group.getY() <= -Math.max(GameContext.gameData.getItemRecordCount() - 4, 0) * 78f) {
            // With 10 stages the lower limit is -6 * 78 = -468.
            MoveToAction action = Actions.moveTo(0f, -Math.max(GameContext.gameData.getItemRecordCount() - 4, 0) * 78f, 0.5f, Interpolation.swingOut);
            this.group.addAction(action);
        }
        else {
            // Snap to a 78-pixel row boundary, biased by the drag direction
            float targetY;
            // The list stops at one of the two row boundaries around y. Dragging up goes back to
            // the lower one only within 30 percent of a row above it; dragging down reaches it once
            // past 30 percent of a row below the upper one. Example: y = -100 gives 22/78 = 0.28.
            if(this.owner.dragDelta > 0f) {
                if(-this.group.getY() % 78f / 78f > 0.7) {
                    targetY = this.group.getY() - this.group.getY() % 78f - 78f;
                }
                else {
                    targetY = this.group.getY() - this.group.getY() % 78f;
                }
            }
            else if(-this.group.getY() % 78f / 78f > 0.3) {
                targetY = this.group.getY() - this.group.getY() % 78f - 78f;
            }
            else {
                targetY = this.group.getY() - this.group.getY() % 78f;
            }

            MoveToAction action = Actions.moveTo(0f, targetY, 0.2f, Interpolation.swingOut);
            this.group.addAction(action);
        }
    }
}
