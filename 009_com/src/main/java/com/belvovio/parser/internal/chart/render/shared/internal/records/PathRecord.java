/*
 * Record tagged 0x04 whose body is a 32-bit byte count followed by that many bytes. The bytes are
 * decoded with the code page given at construction, and StringDecoder trims trailing zero chars.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class PathRecord extends AbstractRecord
{
	private final int encodingCode;
	private long size;
	private String path;

	@Override
	public int getTag()
	{
		return 0x04;
	}

	// Constructor
	public PathRecord(final int encodingCode)
	{
		this.encodingCode = encodingCode;
	}

	@Override
	protected void readBody(final BinaryRecordReader reader)
	{
		size = reader.readUInt32();
		path = StringDecoder.decodeString(reader.readBytes(checkedLength(reader, size)), encodingCode);
	}

	/**
	 * The count is checked against the bytes left in the stream before any read, so a count of 20
	 * with 12 bytes remaining throws BinaryFormatException instead of over-reading.
	 */
	private static int checkedLength(final BinaryRecordReader reader, final long length)
	{
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		if ((length & 0xFF_FF_FF_FFL) > remaining)
		{
			throw new BinaryFormatException();
		}
		return (int) length;
	}

	/**
	 * Field getter
	 */
	public final String getPath()
	{
		return path;
	}

	/**
	 * Field setter
	 */
	public final void setPath(final String value)
	{
		path = value;
	}
}
