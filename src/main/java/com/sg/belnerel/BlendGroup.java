package com.sg.belnerel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class BlendGroup extends Group
{
	public BlendGroup() { setTransform(false); }

	public final void clearAndRemove() {
		clear();
		remove();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// additive blending for the children, then back to normal alpha blending
		batch.setBlendFunction(770, 1);
		super.draw(batch, parentAlpha);
		batch.setBlendFunction(770, 771);
	}
}
