/*
 * Builds a three-point joint piece for a stroked outline from the left and right edge points it is
 * given. computePoints must run before drawPath. Depending on reversed, it measures from the start
 * pair or the end pair and fills center, startPoint and endPoint. drawPath then adds those points
 * to the shared outline sink.
 */
package com.aspose.slides.drawing.engine.graphics.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class TypeB extends PathSegment {

	/**
	 * Decides both which edge pair computePoints measures from and which outer point drawPath
	 * sends to the tail.
	 */
	private boolean reversed;
	/**
	 * Set only by computeOffsetPoints and null until then, so calling drawPath before
	 * computePoints throws a NullPointerException.
	 */
	private PointF center;

	private PointF startPoint;
	private PointF endPoint;
	
	protected TypeB(boolean reversed, float strokeWidth, PathSink outline,
			PointF startLeft, PointF endLeft,
			PointF startRight, PointF endRight) {
		
		super(strokeWidth, outline, startLeft, endLeft, startRight, endRight);
		
		this.reversed = reversed;
	}
	
	@Override
	public void computePoints() {
		// The reversed case measures from the start pair. Otherwise it uses the end pair and then
		// passes the two computed points to swapPoints.
		if (reversed)
			computeOffsetPoints(startRight, startLeft);
		else {
			computeOffsetPoints(endRight, endLeft);
			swapPoints(startPoint, endPoint);
		}		
	}
	
	@Override
	public void reset() {
	}
	
	@Override
	public void drawPath() {
		// The outer point that goes to the tail is endPoint when reversed and startPoint
		// otherwise; center is always added to the head before the remaining outer point.
		if (reversed) {
			outline.lineToTail(endPoint.getX(), endPoint.getY());
			outline.lineToHead(center.getX(), center.getY());
			outline.lineToHead(startPoint.getX(), startPoint.getY());
		}
		else {
			outline.lineToTail(startPoint.getX(), startPoint.getY());
			outline.lineToHead(center.getX(), center.getY());
			outline.lineToHead(endPoint.getX(), endPoint.getY());
		}
	}
	
	/**
	 * Pushes end away from start by half the stroke width, then places two points across that
	 * direction. Example: start (0,0), end (3,4), width 10 gives length 5, offsets 3 and 4, center
	 * (6,8), gitter (3,4), deltas 3 and 4, and addRelation (1, -0.75). If start equals end, length
	 * is 0 and the ratios become NaN.
	 */
	private void computeOffsetPoints(PointF start, PointF end) {
		float strokeWidthHalf = strokeWidth / 2f;
		float yLength = Math.abs(start.getY() - end.getY());
		float xLength = Math.abs(start.getX() - end.getX());
		float length = (float) Math.sqrt(xLength * xLength + yLength * yLength);						
		float ySinus = yLength / length;
		float xSinus = xLength / length;
		float yOffset = strokeWidthHalf * ySinus;
		float xOffset = strokeWidthHalf * xSinus;
		
		// crossY is an x value and crossX a y value, matching the PointF built for center; each
		// moves away from start by its offset.
		float crossY = start.getX() < end.getX() ? 
				end.getX() + xOffset : end.getX() - xOffset;
		float crossX = start.getY() < end.getY() ? 
				end.getY() + yOffset : end.getY() - yOffset;
		
		// Stepping back by the same offset returns gitterY to end's x and gitterX to end's y, up
		// to float rounding. The deltas below are therefore plus or minus the offsets.
		float gitterY = start.getX() < end.getX() ? 
				crossY - xOffset : crossY + xOffset;		
		float gitterX = start.getY() < end.getY() ? 
				crossX - yOffset : crossX + yOffset;
		
		// k(-b/a, 1)
		float deltaY = crossY - gitterY;
		float deltaX = crossX - gitterX;
		
		PointF addRelation = null;
		// deltaY is the x difference and deltaX the y difference, so in the else branch (1,
		// -deltaY / deltaX) is perpendicular to that step.
		if (deltaX == 0)
			addRelation = new PointF(-deltaX / deltaY, 1f);
		else
			addRelation = new PointF(1f, -deltaY / deltaX);
		
		PointF addition = scaleTo(addRelation, strokeWidth / 2);

		float addY = Math.abs(addition.getX());
		float addX = Math.abs(addition.getY());
		
		// addY and addX are absolute values, so these sign tests alone decide on which side of
		// gitter each outer point lands.
		if (deltaY > 0) {
			if (deltaX > 0) {
				startPoint = new PointF(gitterY - addY, gitterX + addX);
				endPoint = new PointF(gitterY + addY, gitterX - addX);
			}
			else {
				startPoint = new PointF(gitterY + addY, gitterX + addX);
				endPoint = new PointF(gitterY - addY, gitterX - addX);
			}
		}
		else {
			if (deltaX > 0) {
				startPoint = new PointF(gitterY - addY, gitterX - addX);
				endPoint = new PointF(gitterY + addY, gitterX + addX);
			}
			else {
				startPoint = new PointF(gitterY + addY, gitterX - addX);
				endPoint = new PointF(gitterY - addY, gitterX + addX);
			}
		}
		
		
		center = new PointF(crossY, crossX);
	}
}
