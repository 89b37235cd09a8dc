/*
 * RecordNode subclass holding mutable layout state: start and end offsets, line height, flags, box
 * measures (width, height, left, top, right), two byte arrays and a visibility flag. The accessors
 * read and write the fields directly, with no checks and no derived values. Any consistency
 * between them, such as the start offset coming before the end offset, is left to callers. Numeric
 * fields start at zero, the arrays at null and visible at false.
 */
package com.belvovio.parser.internal.layout;

import com.belvovio.parser.internal.core.net.runtime.internal.records.RecordNode;

public class RecordState extends RecordNode
{
	private long startOffset;
	private long endOffset;
	private long lineHeight;
	private int flags;
	private long width;
	private long height;
	private long left;
	private long top;
	private long right;
	private byte[] data;
	private boolean visible = false;
	private byte[] payload;
    
	public RecordState(RecordNode located)
	{
		super(located);
	}

	public final long getStartOffset()
	{
		return this.startOffset;
	}

	public final void setStartOffset(long value)
	{
		this.startOffset = value;
	}

	public final long getEndOffset()
	{
		return this.endOffset;
	}

	public final void setEndOffset(long value)
	{
		this.endOffset = value;
	}

	public final long getLineHeight()
	{
		return this.lineHeight;
	}

	public final void setLineHeight(long value)
	{
		this.lineHeight = value;
	}

	public final int getFlags()
	{
		return this.flags;
	}

	public final void setFlags(int value)
	{
		this.flags = value;
	}

	public final long getWidth()
	{
		return this.width;
	}

	public final void setWidth(long value)
	{
		this.width = value;
	}

	public final long getHeight()
	{
		return this.height;
	}

	public final void setHeight(long value)
	{
		this.height = value;
	}

	public final long getLeft()
	{
		return this.left;
	}

	public final void setLeft(long value)
	{
		this.left = value;
	}

	public final long getTop()
	{
		return this.top;
	}

	public final void setTop(long value)
	{
		this.top = value;
	}

	public final long getRight()
	{
		return this.right;
	}

	public final void setRight(long value)
	{
		this.right = value;
	}

	public final byte[] getData()
	{
		return this.data;
	}

	public final void setData(byte[] value)
	{
		// Stores the caller's array itself, so later changes to it show through getData;
		// setPayload works the same way.
		this.data = value;
	}

	public final boolean isVisible()
	{
		return this.visible;
	}

	public final void setVisible(boolean value)
	{
		this.visible = value;
	}

	public final byte[] getPayload() {
		return payload;
	}

	public final void setPayload(byte[] value) {
		payload = value;
	}
}
