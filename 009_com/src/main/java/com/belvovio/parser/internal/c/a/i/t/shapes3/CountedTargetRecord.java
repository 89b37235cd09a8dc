/*
 * ShapeBase record that carries an int count and a NetArray target, and answers the inherited flag
 * test for 14 and 11. The setters store what they get, and nothing ties count to the target's
 * size.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class CountedTargetRecord extends ShapeBase
{
	public CountedTargetRecord(Shape2 shape)
	{
		super(shape);
	}

	public final boolean hasFlag14()
	{
		return this.hasFlag(14);
	}

	public final boolean hasFlag11()
	{
		return this.hasFlag(11);
	}

	private int count;

	public final int getCount()
	{
		return this.count;
	}

	public final void setCount(int value)
	{
		this.count = value;
	}

	private NetArray target;

	/**
	 * Returns the stored reference, which is null until setTarget runs.
	 */
	public final NetArray getTarget()
	{
		return this.target;
	}

	public final void setTarget(NetArray value)
	{
		this.target = value;		
	}

}
