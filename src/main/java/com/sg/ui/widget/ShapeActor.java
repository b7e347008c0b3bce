/*
 * Draws one ShapeRenderer primitive chosen by kind, using the actor colour times parent alpha.
 * draw ends the scene Batch, enables alpha blending and copies the batch's projection and
 * transform matrices, so the shape is placed in the same coordinate space. It then draws and
 * begins the batch again. Coordinates come from the actor's position and size plus the extra
 * fields. The do-while(false) body runs exactly once.
 */
package com.sg.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.ShapeDrawer;

final class ShapeActor extends Actor {
	// for polygon & polyline
	float vertices[];
	// second and third points, circle radius, curve control points
	// (arc uses ctrl1x as start angle and ctrl1y as sweep)
	float x2, y2, x3, y3, radius, ctrl1x, ctrl1y, ctrl2x, ctrl2y;
	// 0 point, 1 line, 2 triangle, 3 rect, 4 circle, 5 curve, 6 polygon,
	// 7 polyline, 8 ellipse, 9 arc, 10 box, 11 x, 12 cone; negative is unset
	int kind;
	/**
	 * Set together with kind by ShapeGroup.setRectangle.
	 */
	ShapeType shapeType;
	final ShapeGroup owner;

	private ShapeActor(ShapeGroup owner) {
		this.owner = owner;
		kind = -1;
		shapeType = null;
	}

	ShapeActor(ShapeGroup owner, byte none) {
		this(owner);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// With no kind set, only a message is printed and the batch is left untouched.
		if (kind < 0)
			System.out.println("no set shape !!!!!!!!  " + kind);
		else
			do {
				// Ending the batch flushes queued sprites so they sit under the shape; the begin
				// at the end must stay paired with this call for later actors to draw.
				batch.end();
				// Lets colours with alpha below 1 blend with what is already drawn.
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				ShapeRenderer renderer = ShapeDrawer.getShapeRenderer();
				renderer.setProjectionMatrix(batch.getProjectionMatrix());
				renderer.setTransformMatrix(batch.getTransformMatrix());
				Color color = getColor();
				renderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				renderer.begin(shapeType);
				// Width and height come from the bounds that ShapeGroup sets.
				float x = getX(), y = getY(), width = getWidth(), height = getHeight();
				switch (kind) {
				case 0:
					renderer.point(x, y, 0);
					break;
				case 1:
					renderer.line(x, y, x2, y2);
					break;
				case 2:
					renderer.triangle(x, y, x2, y2, x3, y3);
					break;
				case 3:
					renderer.rect(x, y, width, height);
					break;
				case 4:
					renderer.circle(x, y, radius);
					break;
				case 5:
					// One segment, so the curve renders as a straight line from x,y to x2,y2.
					renderer.curve(x, y, ctrl1x, ctrl1y, ctrl2x, ctrl2y, x2, y2, 1);
					break;
				case 6:
					renderer.polygon(vertices);
					break;
				case 7:
					renderer.polyline(vertices);
					break;
				case 8:
					renderer.ellipse(x, y, width, height);
					break;
				case 9:
					renderer.arc(x, y, radius, ctrl1x, ctrl1y);
					break;
				case 10:
					// Zero depth leaves a flat box.
					renderer.box(x, y, 0, width, height, 0);
					break;
				case 11:
					renderer.x(x, y, radius);
					break;
				case 12:
					renderer.cone(x, y, 0, radius, height);
					break;
				}
				renderer.end();
				batch.begin();
			} while (false);
	}
}
