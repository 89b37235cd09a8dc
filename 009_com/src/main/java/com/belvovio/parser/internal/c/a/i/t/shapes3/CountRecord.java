/*
 * Sized record that carries one int count, stored and returned unchanged with no range check.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class CountRecord extends AbstractSizedRecord
{
	public CountRecord(Shape2 shape)
	{
		super(shape);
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
}
