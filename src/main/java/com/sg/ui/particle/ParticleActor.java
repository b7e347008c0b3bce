/*
 * Wraps one private copy of a particle effect in a child actor and forwards position, scale, reset
 * and dispose calls to it. The pool field links the actor back to the ParticlePool that spawned
 * it. Recycling clears that link, so calling release on an actor that is not pooled does nothing.
 */
package com.sg.ui.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;

public class ParticleActor extends Group implements Disposable, Pool.Poolable {
	public static boolean enabled = false;
	private ParticleEffectActor effectActor;
	/**
	 * Set by ParticlePool.spawn and cleared by recycle; ParticleEffectActor.draw dereferences it,
	 * so this actor is drawn only while it is pooled.
	 */
	ParticlePool pool;

	public ParticleActor(ParticleEffect effect) {
		effectActor = new ParticleEffectActor(this, effect, (byte) 0);
		addActor(effectActor);
	}

	@Override
	public void dispose() {
		effectActor.dispose();
	}

	public final void moveEffect(float x, float y) {
		effectActor.setEffectPosition(x, y);
	}

	@Override
	public void reset() {
		effectActor.reset();
	}

	@Override
	public void setScale(float v) {
		effectActor.setScale(v);
	}

	/**
	 * Changes the emitters of this actor's own effect copy, never the pool template, so other
	 * actors from the same pool are unaffected.
	 */
	public final void setEmittersAttached(boolean isAttched) {
		Array<ParticleEmitter> emitters = effectActor.effect.getEmitters();
		for (ParticleEmitter particle : emitters)
			particle.setAttached(isAttched);
	}

	public final void setPool(ParticlePool pool) {
		this.pool = pool;
	}

	public final boolean isComplete() {
		return effectActor.effect.isComplete();
	}

	/**
	 * Called by spawn for a BlendGroup parent and on every draw of a continuous pool.
	 */
	public final void disableAdditive() {
		Array<ParticleEmitter> emitters = effectActor.effect.getEmitters();
		for (ParticleEmitter particle : emitters)
			particle.setAdditive(false);
	}

	public final void release() {
		if (pool != null)
			pool.recycle(this);
	}

}
