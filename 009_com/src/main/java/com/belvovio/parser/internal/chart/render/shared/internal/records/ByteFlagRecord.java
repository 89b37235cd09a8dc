/*
 * Decode step holding one raw byte. readHeader takes it from the reader and write emits the same
 * byte unchanged, so a read-write round trip keeps it.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

class ByteFlagRecord extends DecodeOp
{
	private byte flagByte;

	@Override
	void readHeader(BinaryRecordReader reader)
	{
		flagByte = reader.readByte();
	}

	@Override
	public void write(BinaryWriter writer)
	{
		writer.writeByte(flagByte);
	}
}
