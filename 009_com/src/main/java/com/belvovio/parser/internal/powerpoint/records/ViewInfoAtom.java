/*
 * Record of two 32-bit integers, read and written in the same order, with a fixed size of 8 bytes;
 * only the first has a getter.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class ViewInfoAtom extends RecordBase
{
	// Fields
	private int flags;

	/**
	 * Read and written back unchanged, but never exposed.
	 */
	private int value;

	public ViewInfoAtom()
	{
		getRecordInfo().setRecordType(12005);
	}

	@Override
	protected void readData(BinaryRecordReader reader)
	{
		this.flags = reader.readInt32();
		this.value = reader.readInt32();
	}

	@Override
	public void writeData(BinaryWriter writer)
	{
		writer.writeInt32(this.flags);
		writer.writeInt32(this.value);
	}

	@Override
	public int getRecordSize()
	{
		return 8;
	}

	public final int getFlags()
	{
		return this.flags;
	}
}
