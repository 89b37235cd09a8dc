/*
 * Record tagged 0x19 whose body is a 32-bit byte count followed by that many bytes, decoded with
 * the constructor's code page through StringDecoder.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class StringRecord25 extends AbstractRecord
{
	private final int encodingCode;
	private long size;
	private String path;

	// Constructor
	public StringRecord25(final int encodingCode)
	{
		this.encodingCode = encodingCode;
	}

	@Override
	public int getTag()
	{
		return 0x19;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		size = reader.readUInt32();
		path = StringDecoder.decodeString(reader.readBytes(checkedLength(reader, size)), encodingCode);
	}

	/**
	 * Rejects a count larger than the bytes left in the stream, so a truncated record throws
	 * BinaryFormatException before its bytes are read.
	 */
	private static int checkedLength(BinaryRecordReader reader, long length)
	{
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		if ((length & 0xFF_FF_FF_FFL) > remaining)
		{
			throw new BinaryFormatException();
		}
		return (int) length;
	}
}
