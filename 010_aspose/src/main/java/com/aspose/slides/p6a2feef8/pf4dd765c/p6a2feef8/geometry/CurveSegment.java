package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;
import com.aspose.slides.internal.imaging.graphics.stroke.StrokeItem;

import java.util.Iterator;

public abstract class CurveSegment extends PathSegment
{
	protected PointF farPoint;
	protected PointF nearPoint;
	
	/**
	 * See {@link CurveSegment#computeOffsets computeOffsets} method description.
	 */
	protected PointF topOffset;
	/**
	 * See {@link CurveSegment#computeOffsets computeOffsets} method description.
	 */
	protected PointF bottomOffset;
	/**
	 * See {@link CurveSegment#findEdges findEdges}.
	 */
	protected IntersectionResult topEdges;
	/**
	 * See {@link CurveSegment#findEdges findEdges}.
	 */
	protected IntersectionResult bottomEdges;
	
	protected CurveSegment(float strokeWidth, PathSink sink, PointF start, PointF startES, PointF end, PointF endES)
	{
		super(strokeWidth, sink, start, startES, end, endES);
	}
	
	/**
	 * Calculates {@link CurveSegment#farPoint farPoint}, {@link CurveSegment#nearPoint nearPoint}, {@link CurveSegment#topOffset topOffset} and {@link CurveSegment#bottomOffset bottomOffset}.
	 * 
	 * @param start - Source of path segment.
	 * @param end - Target of path segment.
	 */
	protected void computeOffsets(PointF start, PointF end)
	{
		float arcBoundingBoxHeight;
		if (strokeWidth <= 1.0f)
			arcBoundingBoxHeight = (float) Math.sqrt(4.5);
		else
			arcBoundingBoxHeight = 1.0f;
		
		float strokeRadius = arcBoundingBoxHeight * strokeWidth;
		
		{
			float dy = Math.abs(start.getY() - end.getY());
			float dx = Math.abs(start.getX() - end.getX());
			float length = (float) Math.sqrt(dx * dx + dy * dy);

			float cosB = dy / length;
			float sinB = dx / length;

			float dibY = strokeRadius * cosB;
			float dibX = strokeRadius * sinB;
			
			float toX = end.getX();
			float toY = end.getY();
			
			float nearPointX = start.getX() < end.getX() ? toX - dibX : toX + dibX;
			float nearPointY = start.getY() < end.getY() ? toY - dibY : toY + dibY;

			float farPointX = start.getX() < end.getX() ? toX + dibX : toX - dibX;
			float farPointY = start.getY() < end.getY() ? toY + dibY : toY - dibY;

			// Vector which defines stroke.
			PointF offset = new PointF(toX - nearPointX, toY - nearPointY);

			// Extract stroke vector normal at zero coordinate.
			PointF strokeNormal;
				{
					if (offset.getY() == 0.0f)
					{
						float x = -offset.getY() / offset.getX();
						strokeNormal = new PointF(x, 1);
					}
					else
					{
						float y = -offset.getX() / offset.getY();
						strokeNormal = new PointF(1, y);
					}

				}
			

			// Scale normal length to strokeRadius and position it on top and bottom of stroke.
			strokeNormal = scaleTo(strokeNormal, strokeRadius);
			
				float a = Math.abs(strokeNormal.getX());
				float b = Math.abs(strokeNormal.getY());

				if (offset.getX() > 0.0f)
					if (offset.getY() > 0)
					{
						this.topOffset = new PointF(toX - a, toY + b);
						this.bottomOffset = new PointF(toX + a, toY - b);
					}
					else
					{
						this.topOffset = new PointF(toX + a, toY + b);
						this.bottomOffset = new PointF(toX - a, toY - b);
					}
				else if (offset.getY() > 0)
				{
					this.topOffset = new PointF(toX - a, toY - b);
					this.bottomOffset = new PointF(toX + a, toY + b);
				}
				else
				{
					this.topOffset = new PointF(toX + a, toY - b);
					this.bottomOffset = new PointF(toX - a, toY + b);
				}

			this.farPoint = new PointF(farPointX, farPointY);
			this.nearPoint = new PointF(nearPointX, nearPointY);
		}
	}
	
	/**
	 * Finds intersection of the segment from {@link CurveSegment#nearPoint nearPoint} to arrowJ with the path.
	 * 
	 * @param arrowJ - End of the segment.
	 * @param iter
	 */

	protected IntersectionResult findEdges(PointF arrowJ, Iterator<StrokeItem> iter) {
		return findIntersection(nearPoint, arrowJ, iter);
	}
}
