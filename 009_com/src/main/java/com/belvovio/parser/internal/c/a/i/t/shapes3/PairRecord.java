/*
 * Element record holding two ints that are stored and returned unchanged, with no check between
 * them.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class PairRecord extends ElementBase
{
	public PairRecord(Shape2 shape)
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
}
