/*
 * Record tagged 0x47 whose body is a 32-bit byte count and a string of that length read with
 * Encoding.getDefault().
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.text.Encoding;

class SingleStringRecord extends AbstractRecord
{
	private final int encodingCode;
	private long position;
	private String path;

	public SingleStringRecord(final int encodingCode)
	{
		this.encodingCode = encodingCode;
	}

	@Override
	public int getTag()
	{
		return 0x47;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		position = reader.readUInt32();
		path = ReaderUtils.readEncodedString(reader, checkedLength(reader, position), Encoding.getDefault());
	}

	/**
	 * The count is masked to 32 bits and compared with the bytes left; for example, a count of 8
	 * with 5 bytes remaining throws BinaryFormatException.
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
