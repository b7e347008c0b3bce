package com.sg.a.a.reward;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 裁剪组: draws its children only inside a rectangle given in the group's coordinates, so the
 * window moves with the group.
 */
public class ClipGroup extends Group {

	private float clipX, clipY, clipWidth, clipHeight;

	public void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	public void setClipArea(int x, int y, int width, int height) {
		setClip(x, y, width, height);
	}

	public void setClipBounds(int x, int y, int width, int height) {
		setClip(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.flush();
		if (clipBegin(getX() + clipX, getY() + clipY, clipWidth, clipHeight)) {
			super.draw(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
