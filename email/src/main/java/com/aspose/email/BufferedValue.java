/*
 * Pairs an int value with the implied shift and base kept by BufferedBase.
 */
package com.aspose.email;

class BufferedValue extends BufferedBase
{
	public BufferedValue(int impliedShift, int impliedBase, int value)
	{
		super(impliedShift, impliedBase);

		this.value = value;
	}

	private final int value;

	public final int getValue()
	{
		return value;
	}
}
