/*
 * Holds two ints that are read and set independently of each other.
 */
package com.aspose.email;

final class IntPair
{
	private int first;

	public final int getFirst()
	{
		return first;
	}

	public final void setFirst(int value)
	{
		first = value;
	}
	private int second;

	public final int getSecond()
	{
		return second;
	}

	public final void setSecond(int value)
	{
		second = value;
	}
}
