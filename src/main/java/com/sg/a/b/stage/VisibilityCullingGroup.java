/*
 * A clip group that updates its inner group's children after drawing. A child is shown when its
 * position plus the inner group's offset lies within x 60 to 487 and y 338 to 446, widened on each
 * side by the child's own size.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.reward.ClipGroup;

final class VisibilityCullingGroup extends ClipGroup {
    final Config screen;

    VisibilityCullingGroup(Config screen) {
        this.screen = screen;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The visibility set below takes effect on the next frame, because this frame has already
        // been drawn.
        super.draw(batch, alpha);
        // The first child must be a Group, or the cast throws.
        Group innerGroup = (Group) this.getChildren().get(0);

        // Hide children of the scrolled group that lie outside the visible area.
        for (int i = 0; i < innerGroup.getChildren().size; ++i) {
            Actor child = (Actor) innerGroup.getChildren().get(i);
            // For example, a child 80 wide at x 0 inside a group at x -100 sits at -100, which is
            // left of 60 - 80 = -20, so it is hidden.
            if (!(child.getX() + innerGroup.getX() < 60.0F - child.getWidth()) &&
                    !(child.getX() + innerGroup.getX() > 487.0F + child.getWidth()) &&
                    !(child.getY() + innerGroup.getY() < 338.0F - child.getHeight()) &&
                    !(child.getY() + innerGroup.getY() > 446.0F + child.getHeight())) {
                child.setVisible(true);
            } else {
                child.setVisible(false);
            }
        }

    }
}
