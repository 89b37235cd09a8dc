package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;
import com.aspose.slides.internal.imaging.graphics.stroke.StrokeItem;

import java.util.Iterator;

public abstract class LineSegment extends PathSegment
{
	/**
	 * Target point of the segment.
	 */
	protected PointF center;
	/**
	 * One end of the stroke's cross segment.
	 */
	protected PointF topOffset;
	/**
	 * Other end of the stroke's cross segment.
	 */
	protected PointF bottomOffset;
	/**
	 * See {@link LineSegment#findEdges findEdges}.
	 */
	protected IntersectionResult topEdges;
	/**
	 * See {@link LineSegment#findEdges findEdges}.
	 */
	protected IntersectionResult bottomEdges;
	
	protected LineSegment(float strokeWidth, PathSink sink, PointF start, PointF startES, PointF end, PointF endES)
	{
		super(strokeWidth, sink, start, startES, end, endES);
	}
	
	/**
	 * Calculates {@link LineSegment#center center}, {@link LineSegment#topOffset topOffset} and {@link LineSegment#bottomOffset bottomOffset}.
	 * 
	 * @param start - Source of path segment.
	 * @param end - Target of path segment.
	 */
	protected void computeOffsets(PointF start, PointF end)
	{
		float lineHeight = 2.0f * this.strokeWidth;
		
		
		// Stroke height is always equal to lineHeight * cos(30) = lineHeight * sqrt(3) / 2
		float halfStrokeHeight = ((float) Math.sqrt(3.0)) * lineHeight / 2.0f;
		
		
		// Vector which defines stroke.
		// Stroke must be placed before the endPoint so its bottom must be exactly on endPoint.
		PointF offset;
		float arrowTY;
		float arrowTX;

		{ // Offset vector points from the shifted point to the target.
			float length = (float) Math.sqrt((end.getY() - start.getY()) * (end.getY() - start.getY()) + (end.getX() - start.getX()) * (end.getX() - start.getX()));
			
			// Vector with length equal to halfStrokeHeight.
			float dib = halfStrokeHeight;
			float dy = Math.abs(start.getY() - end.getY());
			float dx = Math.abs(start.getX() - end.getX());
			
			float cosB = dy / length;
			float sinB = dx / length;

			float dibY = dib * cosB;
			float dibX = dib * sinB;
			
			float arrowX = end.getX();
			float arrowY = end.getY();
			
			// Step back from the target towards the source by dib.
			arrowTY = start.getX() < end.getX() ? arrowX - dibX : arrowX + dibX;
			arrowTX = start.getY() < end.getY() ? arrowY - dibY : arrowY + dibY;

			offset = new PointF(arrowX - arrowTY, arrowY - arrowTX);
		}

		

		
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
		

		// Scale normal length to strokeWidth and position it on top and bottom of stroke.
		strokeNormal = scaleTo(strokeNormal, strokeWidth);
			float a = Math.abs(strokeNormal.getX());
			float b = Math.abs(strokeNormal.getY());
			if (offset.getX() > 0)
			{
				if (offset.getY() > 0)
				{
					this.topOffset = new PointF(arrowTY - a, arrowTX + b);
					this.bottomOffset = new PointF(arrowTY + a, arrowTX - b);
				}
				else
				{
					this.topOffset = new PointF(arrowTY + a, arrowTX + b);
					this.bottomOffset = new PointF(arrowTY - a, arrowTX - b);
				}
			}
			else if (offset.getY() > 0)
			{
				this.topOffset = new PointF(arrowTY - a, arrowTX - b);
				this.bottomOffset = new PointF(arrowTY + a, arrowTX + b);
			}
			else
			{
				this.topOffset = new PointF(arrowTY + a, arrowTX - b);
				this.bottomOffset = new PointF(arrowTY - a, arrowTX + b);
			}
		

		this.center = new PointF(end.getX(), end.getY());
	}
	
	/**
	 * Finds intersection of the segment between {@link LineSegment#topOffset topOffset} and {@link LineSegment#bottomOffset bottomOffset} with the path.
	 * 
	 * @param iter
	 */
	protected IntersectionResult findEdges(Iterator<StrokeItem> iter)
	{
		return findIntersection(topOffset, bottomOffset, iter);
	}
}
