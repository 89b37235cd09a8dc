/*
 * Strokes a path end as a circle of radius strokeWidth centred on the end point. computeOffsets
 * must run first, since buildPath and findEdges read the topPoint and anchorPoint it sets;
 * buildPath draws the circle into the outline, and findEdges walks path items to where they first
 * cross it.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;
import com.aspose.slides.internal.imaging.graphics.stroke.StrokeItem;

import java.util.Iterator;

public abstract class EllipseSegment extends PathSegment
{
	protected PointF topPoint;
	protected PointF anchorPoint;
	protected IntersectionResult startEdges;
	protected IntersectionResult endEdges;
	
	protected EllipseSegment(float strokeWidth, PathSink sink, PointF start, PointF startES, PointF end, PointF endES)
	{
		super(strokeWidth, sink, start, startES, end, endES);
	}
	
	/**
	 * Sets the anchor point to end and the top point one stroke width above it.
	 * 
	 * @param start
	 * @param end
	 */
	protected void computeOffsets(PointF start, PointF end)
	{
		float wid = this.strokeWidth;
		
		float endX = end.getX();
		float endY = end.getY();
		
		float topPointX = endX;
		float topPointY = endY - wid;
		
		this.anchorPoint = new PointF(endX, endY);
		this.topPoint = new PointF(topPointX, topPointY);
	}
	
	/**
	 * Outlines a circle of radius strokeWidth around the anchor point with four cubic arcs.
	 */
	@Override
	public void buildPath()
	{
		// Bezier handle length for a quarter circle as a fraction of the radius; with wid 2, dx is
		// about 1.105, and for topPoint (0,-2) the arcs pass (2,0), (0,2), (-2,0) and return to
		// (0,-2).
		float xc = 0.5522848f;
		float wid = this.strokeWidth;
		float dx = wid * xc;
		
		float topPointX = topPoint.getX();
		float topPointY = topPoint.getY();
		
		outline.lineToTail(topPointX, topPointY);
		
		// TOP
		outline.cubicTo(topPointX, topPointY, topPointX + dx, topPointY,
				topPointX + wid, topPointY + wid - dx, topPointX + wid, topPointY + wid);
		
		// RIGHT
		outline.cubicTo(topPointX + wid, topPointY + wid, topPointX + wid, topPointY + wid + dx,
				topPointX + dx, topPointY + 2 * wid, topPointX, topPointY + 2 * wid);
		
		// BOTTOM
		outline.cubicTo(topPointX, topPointY + 2 * wid, topPointX - dx, topPointY + 2 * wid,
				topPointX - wid, topPointY + wid + dx, topPointX - wid, topPointY + wid);
		
		// LEFT
		outline.cubicTo(topPointX - wid, topPointY + wid, topPointX - wid, topPointY + wid - dx,
				topPointX - dx, topPointY, topPointX, topPointY);
	}
	
	/**
	 * Finds the first intersection of the path with the circle around the anchor point.
	 * 
	 * @param iter
	 */
	protected IntersectionResult findEdges(Iterator<StrokeItem> iter)
	{
		PointF result = null;
		int count = 0;
		for (PointF prev = null; result == null && iter.hasNext(); ++count)
		{
			PointF pt = iter.next().toPoint();
			
			if (prev != null)
			{
				PointF[] inters = circleIntersections(prev, pt, this.anchorPoint, this.strokeWidth);
				if (inters.length > 0)
				{
					result = inters[inters.length - 1];
					
					// A NaN coordinate means there is no intersection
					if (Float.isNaN(result.getX()) || Float.isNaN(result.getX()))
						result = null;
				}
			}
			
			prev = pt;
		}
		
		// On a hit, count was already advanced past the crossing pair, so count - 1 indexes the
		// item ending the crossed segment: a hit between items 0 and 1 leaves count 2 and returns
		// 1; with no hit, count is the number of items read.
		return new IntersectionResult(result, result == null ? count : count - 1);
	}
	
	private static PointF[] circleIntersections(PointF gth, PointF point, PointF center, float arrowFJ)
	{
		float dx = point.getX() - gth.getX();
		float dy = point.getY() - gth.getY();
		
		float cx = center.getX() - gth.getX();
		float cy = center.getY() - gth.getY();
		
		float a = dx * dx + dy * dy;
		float b = dx * cx + dy * cy;
		float c = cx * cx + cy * cy - arrowFJ * arrowFJ;
		
		// Solves for s where gth + s·(point − gth) lies arrowFJ from center, giving s = i ±
		// sqrt(u); a zero-length pair makes a zero, and the resulting NaN passes the u < 0 test.
		float i = b / a;
		float u = i * i - c / a;
		
		if (u < 0)
			return new PointF[] { };
		
		float dLen = (float) Math.sqrt(u);
		
		float t1 = -i + dLen;
		float t2 = -i - dLen;
		
		// i1 sits at s = i - sqrt(u) and i2 at i + sqrt(u); e.g. gth (0,0), point (2,0), center
		// (0,0), radius 1 give i 0, u 0.25, i1 (-1,0), i2 (1,0).
		PointF i1 = new PointF(gth.getX() - dx * t1, gth.getY() - dy * t1);
		
		if (u == 0)
			return new PointF[] { i1 };
		
		PointF i2 = new PointF(gth.getX() - dx * t2, gth.getY() - dy * t2);
		return new PointF[] { i1, i2 };
	}
}
