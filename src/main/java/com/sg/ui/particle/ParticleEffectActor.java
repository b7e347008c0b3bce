/*
 * Draws a copy of a particle effect and advances it by the time from the latest act call. act only
 * records delta; draw uses that value and then zeroes it, so the effect advances only when it is
 * drawn. For a continuous pool, each draw also turns off additive blending and moves the effect to
 * the actor's position.
 */
package com.sg.ui.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.sg.a.a.reward.Assets;

final class ParticleEffectActor extends Actor implements Disposable, Pool.Poolable {
	final ParticleActor owner;
	ParticleEffect effect;
	float deltaTime;

	private ParticleEffectActor(ParticleActor owner, ParticleEffect effect) {
		this.owner = owner;
		// The libGDX copy constructor duplicates the emitters, so every actor animates
		// independently of the shared template.
		this.effect = new ParticleEffect(effect);
	}

	/**
	 * The byte argument is ignored.
	 */
	ParticleEffectActor(ParticleActor owner, ParticleEffect effect, byte none) {
		this(owner, effect);
	}

	public final void setEffectPosition(float x, float y) {
		effect.setPosition(x, y);
	}

	@Override
	public final void act(float delta) {
		deltaTime = delta;
	}

	@Override
	public final void dispose() {
		effect.dispose();
		Assets.hold((Object) effect);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (isVisible()) {
			if (owner.pool.isContinuous()) {
				owner.disableAdditive();
				effect.setPosition(getX(), getY());
			}
			effect.draw(batch, deltaTime);
			// Zeroing stops a second draw before the next act from advancing the effect again.
			deltaTime = 0;
		}
	}

	@Override
	public final void reset() {
		effect.reset();
	}
}
