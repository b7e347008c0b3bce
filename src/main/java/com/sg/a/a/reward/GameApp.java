/*
 * Application listener that owns one current screen and forwards lifecycle calls to it, pausing
 * and resuming all sound along with it. setScreen swaps screens by hiding the old one before
 * showing the new one. render either draws the screen directly or, while a transition effect runs,
 * draws the new screen into an offscreen buffer and blends it with the old buffer's texture until
 * the effect's duration has passed.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.sg.belnerel.GameContext;
import com.sg.brironor.core.transition.TransitionEffect;

/**
 * 	游戏应用管理器
 *
 */
public abstract class GameApp implements ApplicationListener {
	
	private BaseScreen screen;
	
	private SpriteBatch batch;
	private FrameBuffer oldBuffer;
	private FrameBuffer newBuffer;
	private float transitionTime;
	private TransitionEffect transition;
	
	private boolean dirty;
	
	private static boolean transitionsEnabled = true;
	
	/**
	 * The screen gets its back-reference before show() runs, and the old screen is hidden before
	 * the new one is shown; dirty records that the screen changed.
	 */
	public final void setScreen (BaseScreen screen) {
		screen.setGame(this);
		if (this.screen != null)
			this.screen.hide();
		this.screen = screen;
		this.screen.show();
		dirty = true;
		System.gc();
	}

	@Override
	public void dispose() {
		if (screen != null)
			screen.hide();
		if (batch != null) {
			oldBuffer.dispose();
			screen = null;
			newBuffer.dispose();
			batch.dispose();
			batch = null;
		}
	}
	
	@Override
	public void pause() {
		if (screen != null) {
			screen.pause();
			SoundPlayer.pauseAll();
		}
	}

	@Override
	public void render() {
		if (transitionsEnabled && transition != null) {
			// Uses the smaller of the smoothed and raw frame time; progress is clamped to the
			// duration, so alpha runs from 0 to 1, for example 0.2 s into a 0.5 s effect gives
			// alpha 0.4.
			float delta = Math.min(Gdx.graphics.getDeltaTime(),
					Gdx.graphics.getRawDeltaTime());
			transitionTime += delta;
			float duration = transition.duration;
			transitionTime = Math.min(transitionTime, duration);
			if (transitionTime >= duration) {
				transition = null;
				dirty = true;
			} else {
				newBuffer.begin();
				screen.render(delta);
				newBuffer.end();
				float alpha = transitionTime / duration;
				transition.render(batch, oldBuffer.getColorBufferTexture(),
						newBuffer.getColorBufferTexture(), alpha);
			}
		} else {
			float delta = Math.min(Gdx.graphics.getDeltaTime(), Gdx.graphics.getRawDeltaTime());
			screen.render(delta);
		}
	}

	@Override
	public void resize(int width, int height) {
		if(screen != null)
			screen.resize(width, height);
	}

	@Override
	public void resume() {
		if(screen != null){
			// Resume is skipped while game data exists and reports that it cannot resume, which
			// leaves the screen and sound paused.
			if (GameContext.gameData == null || GameContext.gameData.canResume()) {
				screen.resume();
				SoundPlayer.resumeAll();
			}
		}
	}
}
