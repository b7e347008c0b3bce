/*
 * Routes scene2d input events to the screen: key presses and releases go to the screen instance
 * with their keycode, while enter, exit, typing, mouse movement, scrolling and touch events call
 * static BaseScreen methods with no arguments, so those handlers cannot tell which screen, pointer
 * or position was involved.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 	屏幕输入事件-代理类
 *
 */
final class InputDelegate extends InputListener {
	final BaseScreen screen;
	
	InputDelegate(BaseScreen screen){
		this.screen = screen;
	}
	
	@Override
	public final void enter(InputEvent event, float x, float y, int pointer,
			Actor fromActor) {
		BaseScreen.onEnter();
	}

	@Override
	public final void exit(InputEvent event, float x, float y, int pointer,
			Actor toActor) {
		BaseScreen.onExit();
	}

	@Override
	public final boolean keyDown(InputEvent event, int keycode) {
		// The returned boolean marks the event as handled, which stops further scene2d
		// propagation.
		return screen.onKeyDown(keycode);
	}

	@Override
	public final boolean keyTyped(InputEvent event, char character) {
		return BaseScreen.onKeyTyped();
	}

	@Override
	public final boolean keyUp(InputEvent event, int keycode) {
		return screen.onKeyUp(keycode);
	}

	@Override
	public final boolean mouseMoved(InputEvent event, float x, float y) {
		return BaseScreen.onMouseMoved();
	}

	@Override
	public final boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
		return BaseScreen.onScrolled();
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// In scene2d, returning true from touchDown is what makes this listener receive the later
		// touchDragged and touchUp for that pointer.
		return BaseScreen.onTouchDown();
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		BaseScreen.onTouchDragged();
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		BaseScreen.onTouchUp();
	}
}
