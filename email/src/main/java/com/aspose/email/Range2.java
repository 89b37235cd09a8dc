/*
 * Holds a mutable offset, length and closed flag, which start at zero and false; the setters do no
 * validation.
 */
package com.aspose.email;

final class Range2
{
	private int offset;
	private int length;
	private boolean closed;

	public final int getOffset()
	{
		return this.offset;
	}

	public final void setOffset(int value)
	{
		this.offset = value;
	}

	public final int getLength()
	{
		return this.length;
	}

	public final void setLength(int value)
	{
		this.length = value;
	}

	public final boolean isClosed()
	{
		return this.closed;
	}

	public final void setClosed(boolean value)
	{
		this.closed = value;
	}
}
