package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.diagram.geometry.pdf.PdfContentStream;
import com.aspose.slides.diagram.geometry.pdf.PdfStreamWriter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Visitor that writes figures as PDF path operators: m for the first point, l for lines, c for
 * Bezier curves and h to close.
 */
public class PathWriter extends Visitor
{
	/** 
	 The stream.
	*/
	private final PdfContentStream stream;

	/** 
	 <c>true</c> if it is first move.
	*/
	private boolean firstMove;

	/** 
	 Initializes a new instance of the <see cref="PathWriter" /> class.
	 
	 @param stream The stream.
	*/
	public PathWriter(PdfContentStream stream)
	{
		this.stream = stream;
	}

	/** 
	 Visits the figure.
	 
	 @param arg The figure.
	*/
	@Override
	public void visitFigure(PathFigure arg)
	{
		// Each figure starts with a move, so the first point of its first segment or curve opens a
		// new subpath.
		this.firstMove = true;
	}

	/** 
	 Visits the figure end.
	 
	 @param arg The figure.
	*/
	@Override
	public void visitClose(PathFigure arg)
	{
		// A figure that wrote no points emits no close operator, even when it is marked closed.
		if (!this.firstMove && arg.isClosed())
		{
			this.stream.writeOperator("h");
		}
	}

	/** 
	 Visits the path.
	 
	 @param arg The point sequence.
	*/
	@Override
	public void visitPath(PointSequence arg)
	{
		// An empty sequence returns without clearing firstMove, so the next segment still starts
		// with a move.
		if (arg.getPoints().size() <= 0)
		{
			return;
		}

		for (int i = 0; i < arg.getPoints().size(); i++)
		{
			// Only point 0 can be a move. A sequence that follows earlier output draws a line to
			// its point 0, joining it to the previous end.
			if (this.firstMove)
			{
				this.moveTo(((PointF) arg.getPoints().get_Item(0)).copy());
				this.firstMove = false;
			}
			else
			{
				this.lineTo(((PointF) arg.getPoints().get_Item(i)).copy());
			}
		}
	}

	/** 
	 Visits the curve.
	 
	 @param arg The curve shape.
	*/
	@Override
	public void visitCurve(CurveShape arg)
	{
		// The curve start is a move only when it opens the figure; otherwise a line joins it to
		// the previous point.
		if (this.firstMove)
		{
			this.moveTo(arg.getCurve().getStartPoint().copy());
			this.firstMove = false;
		}
		else
		{
			this.lineTo(arg.getCurve().getStartPoint().copy());
		}

		PointF[] curvePoints = (PointF[]) ArrayUtil2.cast(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 3));
		// The c operands are, in order, control point 1, control point 2 and the end point.
		arg.getCurve().getControlPoint1().copyTo(curvePoints[0]);
		arg.getCurve().getControlPoint2().copyTo(curvePoints[1]);
		arg.getCurve().getEndPoint().copyTo(curvePoints[2]);

		this.writeCurveSegments(curvePoints);
	}

	/** 
	 Moves the operation.
	 
	 @param value The point.
	*/
	private void moveTo(PointF value)
	{
		this.stream.writeRange(value.copy());
		this.stream.writeString(" m ");
	}

	/** 
	 Line to operation.
	 
	 @param value The point.
	*/
	private void lineTo(PointF value)
	{
		int scale = PdfStreamWriter.computeScale(value.getX(), value.getY());

		String valueX = PdfStreamWriter.formatFloat(value.getX() / scale);
		String valueY = PdfStreamWriter.formatFloat(value.getY() / scale);

		this.stream.writeOperator(valueX);
		this.stream.writeOperator(valueY);
		this.stream.writeString("l ");

		// Reduces scale to at most 32767. For example 70000 becomes 3, so two more identical line
		// operators follow the first.
		while (scale > 32767.0F)
		{
			scale = (int)(scale / 32767.0F) + 1;
		}

		for (int i = 1; i < scale; i++)
		{
			this.stream.writeOperator(valueX);
			this.stream.writeOperator(valueY);
			this.stream.writeString("l ");
		}
	}

	/** 
	 Writes the curve segments.
	 
	 @param points The points.
	*/
	private void writeCurveSegments(PointF[] points)
	{
		// Points are separated by single spaces, with none after the last.
		for (int i = 0; i < ArrayUtil2.wrap(points).size(); i++)
		{
			this.stream.writeRange(points[i].copy());

			if (i < ArrayUtil2.wrap(points).size() - 1)
			{
				this.stream.writeString(" ");
			}
		}

		this.stream.writeString(" c ");
	}
}
