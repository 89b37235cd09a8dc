/*
 * Record tagged 0x2C whose body is a 32-bit unsigned offset followed by a 16-bit unsigned flags
 * word, stored as read.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class LongIntRecord extends AbstractRecord
{
	private long offset;
	private int flags;

	@Override
	public int getTag()
	{
		return 0x2C;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		offset = reader.readUInt32();
		flags = (int) reader.readUInt16();
	}
}
