/*
 * Draws a string with fixed-width glyphs cut from one atlas region, holding digits then extra
 * symbols. Text comes from an int or a given string. A character with no glyph is skipped but
 * still takes its slot. draw lays the glyphs along the actor's rotation, shifted by align, and
 * tints them with the actor colour times parent alpha.
 */
package com.sg.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.AssetPaths;

import java.util.HashMap;

public final class BitmapNumber extends Actor {
	private HashMap glyphs = new HashMap();
	private int glyphWidth;
	private int glyphHeight;
	private String text = "0";
	private int number;
	private int spacing;
	private int align;
	/**
	 * 0 means the text came from a number, 1 from a string.
	 */
	private int mode = 0;

	public BitmapNumber(TextureAtlas.AtlasRegion graphic, int number) {
		// Negative spacing overlaps neighbouring glyphs by 2 pixels.
		this(graphic, number, (String) null, -2, 0);
	}

	public BitmapNumber(TextureAtlas.AtlasRegion graphic, int number,
			byte none) {
		this(graphic, number, (String) null, -4, 0);
	}

	public BitmapNumber(TextureAtlas.AtlasRegion graphic, int number,
			String symbols, int spacing, int align) {
		loadGlyphs(graphic, symbols);
		this.spacing = spacing;
		this.align = align;
		// A new object already has number 0 and mode 0, so for 0 this test fails and text keeps
		// "0", which matches Integer.toString(0).
		if (this.number != number || mode != 0) {
			mode = 0;
			this.number = number;
			text = Integer.toString(number);
		}
	}

	public BitmapNumber(TextureAtlas.AtlasRegion graphic, String text,
			String symbols, int spacing, int align) {
		loadGlyphs(graphic, symbols);
		this.spacing = spacing;
		this.align = align;
		mode = 1;
		this.text = text;
	}

	// the region holds the digits 0-9 followed by the extra symbols, side by side
	private void loadGlyphs(TextureAtlas.AtlasRegion charMap, String symbols) {
		int symbolCount = symbols == null ? 10 : 10 + symbols.length();
		// Integer division drops leftover pixels: 125 wide with no symbols gives 12 px glyphs; 120
		// wide with symbols "+-" gives 12 glyphs of 10 px.
		glyphWidth = charMap.getRegionWidth() / symbolCount;
		glyphHeight = charMap.getRegionHeight();
		setHeight(glyphHeight);
		glyphs.clear();
		TextureAtlas.AtlasRegion glyph;
		char digit = '0';
		for (int i = 0; i < symbolCount; ++i) {
			glyph = AssetPaths.cropRegion(charMap, i * glyphWidth, glyphWidth,
					glyphHeight);
			if (i < 10) {
				// The digit counter runs from '0' to '9' for the first ten slices.
				glyphs.put(Character.valueOf(digit++), glyph);
			} else
				glyphs.put(Character.valueOf(symbols.charAt(i - 10)), glyph);
		}
	}

	/**
	 * the text length x (glyphWidth + spacing)
	 */
	public final float computeWidth() {
		// Counts one more spacing than getWidth: 3 chars, 12 px glyphs and spacing -2 give 30 here
		// but 32 there.
		int length = text.length();
		return (length * glyphWidth) + (length * spacing);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (text == null)
			return;

		final int alignment = -align;

		// Leaves out the spacing after the last glyph.
		int width = text.length() * (glyphWidth + spacing) - spacing;
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		final float rotation = getRotation();
		final float sin = MathUtils.sinDeg(rotation);
		final float cos = MathUtils.cosDeg(rotation);

		// align / 3 picks the horizontal anchor, align % 3 the vertical one
		float dx = width * (alignment / 3) * scaleX / 2;
		float dy = (-align % 3) * glyphHeight / 2;

		for (int i = 0; i < text.length(); ++i) {
			TextureAtlas.AtlasRegion region = (TextureAtlas.AtlasRegion) glyphs
					.get(Character.valueOf(text.charAt(i)));
			if (region == null)
				continue;
			// Offsets along the baseline are scaled, then turned by cos and sin, so the glyphs
			// follow the actor's rotation around its x,y.
			float offset = dx + (glyphWidth + spacing) * i * scaleX;
			float x = getX() + offset * cos;
			float y = getY() + offset * sin;

			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// Origin -dy, taken from the shifted draw point y+dy, puts each glyph's pivot back on
			// the unshifted line at y.
			batch.draw(region, x, y + dy, 0f, -dy, glyphWidth, glyphHeight,
					scaleX, scaleY, rotation);
		}
	}

	@Override
	public final float getHeight() {
		// Unscaled glyph height, whatever setHeight was given.
		return glyphHeight;
	}

	@Override
	public final float getWidth() {
		// Empty text returns -spacing, e.g. 2 with the default spacing.
		return text.length() * (glyphWidth + spacing) - spacing;
	}
}
