package com.sg.belnerel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.RandomUtil;

/**
 * Draws one region. The position is the anchor point: the region is drawn offset from it by the
 * anchor code (0 corner, 4 centre, the grid of RandomUtil.alignX/alignY). Not touchable unless
 * built with true or activated.
 */
public class ImageActor extends Actor {
	private TextureRegion region;
	private int align;

	public ImageActor(TextureRegion region, float x, float y, int align) {
		this.region = region;
		this.align = align;
		setBounds(x, y, region.getRegionWidth(), region.getRegionHeight());
		setTouchable(Touchable.disabled);
	}

	public ImageActor(TextureRegion region, float x, float y, int align, boolean touchable) {
		this(region, x, y, align);
		if (touchable)
			activate();
	}

	/** The whole texture of an image file, turned like the atlas regions. */
	public ImageActor(String textureFile, float x, float y, int align) {
		this(flipped(new TextureRegion(Assets.loadTexture(textureFile))), x, y, align);
	}

	private static TextureRegion flipped(TextureRegion region) {
		region.flip(false, true);
		return region;
	}

	public final void activate() {
		setTouchable(Touchable.enabled);
	}

	public final int getAlign() {
		return align;
	}

	/** Anchors the image at its centre. */
	public final void resetAnchor() {
		align = 4;
	}

	public final void centerOrigin() {
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public final TextureRegion getRegion() {
		return region;
	}

	/** Changes the image and keeps the current size. */
	public final void setRegion(TextureRegion region) {
		this.region = region;
	}

	/**
	 * Draws only the texture rectangle (texX, texY, width, height), cut and flipped like the digit
	 * frames of NumberLabel, and narrows the actor to that width, so a bar shrinks from the right.
	 */
	public final void setRectangle(float texX, float texY, float width, float height) {
		width = Math.max(0, width);
		region = flipped(new TextureRegion(region.getTexture(), (int) texX, (int) texY, (int) width, (int) height));
		setWidth(width);
	}

	public final void setClipRect(float texX, float texY, float width, float height) {
		setRectangle(texX, texY, width, height);
	}

	public final void setVisibleRegion(float texX, float texY, float width, float height) {
		setRectangle(texX, texY, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, RandomUtil.alignX(getX(), getWidth(), align), RandomUtil.alignY(getY(), getHeight(), align),
				getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x - RandomUtil.alignX(0, getWidth(), align), y - RandomUtil.alignY(0, getHeight(), align), touchable);
	}
}
