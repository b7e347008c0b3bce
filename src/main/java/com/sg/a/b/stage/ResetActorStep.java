/*
 * Runs when the crystal's flight ends. It releases the flying effect if one is set, then spawns
 * the hit effect at 711,445, the point where MoveActorListener's arc ends.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

// 移除飞行特效,在终点播放特效
final class ResetActorStep implements ActionStep {
	
	ResetActorStep(final MoveActorListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		// The null check skips the release when no flying effect is set; the hit effect spawns
		// either way.
		if (owner.owner.owner.owner.owner.owner.owner.owner.screen.flyingEffect != null) {
			owner.owner.owner.owner.owner.owner.owner.owner.screen.flyingEffect.release();
		}
		owner.owner.owner.owner.owner.owner.owner.owner.screen.hitEffect.spawn(711, 445);
		return true;
	}
	
	final MoveActorListener owner;

}
