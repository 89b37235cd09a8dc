/*
 * Represents one sub-path of a CompositePath: PolyLineSegment children for straight runs,
 * ColorElement children for cubic curves, and a closed flag. The factories and add methods append
 * segments. applyTransform and copy reach the children through the PaintVisitor and PathHolder
 * interfaces, so each child must implement both.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class FigurePath extends Container2
{
	private boolean closed;

	public boolean isClosed()
	{
		return closed;
	}

	public void setClosed(boolean value)
	{
		closed = value;
	}

	@Override
	public void accept(Visitor view)
	{
		if (!isVisible())
		{
			return;
		}
		view.enterFigurePath(this);
		super.accept(view);
		view.leaveFigurePath(this);
	}

	public static FigurePath fromPoints(com.belvovio.parser.internal.bitmap.FloatPoint[] points, boolean closed)
	{
		FigurePath path = new FigurePath();
		path.closed = closed;
		path.addPoints(points);
		return path;
	}

	public static FigurePath fromLine(com.belvovio.parser.internal.bitmap.FloatPoint p1, com.belvovio.parser.internal.bitmap.FloatPoint p2)
	{
		FigurePath path = new FigurePath();
		path.addLine(p1, p2);
		return path;
	}

	/**
	 * Marks the figure closed and adds one polyline visiting left-bottom, right-bottom, right-top
	 * and left-top. Closure is only the flag; the first point is not repeated.
	 */
	public static FigurePath fromRect(com.belvovio.parser.internal.bitmap.Rectangle3 rect)
	{
		FigurePath path = new FigurePath();
		path.closed = true;
		path.addRect(rect);
		return path;
	}

	public static FigurePath fromOpenPoints(com.belvovio.parser.internal.bitmap.FloatPoint[] points)
	{
		FigurePath path = new FigurePath();
		path.closed = false;
		path.addCurves(points);
		return path;
	}

	public void addPoints(com.belvovio.parser.internal.bitmap.FloatPoint[] points)
	{
		addChild(new PolyLineSegment(points));
	}

	public void addLine(com.belvovio.parser.internal.bitmap.FloatPoint p1, com.belvovio.parser.internal.bitmap.FloatPoint p2)
	{
		PolyLineSegment segment = new PolyLineSegment();
		com.belvovio.parser.internal.runtime.collections.Generic.ItemList<com.belvovio.parser.internal.bitmap.FloatPoint> poly = segment.getPoints();
		poly.addItem(p1.copy());
		poly.addItem(p2.copy());
		addChild(segment);
	}

	public void addRect(com.belvovio.parser.internal.bitmap.Rectangle3 rect)
	{
		PolyLineSegment segment = new PolyLineSegment();

		com.belvovio.parser.internal.runtime.collections.Generic.ItemList<com.belvovio.parser.internal.bitmap.FloatPoint> poly = segment.getPoints();
		poly.addItem(new com.belvovio.parser.internal.bitmap.FloatPoint(rect.getLeft(), rect.getBottom()));
		poly.addItem(new com.belvovio.parser.internal.bitmap.FloatPoint(rect.getRight(), rect.getBottom()));
		poly.addItem(new com.belvovio.parser.internal.bitmap.FloatPoint(rect.getRight(), rect.getTop()));
		poly.addItem(new com.belvovio.parser.internal.bitmap.FloatPoint(rect.getLeft(), rect.getTop()));
		addChild(segment);
	}

	/**
	 * Reads the points as a chain of cubic curves that share end points: each curve uses points i
	 * to i+3, and the next one starts at i+3. Seven points give curves 0-3 and 3-6. Fewer than
	 * four points give none, and trailing points that cannot complete a curve are ignored.
	 */
	public void addCurves(com.belvovio.parser.internal.bitmap.FloatPoint[] points)
	{
		for (int i = 0, loopTo = points.length - 3; i < loopTo; i += 3)
		{
			addChild(new ColorElement(points[i], points[i + 1], points[i + 2], points[i + 3]));
		}
	}

	/**
	 * Adds one ColorElement per cubic piece, in the order toBezierCurves returns them.
	 */
	public void addSegments(EllipticalArc arc)
	{
		for (final CubicPoints bezier : arc.toBezierCurves())
		{
			addChild(new ColorElement(bezier));
		}
	}

	public void applyTransform(com.belvovio.parser.internal.c.a.i.t.paint.Matrix transform)
	{
		for (int i = 0, loopTo = getChildCount() - 1; i <= loopTo; i++)
		{
			PaintVisitor path = (PaintVisitor)getChild(i);
			path.visitPaint(transform);
		}
	}

	/**
	 * Keeps the closed flag and adds, for each child, the node its getTransform returns. For a
	 * PolyLineSegment, that node is a new segment built from its coordinates.
	 */
	public FigurePath copy()
	{
		FigurePath path = new FigurePath();
		path.closed = closed;
		for (int i = 0, loopTo = getChildCount() - 1; i <= loopTo; i++)
		{
			PathHolder holder = (PathHolder)getChild(i);
			path.addChild(holder.getTransform());
		}
		return path;
	}
}
