/*
 * Pooled map actor for traps and monsters: factories obtain one from the shared pool and init sets
 * animation, position, type and hit box; releaseToPool frees it, and the pool's reset restores
 * defaults. act does nothing while draw's per-frame inView test fails, and during the first
 * in-view ticks it runs per-type setup that queues drift, alert, drop and meteor steps.
 */
package com.sg.belnerel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.sg.raltaria.actor.AnimatedActor;
import com.sg.raltaria.actor.Callback;
import com.sg.brironor.GameMain;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.ShapeDrawer;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.ui.particle.ParticleActor;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.b.stage.BattleResultScreen;

public class TrapActor extends AnimatedActor implements Poolable
{
	static Pool pool;
	/**
	 * Hit box {x offset, y offset, width, height} relative to position; null after reset.
	 */
	private float[] bounds;
	boolean triggered;
	private boolean inView;
	/**
	 * Chooses act's per-type setup; type 6 also bypasses draw's on-screen test.
	 */
	private int type;
	private float speed;
	/**
	 * Counts in-view act calls; stops at 11.
	 */
	private int ticks;
	private String label;
	private boolean done;
	private boolean pending;
	private int level;
	/**
	 * Repositioned by a follower runnable; reset releases it.
	 */
	ParticleActor platform;
	ParticleActor alert;

	/**
	 * startX is used as Y. Bounds are null for an actor fresh from the pool, so they are copied
	 * here; null becomes {0, 0, width, height}.
	 */
	private void init(String animName, String name, float x, float startX, float[] bounds, int anim) {
		super.setAnimation(animName, name);
		setTouchable(Touchable.disabled);
		setPosition(x, startX);
		type = anim;
		if(this.bounds == null){
			setBoundsFrom(bounds);
		}
		removed = false;
	}

	public TrapActor() {}

	static public TrapActor createSimple(String animName, String name, float x, float startX, int anim) {
		TrapActor candidate = (TrapActor) TrapActor.pool.obtain();
		candidate.init(animName, name, x, startX, null, anim);
		candidate.done = false;
		return candidate;
	}

	/**
	 * Types 10, 15 and 16 (via startFollow) and 6 (via AlertFollower) attach a follower to this
	 * platform on tick 2.
	 */
	static public TrapActor createWithPlatform(String animName, String name, float x, float startX, int anim, ParticleActor with) {
		TrapActor candidate = (TrapActor) TrapActor.pool.obtain();
		candidate.init(animName, name, x, startX, null, anim);
		candidate.platform = with;
		return candidate;
	}

	static public TrapActor createWithBounds(String animName, String name, float x, float startX, float[] bounds, int anim) {
		TrapActor candidate = (TrapActor) TrapActor.pool.obtain();
		candidate.init(animName, name, x, startX, bounds, anim);
		return candidate;
	}

	static public TrapActor createLabeled(String animName, String name, float x, float startX, float[] bounds, String label, int level) {
		TrapActor candidate = (TrapActor) TrapActor.pool.obtain();
		candidate.init(animName, name, x, startX, bounds, 2);
		candidate.label = label;
		candidate.pending = false;
		candidate.level = level;
		return candidate;
	}

	// fill the pool up front
	static {
		// Pre-fills 800 actors, the pool's free cap, so early obtain calls reuse them.
		pool = new ActorPool();
		int i = 0;
		for(int count = 800; i < count; i++)
			pool.free(new TrapActor());
	}

	boolean removed = false;

	public final void setSpeed(float v) {
		speed = v;
	}

	public final void setBounds3(float i, float i0, float i1, float i2) {
		bounds = new float[]{i, i0, i1, i2};
	}

	Callback listener2;

	{
		listener2 = new TriggerListener(this);
	}

	/**
	 * Tick 2 only; platform must be non-null by then.
	 */
	private void startFollow() {
		if(ticks == 2){
			RunnableAction action = Actions.run(new PlatformFollower(this));
			platform.addAction(Actions.repeat(-1, action));
		}
	}

	public static void captureState() {
		int i = 0;
		for(int count = 800; i < count; i++)
			pool.free(new TrapActor());
	}

	@Override
	public final void setAnimation(final String animName, String name) {
		super.setAnimation(animName, name);
		setListener(listener2);
		triggered = false;
	}

	@Override
	public final void setAnimationWithMode(final String animName, String name, byte mode, boolean loop) {
		super.setAnimationWithMode(animName, name, mode, loop);
		setListener(listener2);
		triggered = false;
	}

	public final void setBoundsFrom(float[] values) {
		if(values == null)
			setBounds3(0, 0, getWidth(), getHeight());
		else
			setBounds3(values[0], values[1], values[2], values[3]);
	}

