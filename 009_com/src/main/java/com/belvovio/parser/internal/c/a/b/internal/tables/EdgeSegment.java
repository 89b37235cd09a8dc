/*
 * A weighted line segment between two integer points, with a cached rounded midpoint and length
 * that contour code reads directly.
 */
package com.belvovio.parser.internal.c.a.b.internal.tables;

import com.belvovio.parser.internal.components.imaging.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.components.imaging.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.components.imaging.barcode.internal.shapes.HasMidpoint;

public class EdgeSegment implements HasMidpoint
{
	public float weight = 1f;
	public Point2 from = new Point2();
	public Point2 to = new Point2();
	public Point2 midpoint = new Point2();
	public float length = 0;
	public boolean flagged = false;

	/**
	 * Rounds the midpoint half up and stores the length as Geometry.length plus one; for example,
	 * ends (1,2) and (4,5) give midpoint (3,4). It has to be called again after from or to change,
	 * because nothing else shown refreshes these fields.
	 */
	protected final void computeMidpoint()
	{
		int x = (int)(((from.x() + to.x()) / 2.0) + 0.5);
		int y = (int)(((from.y() + to.y()) / 2.0) + 0.5);
		
		this.midpoint = new Point2(x, y);
		
		this.length =  (float)(Geometry.length(this.from, this.to) + 1);
	}

	public EdgeSegment(float weight,
			Point2 start,
			Point2 end)
	{
		this.weight = weight;

		start.copyTo(this.from);
		end.copyTo(this.to);

		this.computeMidpoint();
	}


	@Override
	public Point2 midpoint()
	{
		return this.midpoint;
	}

	/**
	 * Copies the stored midpoint and length instead of recomputing them, so the copy keeps
	 * whatever values the source held.
	 */
	public EdgeSegment(EdgeSegment copySource)
	{
		this.weight = copySource.weight;
		copySource.from.copyTo(this.from);
		copySource.to.copyTo(this.to);
		copySource.midpoint.copyTo(this.midpoint);
		this.length = copySource.length;
		this.flagged = copySource.flagged;
	}
}
