/*
 * Stores an ordered list of points joined by straight lines, together with a line color that
 * defaults to black. Its points can be transformed in place (visitPaint) or duplicated into a new
 * segment (getTransform). It can also widen a bounding box with its transformed points and print
 * itself.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

import java.util.Iterator;

@Attribute2
public class PolyLineSegment extends BaseNode implements PathHolder, PaintVisitor
{

	private Color2 lineColor = Color2.Black;
	private ItemList<FloatPoint> points = new ItemList<FloatPoint>();

	public PolyLineSegment()
	{
		super();
	}

	public PolyLineSegment(Color2 lineColor)
	{
		this.lineColor = lineColor;
	}

	public PolyLineSegment(FloatPoint p1, FloatPoint p2)
	{
		this();
		points.addItem(p1.copy());
		points.addItem(p2.copy());
	}

	public PolyLineSegment(float[] floats)
	{
		// Reads the floats as x,y pairs, so an odd trailing value is dropped; for example, five
		// floats give two points.
		int size = floats.length/2;
		for (int i=0;i<size;i++)
		{
			points.addItem(new FloatPoint(floats[i*2], floats[i*2+1]));
		}
	}

	public PolyLineSegment(FloatPoint[] points)
	{
		this();
		for (FloatPoint point : points)
		{
			this.points.addItem(point.copy());
		}
	}

	public PolyLineSegment(FloatPoint[] points, Color2 lineColor)
	{
		this(points);
		this.lineColor = lineColor;
	}

	public ItemList<FloatPoint> getPoints()
	{
		return points;
	}

	@Override
	public void accept(Visitor view)
	{
		if (!isVisible())
		{
			return;
		}
		view.visitPolyLineSegment(this);
	}

	/** 
	 Transforms every point of the segment by the given matrix.
	 
	 @param transform Matrix applied to the points.
	*/
	@Override
	public void visitPaint(Matrix transform)
	{
		// Copies the list into an array because transformPoints works on arrays, then writes each
		// array slot back to the list at the same index.
		int size = points.size();
		FloatPoint[] arrayPoints = new FloatPoint[size];
		for (int idx = 0;idx < size;idx++)
		{
			arrayPoints[idx] = points.get_Item(idx);
		}

		transform.transformPoints(arrayPoints);

		for (int idx = 0;idx < arrayPoints.length;idx++)
		{
			points.set_Item(idx, arrayPoints[idx]);
		}
	}

	@Override
	public BaseNode getTransform()
	{
		PolyLineSegment node = new PolyLineSegment(lineColor);

		for (int idx = 0;idx < points.size();idx++)
		{
			FloatPoint point = points.get_Item(idx);
			node.points.addItem(new FloatPoint(point.getX(), point.getY()));
		}
		return node;
	}

	public Color2 getLineColor()
	{
		return lineColor;
	}

	@Override
	public void computeBounds(FloatPoint[] a, FloatPoint[] c, Matrix b)
	{
		super.computeBounds(a, c, b);
		// A missing matrix is replaced by a new Matrix so that transformPoint can be called.
		if (b == null)
		{
			b = new Matrix();
		}
		// a[0] only moves down and c[0] only moves up, so the values left after
		// super.computeBounds act as a starting box that each transformed point widens. For
		// example, points (1,5) and (3,2) starting from a=(2,2) and c=(2,2) give a=(1,2) and
		// c=(3,5).
		Iterator<FloatPoint> ia = points.getEnumerator();
		try
		{
			while (ia.hasNext())
			{
				FloatPoint t = b.transformPoint(ia.next());
				a[0].setX(MathHelper.min(a[0].getX(), t.getX()));
				a[0].setY(MathHelper.min(a[0].getY(), t.getY()));
				c[0].setX(MathHelper.max(c[0].getX(), t.getX()));
				c[0].setY(MathHelper.max(c[0].getY(), t.getY()));
			}
		}
		finally
		{
			// The iterator is disposed only when it implements Disposable, and this happens even
			// if a transform throws.
			if (TypeHelper.isInstance(ia, Disposable.class))
			{
				((Disposable)ia).dispose();
			}
		}
	}

	@Override
	public String toString()
	{
		return StringHelper.formatWithArgs("ApsPolyLineSegement LineColor = \"{0}\", Points = \"{1}\"", new Object[] { lineColor, pointsToString(points.toArray(new FloatPoint[0])) });
	}

	/**
	 * Joins the points with semicolons and drops the last separator, so two points print as p1;p2.
	 * A null or empty array gives StringHelper.empty.
	 */
	private static String pointsToString(FloatPoint[] points)
	{
		if (points != null && points.length != 0)
		{
			StringBuilder b = new StringBuilder(20 * points.length);
			for (FloatPoint p : points)
			{
				b.append(p).append(";");
			}
			b.deleteCharAt(b.length() - 1);
			return b.toString();
		}
		else
		{
			return StringHelper.empty;
		}
	}
}
