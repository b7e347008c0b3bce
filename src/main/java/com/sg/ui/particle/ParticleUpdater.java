/*
 * On each update, goes through every registered pool: a finished effect is restarted if its pool
 * is continuous and recycled otherwise. Always returns false.
 */
package com.sg.ui.particle;

import com.badlogic.gdx.utils.Array;
import com.sg.a.a.reward.Updatable;

final class ParticleUpdater implements Updatable {
	@Override
	public final boolean update() {
		for (ParticlePool pool : (Iterable<ParticlePool>) ParticlePool.pools.values()) {
			final Array<?> actors = pool.active;
			for (ParticleActor particle : (Iterable<ParticleActor>) actors) {
				if (particle.isComplete()) {
					if (pool.resetOnly)
						particle.reset();
					else
						pool.recycle(particle);
				}
			}
		}
		return false;
	}
}
