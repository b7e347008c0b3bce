/*
 * Pooled action that steers its actor toward the centre of a target, turning its heading by a
 * limited rate each frame and moving along that heading. It ends once the actor's x lies within 10
 * units of the target's centre x.
 */
package com.sg.belnerel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.reward.RandomUtil;

public class PursueAction extends Action {
	private Actor target;
	private float speed;
	private float heading;
	private float turnRate;

	/**
	 * Taken from the scene2d action pool. The heading starts at 5 degrees, the speed is 1000 units
	 * per second and the turn rate is 100 degrees per second.
	 */
	public static PursueAction create(Actor target) {
		PursueAction pursue = (PursueAction) Actions.action(PursueAction.class);
		pursue.target = target;
		pursue.speed = 1000.0f;
		pursue.heading = 5.0f;
		pursue.turnRate = 100.0f;
		return pursue;
	}

	@Override
	public boolean act(float delta) {
		boolean reached = true;
		float x = this.actor.getX();
		float y = this.actor.getY();
		float targetX = this.target.getX() + this.target.getWidth() / 2.0f;
		float targetY = this.target.getY() + this.target.getHeight() / 2.0f;
		float angleTo = RandomUtil.angleTo(x, y, targetX, targetY);
		// sign of the cross product decides the turn direction
		float cross = MathUtils.cosDeg(this.heading) * (targetY - y) - MathUtils.sinDeg(this.heading) * (targetX - x);
		// A negative cross product means the target lies clockwise of the heading.
		int clockwise = 0;
		if ((cross == 0.0f ? 0 : (cross > 0.0f ? -1 : 1)) == -1) {
			clockwise = 1;
		}
		float turn = this.turnRate * delta;
		// Adding 3600 keeps the modulo positive for angles down to -3600 degrees.
		float angleDiff = Math.abs(Math.abs((this.heading + 3600.0f) % 360.0f) - Math.abs((3600.0f + angleTo) % 360.0f));
		float step;
		// E.g. turnRate 100 and delta 0.02 give turn 2; a difference of 0.4 is within 0.5, so a
		// step of 0.5 is used.
		if (angleDiff <= turn / 4.0f) {
			step = turn / 4.0f;
		} else {
			step = turn;
		}
		this.heading += ((clockwise == 0) ? (-step) : step);
		// A difference of up to 2 in that example snaps the heading straight to the target angle.
		if (angleDiff <= turn) {
			this.heading = angleTo;
		}
		// x is reused as the distance to the target, so the move below is capped and never
		// overshoots the centre.
		x = (float) Math.sqrt((x - targetX) * (x - targetX) + (y - targetY) * (y - targetY));
		float moveDist = Math.min(this.speed * delta, x);
		float moveX = moveDist * MathUtils.cosDeg(this.heading);
		float moveY = moveDist * MathUtils.sinDeg(this.heading);
		this.actor.moveBy(moveX, moveY);
		// Only the horizontal gap from the actor's x to the target's centre is checked; y is
		// ignored.
		float diffX = Math.abs(this.actor.getX() - this.target.getX() - this.target.getWidth() / 2.0f);
		if (!(diffX <= 10.0f)) {
			reached = false;
		}
		return reached;
	}
}
