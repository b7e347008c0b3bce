/*
 * Draws rectangle outlines in the middle of a sprite batch pass by pausing the batch, drawing with
 * one shared ShapeRenderer and restarting the batch. The renderer copies the batch's projection
 * and transform so shapes line up with sprites, and alpha blending is turned on first so
 * translucent colors blend.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

/**
 * 	形状渲染
 *
 */
public final class ShapeDrawer {
	
	private static ShapeRenderer shapeRenderer;
	
	static {
		// Created when the class is first used, which needs a GL context; 1000 is the renderer's
		// vertex capacity.
		shapeRenderer = new ShapeRenderer(1000);
	}
	
	public static ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}
	
	private static void endShapes(Batch batch) {
		shapeRenderer.end();
		batch.begin();
	}

	/**
	 * 绘制矩形
	 * @param batch
	 * @param color
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public static void drawRect(Batch batch, Color color, float x, float y,
			float width, float height) {
		// The batch must already be between begin and end, since it is ended here and begun again
		// afterward.
		beginShapes(batch, ShapeType.Line, color);
		shapeRenderer.rect(x, y, width, height);
		endShapes(batch);
	}
	
	/**
	 * 绘制可以旋转的矩形
	 * @param batch
	 * @param color
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param originX
	 * @param originY
	 * @param rotation
	 */
	public static void drawRotatedRect(Batch batch, Color color, float x,
			float y, float width, float height, float originX, float originY,
			float rotation) {
		beginShapes(batch, ShapeType.Line, color);
		// rotation is in degrees about the origin, given relative to x and y, with scale fixed at
		// 1.
		shapeRenderer.rect(x, y, originX, originY, width, height, 1, 1, rotation);
		endShapes(batch);
	}
	
	private static void beginShapes(Batch batch, ShapeType shapeTyoe, Color color) {
		batch.end();
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
	    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
		
		shapeRenderer.setColor(color);
		shapeRenderer.begin(shapeTyoe);
	}
}
