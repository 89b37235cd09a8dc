/*
 * Holds where a block lies (kind, start, end, size, count, head and tail references) plus header
 * and parent ids, all set through plain accessors.
 */
package com.aspose.email;

class BlockLocation
{
	private int kind;
	/**
	 * Stays -1 until set, so a set id can be told apart from an absent one; parentId works the
	 * same way.
	 */
	private long headerId = -1;
	private long parentId = -1;
	private long start;
	private long end;
	private long size;
	private long count;
	private BlockRef head;
	private BlockRef tail;

	public int getKind()
	{
		return kind;
	}
	public void setKind(int value)
	{
		kind = value;
	}
	public void setHeaderId(long value)
	{
		headerId = value;
	}
	public BlockRef getTail()
	{
		return tail;
	}
	public void setTail(BlockRef value)
	{
		tail = value;
	}
	public BlockRef getHead()
	{
		return head;
	}
	public void setHead(BlockRef value)
	{
		head = value;
	}
	public long getCount()
	{
		return count;
	}
	public void setCount(long value)
	{
		count = value;
	}
	public void setParentId(long value)
	{
		parentId = value;
	}
	public long getSize()
	{
		return size;
	}
	public void setSize(long value)
	{
		size = value;
	}
	public long getEnd()
	{
		return end;
	}
	public void setEnd(long value)
	{
		end = value;
	}
	public long getStart()
	{
		return start;
	}
	public void setStart(long value)
	{
		start = value;
	}
}
