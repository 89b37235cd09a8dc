/*
 * Holds a double array by reference: setValues stores the given array itself, and getValues
 * returns that same array.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class DoubleArrayHolder
{
	private double[] values;
	
	public final double[] getValues()
	{
		return values;
	}
	
	public final void setValues(double[] value)
	{
		values = value;
	}
}
