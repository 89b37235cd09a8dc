/*
 * Element2 for one segment: start and end points, two control points, and filled and stroked
 * flags.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;

/**
 * Represents an individual segment of straight or curved line.
 */
public class Line extends Element2
{

	public Line(OdfNode parent)
	{
		super(parent);
	}

	/**
	 * Has a setter but no getter here, and defaults to false like _stroked.
	 */
	private boolean _filled;

	public void setFilled(boolean value)
	{
		this._filled = value;
	}

	private boolean _stroked;

	public boolean getStroked()
	{
		return this._stroked;
	}

	public void setStroked(boolean value)
	{
		this._stroked = value;
	}

	/**
	 * Every point field starts as a new PointF, so the getters work before any setter runs.
	 */
	private PointF _start = new PointF();

	/**
	 * Getters and setters route through copy(), so passing null to a setter throws
	 * NullPointerException.
	 */
	public PointF getStart()
	{
		return this._start.copy();
	}

	public void setStart(PointF value)
	{
		this._start = value.copy();
	}

	/**
	 * Gets an end point.
	 */
	private PointF _end = new PointF();

	public PointF getEnd()
	{
		return this._end.copy();
	}

	public void setEnd(PointF value)
	{
		this._end = value.copy();
	}

	private PointF _control1 = new PointF();

	public PointF getControl1()
	{
		return this._control1.copy();
	}

	public void setControl1(PointF value)
	{
		this._control1 = value.copy();
	}

	/**
	 * Gets a second control point.
	 */
	private PointF _control2 = new PointF();

	public PointF getControl2()
	{
		return this._control2.copy();
	}

	public void setControl2(PointF value)
	{
		this._control2 = value.copy();
	}
}
