/*
 * Record tagged 0x08 holding a 32-bit offset and a second 32-bit field that must be zero;
 * otherwise reading fails with BinaryFormatException.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class LongPairRecord extends AbstractRecord
{
	private long offset;
	private long reserved;

	@Override
	public int getTag()
	{
		return 0x08;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		offset = reader.readUInt32();
		reserved = reader.readUInt32();
		if ((reserved & 0xFF_FF_FF_FFL) != 0)
		{
			throw new BinaryFormatException();
		}
	}
}
