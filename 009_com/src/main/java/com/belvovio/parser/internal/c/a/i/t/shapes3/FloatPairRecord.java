/*
 * Record holding two floats, stored and returned unchanged, plus the inherited flag test for 13.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class FloatPairRecord extends AbstractRecord
{
	public FloatPairRecord(Shape2 shape)
	{
		super(shape);
	}

	/**
	 * Reads only the inherited flags and is independent of first and second.
	 */
	public final boolean hasFlag13()
	{
		return this.hasFlag(13);
	}
	
	private float first;

	public final float getFirst()
	{
		return this.first;
	}

	public final void setFirst(float value)
	{
		this.first = value;
	}

	private float second;

	public final float getSecond()
	{
		return this.second;
	}

	public final void setSecond(float value)
	{
		this.second = value;
	}

}
