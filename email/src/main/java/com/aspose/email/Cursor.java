/*
 * Mutable holder for an index, a count and an enabled flag; the setters store values without
 * checks, and the fields are independent.
 */
package com.aspose.email;

final class Cursor
{
	private int index;
	public final int getIndex()
	{
		return index;
	}
	public final void setIndex(int value)
	{
		index = value;
	}
	private int count;
	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	}
	private boolean enabled;
	public final boolean isEnabled()
	{
		return enabled;
	}
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
}
