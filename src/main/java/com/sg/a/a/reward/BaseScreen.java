/*
 * Base class for screens run by GameApp. show makes the shared stage the input processor, catches
 * BACK, attaches an input and a gesture delegate, clears Loader's BACK action and then calls init.
 * hide detaches the same delegates and calls dispose. Each render clears to black, runs update,
 * runs SceneManager's updaters, then acts and draws the stage. setGame must be called before
 * setScreen or its aliases.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 屏幕基类. The constructor does nothing: GameMain builds every screen before create().
 */
public abstract class BaseScreen {

	private GameApp game;
	private InputDelegate inputDelegate;
	private GestureDelegate gestureDelegate;

	public final void setGame(GameApp game) {
		this.game = game;
	}

	public void show() {
		Stage stage = SceneManager.getStage();
		Gdx.input.setInputProcessor(stage);
		// Catching BACK keeps the platform from acting on it, so the key reaches onKeyDown.
		Gdx.input.setCatchKey(Keys.BACK, true);
		// The delegates are kept in fields so hide can remove exactly these listeners, since show
		// adds a new pair each time.
		stage.addListener(inputDelegate = new InputDelegate(this));
		stage.addListener(gestureDelegate = new GestureDelegate(this));
		// A screen that registers no BACK action ignores the key.
		Loader.backAction = null;
		// init runs after the reset, so a BACK action it registers through Loader.load is kept.
		init();
	}

	public void hide() {
		Stage stage = SceneManager.getStage();
		stage.removeListener(inputDelegate);
		stage.removeListener(gestureDelegate);
		// hide ends with dispose, so anything built in init for this showing is released there.
		dispose();
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// update runs before the updaters and stage.act, so actors see its changes in the same
		// frame.
		update();
		SceneManager.runUpdaters();
		Stage stage = SceneManager.getStage();
		stage.act(delta);
		stage.draw();
	}

	public void resize(int width, int height) {
		// Passing true re-centres the camera on the viewport's world after the resize.
		SceneManager.getStage().getViewport().update(width, height, true);
	}

	public void pause() {
	}

	public void resume() {
	}

	/** Builds the screen, once per show. */
	public void init() {
	}

	/** Runs once per frame before the stage acts. */
	public void update() {
	}

	public void dispose() {
	}

	public void setScreen(BaseScreen screen) {
		// The game field is null until setGame is called.
		game.setScreen(screen);
	}

	public void switchTo(BaseScreen screen) {
		setScreen(screen);
	}

	public void changeScreen(BaseScreen screen) {
		setScreen(screen);
	}

	/** BACK runs the action given to Loader.load. */
	public boolean onKeyDown(int keycode) {
		if (keycode != Keys.BACK)
			return false;
		// BACK is consumed and true is returned even when no action is set.
		if (Loader.backAction != null)
			Loader.backAction.onLoaded();
		return true;
	}

	public boolean onKeyUp(int keycode) {
		return false;
	}

	static void onEnter() {
	}

	static void onExit() {
	}

	static boolean onKeyTyped() {
		return false;
	}

	static boolean onMouseMoved() {
		return false;
	}

	static boolean onScrolled() {
		return false;
	}

	static boolean onTouchDown() {
		return false;
	}

	static void onTouchDragged() {
	}

	static void onTouchUp() {
	}

	void onFling() {
	}

	boolean onLongPress() {
		return false;
	}

	void onPan() {
	}

	void onPinch() {
	}

	void onTap(int count) {
	}

	void onZoom() {
	}
}
