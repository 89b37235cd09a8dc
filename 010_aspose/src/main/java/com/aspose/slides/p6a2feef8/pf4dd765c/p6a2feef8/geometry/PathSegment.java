package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSegmentList;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;
import com.aspose.slides.internal.imaging.graphics.stroke.StrokeItem;
import com.aspose.slides.internal.imaging.graphics.stroke.SubPath;

import java.util.Iterator;

/**
 * Stroke for el path.
 */
public abstract class PathSegment implements PathElement
{
	protected float strokeWidth;
	/**
	 * Outline of this stroke.
	 */
	protected PathSink outline;
	/**
	 * Copy of the first sub-path of the outline.
	 */
	protected SubPath startPoints;
	/**
	 * Copy of the last sub-path of the outline.
	 */
	protected SubPath endPoints;
	protected PointF startLeft;
	protected PointF startRight;
	protected PointF endLeft;
	protected PointF endRight;
	
	/**
	 * Creates stroke.
	 * 
	 * @param strokeWidth - Width of the stroke.
	 * @param outline - Outline of the stroke.
	 * @param startLeft
	 * @param startRight
	 * @param endLeft
	 * @param endRight
	 */
	protected PathSegment(float strokeWidth, PathSink outline, PointF startLeft, PointF startRight, PointF endLeft, PointF endRight)
	{
		this.strokeWidth = strokeWidth;
		
		this.outline = outline;
		this.startPoints = outline.getFirstSubPath().copy();
		this.endPoints = outline.getLastSubPath().copy();
		
		this.startLeft = startLeft.copy();
		this.startRight = startRight.copy();
		this.endLeft = endLeft.copy();
		this.endRight = endRight.copy();
	}
	
	/**
	 * Finds the first intersection of the segment p1-p2
	 * with the polyline given by the iterator, along with
	 * the number of items passed before it.
	 * 
	 * @param p1
	 * @param p2
	 * @param iterator
	 * @return
	 */
	protected IntersectionResult findIntersection(PointF p1, PointF p2, Iterator<StrokeItem> iterator)
	{
		PointF result = null;
		int count = 0;
		for (PointF prev = null; result == null && iterator.hasNext(); ++count)
		{
			StrokeItem tmp = iterator.next();
			PointF pt = tmp.toPoint();
			if (pt != null)
			{
				if (prev != null)
					result = intersectSegments(p1, p2, prev, pt);
				prev = pt;
			}
		}
		
		return new IntersectionResult(result, result == null ? count : count - 1);
	}
	
	/**
	 * Removes up to newCount items from the front of the list.
	 */
	protected void trimFront(PathSegmentList oldItems, int newCount)
	{
		skipItems(oldItems.frontIterator(), newCount);
	}
	
	/**
	 * Removes up to newCount items from the back of the list.
	 */
	protected void trimBack(PathSegmentList oldItems, int newCount)
	{
		skipItems(oldItems.backIterator(), newCount);
	}
	
	private void skipItems(Iterator<StrokeItem> iter, int cnt)
	{
		for (int i = 0; iter.hasNext() && i < cnt; ++i)
		{
			iter.next();
			iter.remove();
		}
	}
	
	/**
	 * Scales vector to desired length.
	 * 
	 * @param src - Vector to be scaling.
	 * @param newLen - Resulting length.
	 * @return
	 */
	public static PointF scaleTo(PointF src, float newLen)
	{
		float scale = newLen / (float) Math.sqrt(src.getX() * src.getX() + src.getY() * src.getY());
		return new PointF(src.getX() * scale, src.getY() * scale);
	}
	
	/**
	 * Finds intersection of two segments.
	 * 
	 * @param p1
	 * @param p2
	 * @param p3
	 * @param p4
	 * @return
	 */
	public static PointF intersectSegments(PointF p1, PointF p2, PointF p3, PointF p4)
	{
		float denom = (p1.getX() - p2.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p4.getX() - p3.getX());
		float nume_a = (p1.getX() - p3.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p3.getY()) * (p4.getX() - p3.getX());
		float nume_b = (p1.getX() - p2.getX()) * (p1.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p1.getX() - p3.getX());
		
		if (Math.abs(denom) < 0.0001)
			return null;
		
		float ua = nume_a / denom;
		float ub = nume_b / denom;
		
		if (0 <= ua && ua <= 1 && 0 <= ub && ub <= 1)
			return new PointF(p1.getX() + ua * (p2.getX() - p1.getX()), p1.getY() + ua * (p2.getY() - p1.getY()));
		
		return null;
	}
	
	/**
	 * Swaps the coordinates of two points.
	 */
	protected void swapPoints(PointF p1, PointF p2)
	{
		PointF tmp = new PointF(p1.getX(), p1.getY());
		p1.setX(p2.getX());
		p1.setY(p2.getY());
		p2.setX(tmp.getX());
		p2.setY(tmp.getY());
	}
}
