/*
 * Subclasses draw the old and new screen textures for the given alpha; duration holds the effect's
 * length.
 */
package com.sg.brironor.core.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 屏幕切换效果
 */
public abstract class TransitionEffect {

	public float duration;

	public abstract void render(SpriteBatch batch, Texture oldScreen, Texture newScreen, float alpha);
}