	@Override
	public void act(float dt) {
		// ticks 0 to 10 each run the switch once, so tick-keyed setup happens once per use.
		if(inView){
			super.act(dt);
			if(ticks <= 10){
				label_77:
					switch(this.type){
						// Tick 1: falls over 0.4 s by BossActor.spawnOffset, shows the alert,
						// waits 1 s, then ActorDropAction moves it to layer 1 and starts the
						// drift; falls through to case 10.
						case 15:
							if(ticks == 1){
								MoveByAction action = Actions.moveBy(0, BossActor.spawnOffset, 0.4f, Interpolation.pow5Out);
								Action alertAct = ConditionalAction.of(new AlertAction(this));
								// Per act call it moves −20 × scrollSpeed / 7.67 px, e.g. −10 px
								// at speed 3.835.
								RepeatAction darts = Actions.repeat(-1, Actions.moveBy((float) (-20.0F * BattleResultScreen.scrollSpeed / 7.67), 0, 0));
								Action darts0 = ConditionalAction.of(new ActorDropAction(this, darts));
								addAction(Actions.sequence(action, alertAct, Actions.delay(1), darts0));
							}
						case 10:
							startFollow();
							break label_77;
						// Tick 1 starts an endless −3 × scrollSpeed / 7.67 px drift, then falls
						// through to the no-op cases.
						case 13:
							if(ticks == 1){
								addAction(Actions.repeat(-1, Actions.moveBy((float) (-3.0F * BattleResultScreen.scrollSpeed / 7.67), 0, 0)));
							}
						case 11:
						case 12:
						case 17:
							break label_77;
						case 16:
							startFollow();
							break label_77;
						case 5:
							if(ticks == 30)
								SoundPlayer.playSound("r_trap_appear.ogg");
							break label_77;
						// Tick 1 starts a −6 × scrollSpeed / 7.67 px drift and schedules alert
						// then meteor 0.9 s apart; tick 2 makes the platform follow via
						// AlertFollower.
						case 6:
							if(ticks == 1){
								addAction(Actions.repeat(-1, Actions.moveBy((float) (-6.0F * BattleResultScreen.scrollSpeed / 7.67), 0, 0)));
								// Delay is max(0, 2.7333 − 0.233333 × speed): speed 3 gives about
								// 2.03 s, speed 12 gives 0.
								addAction(Actions.sequence(Actions.delay((float) Math.max(0.0, -0.233333 * BattleResultScreen.scrollSpeed + 2.7333)),
										ConditionalAction.of(new AlertSpawnAction(this)),
										Actions.delay(0.9f),
										ConditionalAction.of(new MeteorAction(this))
								));
							}
							if(ticks == 2){
								RunnableAction action1 = Actions.run(new AlertFollower(this));
								platform.addAction(Actions.repeat(-1, action1));
							}
							break label_77;
						default:
					}
				++ticks;
			}
		}
	}

	public final float getBound(int index) {
		return bounds[index];
	}

	/**
	 * Tests the rectangle starting at position minus origin with unscaled size, ignoring rotation;
	 * in debug mode also outlines the hit box in green.
	 */
	@Override
	public void draw(Batch b, float alpha) {
		float x = getX() - getOriginX();
		float y = getY() - getOriginY();
		float w = getWidth();
		float h = getHeight();
		// type 6 is always drawn, others only while on screen
		if(this.type != 6 && !RandomUtil.isInView(x, y, w, h, 0))
			inView = false;
		else
			inView = true;
		if(inView){
			super.draw(b, alpha);
			if(GameMain.debug){
				float[] hitBounds = bounds;
				float left = getX();
				float bottom = getY();
				Color color = Color.GREEN;
				ShapeDrawer.drawRect(b, color, left + hitBounds[0], bottom + hitBounds[1], hitBounds[2], hitBounds[3]);
			}
		}
	}

	public final int getLevel() {
		return level;
	}

	public final boolean isPending() {
		return pending;
	}

	public final void markPending() {
		pending = true;
	}

	public final boolean isDone() {
		return done;
	}

	public final void markDone() {
		done = true;
	}

	public final String getLabel() {
		return label;
	}

	public final float getSpeed() {
		return speed;
	}

	public final int getType() {
		return type;
	}

	public final boolean isTriggered() {
		return triggered;
	}

	/**
	 * Detaches and frees once; later calls do nothing until init clears removed. The pool's free
	 * runs reset, which leaves removed alone.
	 */
	public final void releaseToPool() {
		if(!removed){
			remove();
			TrapActor.pool.free(this);
			removed = true;
		}
	}

	/**
	 * removed, alert and listener2 are not touched here.
	 */
	@Override
	public void reset() {
		super.reset();
		inView = false;
		type = 0;
		label = null;
		done = false;
		pending = false;
		level = 0;
		if(platform != null){
			platform.release();
			platform = null;
		}
		setName(null);
		setSize(0.0F, 0.0F);
		setPosition(0.0F, 0.0F);
		setRotation(0.0F);
		setScale(1.0F, 1.0F);
		setOrigin(0.0F, 0.0F);
		setColor(1.0F, 1.0F, 1.0F, 1.0F);
		setVisible(true);
		bounds = null;
		triggered = false;
		speed = 0.0F;
		ticks = 0;
		// clear() drops queued actions, including endless drift repeats, and listeners.
		clear();
	}
}
