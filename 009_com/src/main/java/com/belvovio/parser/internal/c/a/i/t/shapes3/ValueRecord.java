/*
 * ShapeBase record that carries one int value, stored and returned unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class ValueRecord extends ShapeBase
{
	public ValueRecord(Shape2 shape)
	{
		super(shape);
	}

	private int value;

	public final int getValue()
	{
		return this.value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}
}
