/*
 * Keeps prebuilt ParticleActors for one effect file and registers itself by path in the static
 * pools map that ParticleUpdater walks on each update. The constructor loads the template and
 * prefills the free list, creating one actor per unit of maxCapacity. spawn takes an actor,
 * parents it to a group and tracks it in active. recycle detaches and resets the actor, drops it
 * from active and returns it to the free list. Continuous pools restart finished effects instead
 * of recycling them.
 */
package com.sg.ui.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

public final class ParticlePool extends Pool implements Disposable {
	static {
		// Runs once, when the class is first loaded, so updating starts with the first pool.
		SceneManager.register("particleSystemUpdate", new ParticleUpdater());
	}
	/**
	 * Keyed by path; a second pool built for the same path replaces the first entry.
	 */
	static ObjectMap pools = new ObjectMap();
	Array active;
	boolean resetOnly;
	/**
	 * Low-water mark of free actors: starts at capacity and falls to the free count seen before
	 * each obtain, e.g. capacity 4 with two unreturned spawns gives 3.
	 */
	int available;
	private Group defaultLayer;
	private ParticleEffect template;
	private String name;
	private boolean continuous;
	private boolean running;

	public ParticlePool(String path, String textureDir,
			int initialCapacity, int maxCapacity) {
		super(initialCapacity, maxCapacity);
		active = new Array();
		defaultLayer = Layer.ui.getGroup();
		resetOnly = false;
		running = true;
		continuous = false;

		if (!Assets.exists(AssetPaths.path(path))) {
			Assets.logMissing(Assets.resolvePath(path, textureDir) + "---------ParticleEffect.class");
			Assets.flush();
			Assets.hold(Assets.loadParticleEffect(path));
		}
		// Passes maxCapacity, not initialCapacity, so the prefill count equals the maximum.
		initialize(path, maxCapacity);
	}

	public final static void clearAll() {
		for (ParticlePool particlePool : (Iterable<ParticlePool>) pools.values())
			particlePool.clear();
	}

	private void initialize(String path, int capacity) {
		name = path;

		template = Assets.loadParticleEffect(path);
		pools.put(name, this);
		available = capacity;

		for (int i = 0; i < capacity; i++) {
			// Sending each new actor through recycle applies the same cleanup used on return and
			// places it in the free list.
			recycle(createParticle());
		}
	}

	private ParticleActor createParticle() {

		return new ParticleActor(template);

	}

	private ParticleActor obtainParticle() {
		available = Math.min(getFree(), available);
		return (ParticleActor) super.obtain();
	}

	public final ParticleActor spawn(float x, float y) {
		return spawn(x, y, defaultLayer);
	}

	/**
	 * The actor is parented before it is positioned, and reset restarts its effect so a reused
	 * actor does not resume old particles. Under a BlendGroup, transform is off, blending is
	 * non-additive, the effect sits at x,y and the emitters are attached.
	 */
	public final ParticleActor spawn(float x, float y, Group group) {
		ParticleActor actor = obtainParticle();
		actor.setName(name);
		actor.setPool(this);
		group.addActor(actor);
		active.add(actor);
		actor.setPosition(x, y);
		actor.reset();
		if (group instanceof BlendGroup) {
			actor.setTransform(false);
			actor.disableAdditive();
			actor.moveEffect(x, y);
			actor.setEmittersAttached(true);
		}

		return actor;
	}

	public final ParticleActor spawnIn(float x, float y, Group group) {
		return spawn(x, y, group);
	}

	@Override
	protected final Object newObject() {
		return createParticle();
	}

	/**
	 * Routes Pool.free callers through recycle so they get the same cleanup.
	 */
	@Override
	public final void free(Object object) {
		recycle((ParticleActor) object);
	}

	/**
	 * Null is ignored. The actor is removed from its parent and its transform, effect origin,
	 * actions and listeners are reset before it leaves active and loses its pool link.
	 */
	public final void recycle(ParticleActor actor) {
		if (actor != null) {
			actor.setName(null);
			actor.remove();
			actor.setScale(1f, 1f);
			actor.setRotation(0f);
			actor.setPosition(0f, 0f);
			actor.moveEffect(0f, 0f);
			actor.setTransform(true);
			actor.clearActions();
			actor.clearListeners();

			// Matches by identity, not equals.
			active.removeValue(actor, true);
			actor.setPool(null);
			super.free(actor);
		}
	}

	@Override
	public final Object obtain() {
		return obtainParticle();
	}

	public final void setContinuous(boolean isContinuous) {
		this.continuous = isContinuous;
		// Continuous effects restart when finished instead of being recycled.
		this.resetOnly = isContinuous;
	}

	public final boolean isContinuous() {
		return continuous;
	}

	/**
	 * Changes only the template's emitters; actors already copied from it keep their own settings.
	 */
	public final void enableContinuous() {
		Array<ParticleEmitter> emitters = template.getEmitters();
		for (ParticleEmitter particle : emitters)
			particle.setContinuous(true);
	}

	@Override
	public final void dispose() {
		pools.remove(name);

		// iterate a copy, recycle removes from active
		for (ParticleActor particle : (Iterable<ParticleActor>) new Array(active)) {
			particle.remove();
			recycle(particle);
			particle.dispose();
		}
		active.clear();
		template.dispose();
		template = null;
	}

	@Override
	public final void clear() {
		// iterate a copy, recycle removes from active
		for (ParticleActor particle : (Iterable<ParticleActor>) new Array(active)) {
			particle.remove();
			recycle(particle);
		}
		active.clear();
	}

}
