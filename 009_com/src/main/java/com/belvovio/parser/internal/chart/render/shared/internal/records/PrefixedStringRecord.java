/*
 * Record tagged 0x1C holding two length-prefixed strings. The first is read by ReaderUtils with
 * the constructor's code page. Next comes a 16-bit separator that must be 0x48, then the second
 * string, read with SystemEncoding.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.text.SystemEncoding;

class PrefixedStringRecord extends AbstractRecord
{
	private final int encodingCode;
	/**
	 * Despite its name, this holds the byte count of the first string as read from the stream.
	 */
	private long position;
	private String path;
	private long length;
	private String name;

	public PrefixedStringRecord(final int encodingCode)
	{
		this.encodingCode = encodingCode;
	}

	@Override
	public int getTag()
	{
		return 0x1C;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		position = reader.readUInt32();
		path = ReaderUtils.readString(reader, checkedLength(reader, position), encodingCode);

		if ((reader.readUInt16() & 0xFFFF) != 0x48)
		{
			throw new BinaryFormatException();
		}

		length = reader.readUInt32();
		name = ReaderUtils.readEncodedString(reader, checkedLength(reader, length), SystemEncoding.getInstance());
	}

	/**
	 * Both counts are bounded by the bytes left in the stream, so a count larger than the
	 * remaining data throws BinaryFormatException before anything is read.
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
