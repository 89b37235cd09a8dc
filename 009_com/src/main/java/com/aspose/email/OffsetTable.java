/*
 * Offset list of a stored block: offsets holds count + 1 positions, the first marking where data
 * starts and each later one where an item ends. grow makes room for one more entry and keeps the
 * earlier entries in place.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.b;

class OffsetTable
{
	private final int first;
	private int count;
	private long[] offsets;

	public OffsetTable(int first, int count)
	{
		this.first = first;
		this.count = count;
		this.offsets = new long[(count & 0xFFFF) + 1];
	}

	public final long[] getOffsets()
	{
		return this.offsets;
	}

	public final int getFirst()
	{
		return this.first;
	}

	public final int getCount()
	{
		return this.count;
	}

	public final void grow()
	{
		this.count++;
		long[] offset = new long[(this.count & 0xFFFF) + 1];

		b.bG(this.offsets).copyTo(b.bG(offset), 0);
		this.offsets = offset;
	}
}
