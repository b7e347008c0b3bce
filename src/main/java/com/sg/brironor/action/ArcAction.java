/*
 * Moves an actor along a circle through three points: its position when the action begins, (midX,
 * midY) and (endX, endY). begin solves the centre and radius once, turns each point into an angle
 * and picks a signed sweep; update then places the actor at the interpolated angle on each frame.
 * The movement ends at (midX, midY), while (endX, endY) only decides which way round the circle to
 * go.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ArcAction extends TemporalAction {

	/**起点、经过点和终点的坐标*/
	private float startX, startY,midX, midY,endX, endY;
	private float centerX,centerY;//圆心坐标

	private float startAngle, endAngle;
	private float sweepAngle;
	private float radius;
	
	/**
	 * 根据已知的平面上三点坐标确定圆.
	 * @param x1 圆弧上的点坐标x1
	 * @param y1 圆弧上的点坐标y1
	 * @param x2 圆弧上的点坐标x2
	 * @param y2 圆弧上的点坐标y2
	 * @param duration  时长
	 * @param interpolation 插值运动
	 * @return carc 动作
	 */
	public static ArcAction arcTo(float x1, float y1,float x2, float y2,
			float duration, Interpolation interpolation) {
		ArcAction action = Actions.action(ArcAction.class);
		action.midX = x1;
		action.midY = y1;
		action.endX = x2;
		action.endY = y2;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin() {
		startX = actor.getX();
		startY = actor.getY();
		/*
		compute circle and radius
		|(x-a)²+(y-b)²=r²……………………式（1）：
		|(x-c)²+(y-d)²=r²……………………式（2）：
		|(x-e)²+(y-f)²=r²……………………式（3）
		*/
		float a = startX, b = startY, c = midX, d = midY, e = endX, f = endY;
		// Subtracting the circle equations pairwise removes r² and leaves two linear equations in
		// the centre; these differences and sums are their coefficients.
		float dx1 = e - a, dx2 = c - e, sx1 = e + a, sx2 = c + e;
		float dy1 = f - b, dy2 = d - f, sy1 = f + b;
		// Collinear points make this denominator zero, and float division then gives an infinite
		// or NaN centre.
		centerX = ((sx2 * dx2 + (d + f) * dy2) * dy1 - (sy1 * dy1 + sx1 * dx1) * dy2)
				/ ((dx2 * dy1 - dy2 * dx1) * 2);
		// Divides by dy1, so equal start and end y values give the same non-finite result.
		centerY = (dx1 * sx1 + sy1 * dy1) / (2 * dy1) + -dx1 * centerX / dy1;
		radius = (float) Math.sqrt((a - centerX) * (a - centerX) + (b - centerY)
				* (b - centerY));
		// 第一个点
		startAngle = (float) ((startX - centerX) / radius); // cos(angle) = (a-centerX)/r;
		// acos covers only 0 to 180; the y test extends this to 0 to 360 so that update's centerY
		// minus r·sin restores the point. Example: centre (0,0), r 10, point (0,10) gives 90, then
		// 270, and update yields y = 0 − 10·sin270 = 10.
		startAngle = (float) (Math.acos(startAngle) * 180 / Math.PI);
		// y 坐标大于圆心时取 360 度的补角
		if (startY > centerY) {
			startAngle = 360 - startAngle;
		}

		// 第二个点
		endAngle = (float) ((midX - centerX) / radius); // cos(angle) = (c-centerX)/r;
		endAngle = (float) (Math.acos(endAngle) * 180 / Math.PI);
		if (midY > centerY) {
			endAngle = 360 - endAngle;
		}

		// 第三个点
		float endPointA = (float) ((endX - centerX) / radius); // cos(angle) = (e-centerX)/r;
		endPointA = (float) (Math.acos(endPointA) * 180 / Math.PI);
		if (endY > centerY) {
			endPointA = 360 - endPointA;
		}

		// 根据第三个点的角度是否落在前两个点的角度之间，确定扫过的角度及方向
		if (endAngle >= startAngle) {
			// Example: start 0, mid 90; a third point at 45 gives +90, while one at 200 gives
			// −270, going down from 0 through 200 to 90.
			if (endPointA >= startAngle && endPointA <= endAngle) {
				sweepAngle = endAngle - startAngle;
			} else {
				sweepAngle = -(360 - endAngle + startAngle);
			}
		} else {
			if (endPointA >= endAngle && endPointA <= startAngle)
				sweepAngle =  endAngle- startAngle ;
			else
				sweepAngle = (360 - startAngle + endAngle);
		}

	}

	@Override
	protected void update(float percent) {
		// percent has already passed through the interpolation, so easing changes speed along the
		// arc, not its path.
		float x = centerX + radius * MathUtils.cosDeg(startAngle + sweepAngle
				* percent);
		float y = centerY - radius * MathUtils.sinDeg(startAngle + sweepAngle
				* percent);
		actor.setPosition(x, y);

	}

}
