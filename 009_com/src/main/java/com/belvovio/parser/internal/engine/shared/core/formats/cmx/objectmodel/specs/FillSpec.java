/*
 * Describes one fill's data. It holds type and format codes, a plain size and a compressed size
 * with a compression flag, the offset, end offset, table offset and table size, an extent, an
 * index array and a raw byte array. toString lists every field through ObjectFormatter.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

public class FillSpec implements Spec
{
	private int type;
	private int format;
	/**
	 * size and compressedSize are separate longs. Nothing here checks that one is smaller than the
	 * other, or that either matches the length of rawData.
	 */
	private long size;
	private long compressedSize;
	/**
	 * Set on its own, not worked out from the sizes. It reads false until setCompressed is called.
	 */
	private boolean compressed;
	/**
	 * offset and endOffset are independent fields, and nothing here requires endOffset to be at
	 * least offset. All the numeric fields default to 0.
	 */
	private long offset;
	private long endOffset;
	private long tableOffset;
	private long tableSize;
	private long extent;
	/**
	 * Both arrays are stored and returned by reference. A caller that changes the array after
	 * setIndices or setRawData changes what this spec holds, and both stay null until set.
	 */
	private int[] indices;
	private byte[] rawData;

	public final int getType()
	{
		return type;
	}

	public final void setType(int value)
	{
		type = value;
	}

	public final int getFormat()
	{
		return format;
	}

	public final void setFormat(int value)
	{
		format = value;
	}

	public final long getSize()
	{
		return size;
	}

	public final void setSize(long value)
	{
		size = value;
	}

	public final long getCompressedSize()
	{
		return compressedSize;
	}

	public final void setCompressedSize(long value)
	{
		compressedSize = value;
	}

	public final boolean isCompressed()
	{
		return compressed;
	}

	public final void setCompressed(boolean value)
	{
		compressed = value;
	}

	public final long getOffset()
	{
		return offset;
	}

	public final void setOffset(long value)
	{
		offset = value;
	}

	public final long getEndOffset()
	{
		return endOffset;
	}

	public final void setEndOffset(long value)
	{
		endOffset = value;
	}

	public final long getTableOffset()
	{
		return tableOffset;
	}

	public final void setTableOffset(long value)
	{
		tableOffset = value;
	}

	public final long getTableSize()
	{
		return tableSize;
	}

	public final void setTableSize(long value)
	{
		tableSize = value;
	}

	public final long getExtent()
	{
		return extent;
	}

	public final void setExtent(long value)
	{
		extent = value;
	}

	public final int[] getIndices()
	{
		return indices;
	}

	public final void setIndices(int[] value)
	{
		indices = value;
	}

	public final byte[] getRawData()
	{
		return rawData;
	}

	public final void setRawData(byte[] value)
	{
		rawData = value;
	}
	
	@Override
	public String toString()
	{
		// Output depends on ObjectFormatter reading the fields, so a large rawData array goes into
		// the description along with everything else.
		return ObjectFormatter.describeFields(this);
	}
}
