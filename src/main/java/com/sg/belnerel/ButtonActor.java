package com.sg.belnerel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Image button named for its listener. While pressed it shows the down region, a 0.8 grey tint
 * and a 0.99 scale about its centre, unless its listener's press hook declined or it is locked.
 */
public class ButtonActor extends ImageActor {
	private final TextureRegion up, down;
	private ButtonListener listener;
	private boolean locked, pressed;

	public ButtonActor(TextureRegion up, TextureRegion down, float x, float y, String name, int align) {
		super(up, x, y, align, true);
		this.up = up;
		this.down = down;
		setName(name);
	}

	public ButtonActor(TextureRegion up, TextureRegion down, float x, float y, String name, boolean touchable) {
		this(up, down, x, y, name, 0);
		if (!touchable)
			setTouchable(Touchable.disabled);
	}

	/** Sets the one listener of the button, replacing the previous one. */
	public final void setOnClick(ButtonListener listener) {
		if (this.listener != null)
			removeListener(this.listener);
		this.listener = listener;
		addListener(listener);
	}

	public final void setClickListener(ButtonListener listener) {
		setOnClick(listener);
	}

	public final void setListener(ButtonListener listener) {
		setOnClick(listener);
	}

	public final void setClickHandler(ButtonListener listener) {
		setOnClick(listener);
	}

	public final void addClickListener(ButtonListener listener) {
		setOnClick(listener);
	}

	/** Stops the pressed look; taps still reach the listener. */
	public final void lockButton() {
		locked = true;
	}

	public final void disable() {
		lockButton();
	}

	final void press() {
		if (locked)
			return;
		pressed = true;
		setRegion(down);
		setColor(0.8f, 0.8f, 0.8f, getColor().a);
		centerOrigin();
		setScale(0.99f);
	}

	final void release() {
		if (!pressed)
			return;
		pressed = false;
		setRegion(up);
		setColor(1f, 1f, 1f, getColor().a);
		setScale(1f);
	}
}
