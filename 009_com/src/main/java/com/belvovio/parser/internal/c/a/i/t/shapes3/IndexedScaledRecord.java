/*
 * ShapeBase record with a float scale, three int indexes, a NetArray target and the inherited flag
 * test for 14. Each field is stored as given, with no range checks. Whether the indexes fall
 * inside the target is left to the code that uses them.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class IndexedScaledRecord extends ShapeBase
{	
	public IndexedScaledRecord(Shape2 shape)
	{
		super(shape);
	}

	public final boolean hasFlag14()
	{
		return this.hasFlag(14);
	}

	/**
	 * Any float is accepted, including zero, negatives and NaN.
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

	/**
	 * May be negative or past the target's end; nothing here checks it.
	 */
	private int firstIndex;

	public final int getFirstIndex()
	{
		return this.firstIndex;
	}

	public final void setFirstIndex(int value)
	{
		this.firstIndex = value;
	}

	private int secondIndex;

	public final int getSecondIndex()
	{
		return this.secondIndex;
	}

	public final void setSecondIndex(int value)
	{
		this.secondIndex = value;
	}

	private int thirdIndex;

	public final int getThirdIndex()
	{
		return this.thirdIndex;
	}

	public final void setThirdIndex(int value)
	{
		this.thirdIndex = value;
	}

	private NetArray target;

	public final NetArray getTarget()
	{
		return this.target;
	}

	/**
	 * Stored by reference; null is accepted.
	 */
	public final void setTarget(NetArray value)
	{
		this.target = value;
	}
}
