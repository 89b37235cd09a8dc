/*
 * ShapeBase record that gathers three ints, a PointF array, a short code array, text, an int
 * count, a Matrix and the inherited flag test for 15. Each value is stored as given. Arrays and
 * the Matrix are kept by reference, and nothing checks that count matches the length of either
 * array. Callers must keep the points, codes and count consistent themselves.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.buffers.Matrix;
import com.belvovio.parser.internal.drawing.metafile.emf.plus.geometry.PointF;

public class ShapeRecord extends ShapeBase
{	
	public ShapeRecord(Shape2 shape)
	{
		super(shape);
	}

	private int first;

	public final int getFirst()
	{
		return this.first;
	}

	public final void setFirst(int value)
	{
		this.first = value;
	}

	private int second;

	public final int getSecond()
	{
		return this.second;
	}

	public final void setSecond(int value)
	{
		this.second = value;
	}

    private int third;

	public final int getThird()
	{
		return this.third;
	}

	public final void setThird(int value)
	{
		this.third = value;
	}

	private PointF[] points;

	/**
	 * Returns the stored array itself, so writing into it changes this record.
	 */
	public final PointF[] getPoints()
	{
		return this.points;
	}

	public final void setPoints(PointF[] value)
	{
		this.points = value;
	}

	private short codes[];

	/**
	 * Also returns the internal array; it is null until setCodes runs.
	 */
	public final short[] getCodes()
	{
		return this.codes;
	}
	public final void setCodes(short[] value)
	{
		this.codes = value;
	}

	private String text;

	public final String getText()
	{
		return this.text;
	}

	public final void setText(String value)
	{
		// null is accepted.
		this.text = value;
	}

	/**
	 * Reads only the inherited flags, independent of the fields above.
	 */
	public final boolean hasFlag15()
	{
		return this.hasFlag(15);
	}

	/**
	 * Not derived from points or codes; it holds whatever setCount was given.
	 */
	private int count;

	public final int getCount()
	{
		return this.count;
	}

	public final void setCount(int value)
	{
		this.count = value;
	}

	private Matrix format;

	public final Matrix getFormat()
	{
		return this.format;
	}

	public final void setFormat(Matrix value)
	{
		this.format = value;		
	}
}
