package com.aspose.email.internal.geometry;

import com.aspose.email.internal.drawing.PointF;

/**
 * The segment from start to end. isParallelTo and intersect look at the lines through the
 * segments, so an intersection point may lie beyond either end.
 */
public class LineSegment
{
	private final PointF start;
	private final PointF end;

	public LineSegment(PointF start, PointF end)
	{
		this.start = start;
		this.end = end;
	}

	/**
	 * True when the directions have a zero cross product (also for a segment of zero length).
	 */
	public final boolean isParallelTo(LineSegment other)
	{
		return cross(this, other) == 0;
	}

	/**
	 * The point where the lines through both segments meet; the lines must not be parallel.
	 */
	public final PointF intersect(LineSegment other)
	{
		double dx1 = end.getX() - start.getX();
		double dy1 = end.getY() - start.getY();
		double t = ((other.start.getX() - start.getX()) * (other.end.getY() - other.start.getY())
				- (other.start.getY() - start.getY()) * (other.end.getX() - other.start.getX())) / cross(this, other);
		return new PointF((float) (start.getX() + t * dx1), (float) (start.getY() + t * dy1));
	}

	private static double cross(LineSegment a, LineSegment b)
	{
		double dx1 = a.end.getX() - a.start.getX();
		double dy1 = a.end.getY() - a.start.getY();
		double dx2 = b.end.getX() - b.start.getX();
		double dy2 = b.end.getY() - b.start.getY();
		return dx1 * dy2 - dy1 * dx2;
	}
}
