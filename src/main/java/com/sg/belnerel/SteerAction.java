/*
 * Pooled action that moves its actor toward a target at a fixed speed. When offsetTarget is set,
 * it aims at a point shifted by the screen's scroll distance and 30 units lower. It ends when the
 * actor is within 10 units of that point on both axes.
 */
package com.sg.belnerel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.b.stage.BattleResultScreen;

public class SteerAction extends Action {
	private Actor target;
	private float speed;
	private float heading;
	/**
	 * -1 turns off turn limiting; create always resets it to -1, and heading is only read or
	 * written while limiting is on.
	 */
	private float maxTurn = -1.0f;
	private boolean offsetTarget;

	public static SteerAction create(Actor target, float speed, boolean offsetTarget) {
		SteerAction steer = (SteerAction) Actions.action(SteerAction.class);
		steer.target = target;
		steer.speed = speed;
		steer.offsetTarget = offsetTarget;
		steer.maxTurn = -1.0f;
		return steer;
	}

	@Override
	public boolean act(float delta) {
		// The actor's x is shifted by the scroll speed before the distance and angle are worked
		// out.
		float actorX = this.actor.getX() - BattleResultScreen.scrollSpeed;
		float actorY = this.actor.getY();
		float targetX = this.target.getX();
		float targetY = this.target.getY();
		if (this.offsetTarget) {
			targetX += BattleResultScreen.scrollDistance;
			targetY -= 30.0f;
		}
		float dist = (float) Math.sqrt((actorX - targetX) * (actorX - targetX) + (actorY - targetY) * (actorY - targetY));
		boolean completed = false;
		// A zero distance completes the action without moving the actor.
		if (dist == 0.0f) {
			completed = true;
		} else {
			// radians to degrees
			float desiredAngle = (float) (Math.acos((targetX - actorX) / dist) * 57.2957763671875);
			// The angle is mirrored and vy is negated below, so they cancel. E.g. a target
			// straight above gives 90, then 270, then vy = speed * delta, which moves the actor
			// up.
			if (targetY > actorY) {
				desiredAngle = 360.0f - desiredAngle;
			}
			if (this.maxTurn != -1.0f) {
				float turnAngle = desiredAngle - this.heading;
				if (Math.abs(turnAngle) > this.maxTurn) {
					turnAngle = (turnAngle > 0.0f ? this.maxTurn : -this.maxTurn);
				}
				desiredAngle = this.heading + turnAngle;
				this.heading = desiredAngle;
			}
			float vx = this.speed * MathUtils.cosDeg(desiredAngle) * delta;
			float vy = -this.speed * MathUtils.sinDeg(desiredAngle) * delta;
			this.actor.moveBy(vx, vy);
			// Tested against the positions from before this frame's move.
			if (Math.abs(actorX - targetX) <= 10.0f && Math.abs(actorY - targetY) <= 10.0f) {
				completed = true;
			}
		}
		return completed;
	}
}
