/*
 * Action step that counts a number label up from 0 to the target over half a second. It plays the
 * score sound on each frame before the end and sets the exact target on the last frame.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.NumberLabel;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class ScoreCountAction implements ActionStep {
    float elapsed;
    final int target;
    final int start;
    final float duration;
    final NumberLabel updater;
    int delta;

    ScoreCountAction(int target, NumberLabel updater) {
        this.target = target;
        this.start = 0;
        this.duration = 0.5f;
        this.updater = updater;
        this.delta = target - start;
    }

    @Override
    public final boolean run(float dt, Actor actor) {
        elapsed += dt;

        if (elapsed >= duration) {
            updater.setValue(target);
            return true;
        } else {
            // Example: target 200 at elapsed 0.2 s gives (int)(200 × 0.2 / 0.5) = 80; the cast
            // truncates the float result.
            int val = (int) (start + delta * elapsed / duration);
            updater.setValue(val);
            SoundPlayer.play("u_score.ogg");
            return false;
        }
    }
}
