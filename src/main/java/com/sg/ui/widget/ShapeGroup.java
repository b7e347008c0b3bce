/*
 * Holds one ShapeActor child and offers only a filled-rectangle setup plus colour; setArea and
 * setRect do exactly what setRectangle does.
 */
package com.sg.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class ShapeGroup extends Group {
	private ShapeActor shape = new ShapeActor(this, (byte) 0);

	public ShapeGroup() {
		addActor(shape);
	}

	public final void setRectangle(float x, float y, float width, float height) {
		shape.shapeType = ShapeType.Filled;
		shape.kind = 3;
		// The bounds are in the group's coordinates, because the shape is its child.
		shape.setBounds(x, y, width, height);
	}

	public final void setArea(float x, float y, float width, float height) {
		setRectangle(x, y, width, height);
	}

	public final void setRect(float x, float y, float width, float height) {
		setRectangle(x, y, width, height);
	}

	@Override
	public final void setColor(float r, float g, float b, float a) {
		shape.setColor(r, g, b, a);
	}

	@Override
	public final void setColor(Color color) {
		shape.setColor(color);
	}

}
