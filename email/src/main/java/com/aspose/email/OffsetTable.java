package com.aspose.email;

import com.aspose.email.system.Array;

/// <summary>
/// Offset table of a page.
/// </summary>
class OffsetTable 
{
	 private final int firstIndex;
	 private int lastIndex;
	 private long []offsets;
	
	public OffsetTable(int firstIndex, int lastIndex)
	{
		this.firstIndex = firstIndex;
		this.lastIndex = lastIndex;
		// The table holds lastIndex + 1 entries. Entry 0 is where the first item starts, and entry
		// i is where item i ends.
		this.offsets = new long[(lastIndex & 0xFFFF) + 1];
	}

	public long[] getOffsets()
	{
		return offsets;
	}

	/// <summary>
	/// Gets the first index.
	/// </summary>
	/// <value>The first index.</value>
	public int getFirstIndex()
	{
		return firstIndex;
	}

	/// <summary>
	/// Gets the last index.
	/// </summary>
	/// <value>The last index.</value>
	public int getLastIndex()
	{
		return lastIndex;
	}

	/**
	 * Adds one entry and keeps the existing offsets. The new last entry stays 0 until the caller
	 * sets it.
	 */
	public void grow()
	{
		lastIndex++;
		long []newOffsets = new long[(lastIndex & 0xFFFF) + 1];
		Array.boxing(offsets).copyTo(Array.boxing(newOffsets), 0);
		offsets = newOffsets;
	}
}
