/*
 * A ValueRange with start and end plus a fixed int value set at construction.
 */
package com.aspose.email;

class ValuedRange extends ValueRange
{

	private final int value;

	public ValuedRange(int start, int end, int value)
	{
		super(start, end);
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}
}
