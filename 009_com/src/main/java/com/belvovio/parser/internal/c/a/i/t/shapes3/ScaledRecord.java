/*
 * ShapeBase record with a float scale, an int count, a NetArray target and the inherited flag
 * tests for 14 and 11. Nothing ties count to the target's size, and the setters store whatever
 * they are given. The target is kept by reference, and null is accepted.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class ScaledRecord extends ShapeBase
{	
	public ScaledRecord(Shape2 shape)
	{
		super(shape);		
	}

	public final boolean hasFlag14()
	{
		return this.hasFlag(14);
	}

	/**
	 * Reads only the inherited flags, separately from the 14 test above.
	 */
	public final boolean hasFlag11()
	{
		return this.hasFlag(11);
	}

	/**
	 * Any float is accepted, including zero and negatives.
	 */
	private float scale;

	public final float getScale()
	{
		return this.scale;
	}

	public final void setScale(float value)
	{
		this.scale = value;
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

	public final NetArray getTarget()
	{
		return this.target;
	}

	public final void setTarget(NetArray value)
	{
		this.target = value;
	}
}
