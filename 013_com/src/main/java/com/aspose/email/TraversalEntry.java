/*
 * Named entry from a traversal that records either the start and end offsets of a found item, or
 * an error code and exception when a step failed. It also has a settable position that starts at
 * 0.
 */
package com.aspose.email;

class TraversalEntry extends NamedEntry
{
	TraversalEntry(String name, int length, long offset, long end)
	{
		super(name, length);
		this.startOffset = offset;
		this.endOffset = end;
	}

	TraversalEntry(int errorCode, TraversalAsposeException e)
	{
		this.code = errorCode;
		cause = e;
	}

	protected TraversalEntry()
	{
	}

	public TraversalEntry(String name, int length)
	{
		super(name, length);
	}

	private long startOffset;

	final long getStartOffset()
	{
		return startOffset;
	}

	private long endOffset;

	final long getEndOffset()
	{
		return endOffset;
	}

	private int code;
	TraversalAsposeException cause;

	private int position = 0;

	public final int getPosition()
	{
		return position;
	}

	public final void setPosition(int value)
	{
		position = value;
	}
}
