/*
 * Mutable element holding three coordinates, a long offset and size, flags and a reserved field;
 * only the reserved setter validates its input.
 */
package com.belvovio.parser.internal.chart.render.internal.records;

import com.belvovio.parser.internal.chart.render.internal.elements.Element;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException;

public class BitmapHeader
	extends Element
{
	/**
	 * Left, top and right are stored as given, with no ordering between them enforced.
	 */
	private int left;
	public final int getLeft()
	{ return this.left; }

	public final void setLeft(int value)
	{ this.left = value; }

	private int top;
	public final int getTop()
	{ return this.top; }

	public final void setTop(int value)
	{ this.top = value; }

	private int right;
	public final int getRight()
	{ return this.right; }

	public final void setRight(int value)
	{ this.right = value; }

	private long offset;
	public final long getOffset()
	{ return this.offset; }

	public final void setOffset(long value)
	{ this.offset = value; }

	private int flags;
	public final int getFlags()
	{ return this.flags; }

	public final void setFlags(int value)
	{ this.flags = value; }

	private long size;
	public final long getSize()
	{ return this.size; }

	public final void setSize(long value)
	{ this.size = value; }

	private int reserved;
	public final int getReserved()
	{ return this.reserved; }

	public final void setReserved(int value)
	{
		// Only the low 16 bits must be zero: 0x10000 is accepted, while 0x0001 throws and leaves
		// the old value in place.
		if ((value & 0xFFFF) != 0)
		{
			throw new ArgumentException("SHOULD be 0x0000");
		}
		this.reserved = value;
	}
}
