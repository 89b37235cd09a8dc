/*
 * Walks a figure path as a visitor and writes it as PDF path operators through the given
 * ContentWriter. The first point of each figure becomes a move (m), later points become lines (l),
 * curves become c, and closed figures end with h. enterFigure arms pendingMove, the segment
 * visitors clear it when they write the first point, and leaveFigure reads it to decide whether to
 * close.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CubicPoints;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.element.Visitor;
import com.belvovio.parser.internal.core.lib.imaging.system.collections.Generic.ItemList;

public class PathContentWriter extends Visitor
{
	private final ContentWriter writer;
	// true until the first point of the current figure has been written as a move
	private boolean pendingMove;

	public PathContentWriter(ContentWriter writer)
	{
		this.writer = writer;
	}

	@Override
	public void enterFigure(FigurePath figure)
	{
		pendingMove = true;
	}

	@Override
	public void leaveFigure(FigurePath figure)
	{
		// A figure that wrote no point emits no close, since h needs a current point.
		if (!pendingMove && figure.isClosed())
		{
			writer.writeOperator("h");
		}
	}

	@Override
	public void visitPolyLineSegment(PolyLineSegment segment)
	{
		ItemList<FloatPoint> points = segment.getPoints();
		final int size = points.size();
		if (size <= 0)
		{
			return;
		}
		for (int i = 0; i < size; ++i)
		{
			// Only the figure's first point becomes a move. Every later index, including index 0
			// of later segments, becomes a line.
			if (this.pendingMove)
			{
				moveTo(points.get_Item(0));
				this.pendingMove = false;
			}
			else
			{
				lineTo(points.get_Item(i));
			}
		}
	}

	@Override
	public void visitColorElement(ColorElement element)
	{
		final CubicPoints curve = element.getCurve();
		if (this.pendingMove)
		{
			moveTo(curve.getStart());
			this.pendingMove = false;
		}
		else
		{
			lineTo(curve.getStart());
		}
		// Joins the curve start to the path, then emits both control points and the end point
		// followed by c.
		curveTo(curve.getControl1(), curve.getControl2(), curve.getEnd());
	}

	private void moveTo(FloatPoint point)
	{
		this.writer.writePoint(point);
		this.writer.writeText(" m ");
	}

	private void lineTo(FloatPoint point)
	{
		this.writer.writePoint(point);
		this.writer.writeText(" l ");
	}

	private void curveTo(FloatPoint... points)
	{
		for (int i = 0; i < points.length; ++i)
		{
			this.writer.writePoint(points[i]);
			if (i < points.length - 1)
			{
				this.writer.writeText(" ");
			}
		}
		writer.writeText(" c ");
	}
}
