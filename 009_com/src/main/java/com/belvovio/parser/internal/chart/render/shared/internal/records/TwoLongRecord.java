/*
 * Record tagged 0x07 whose body is two 32-bit unsigned values, an offset then a size, stored
 * without validation.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class TwoLongRecord extends AbstractRecord
{
	private long offset;
	private long size;

	@Override
	public int getTag()
	{
		return 0x07;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		offset = reader.readUInt32();
		size = reader.readUInt32();
	}
}
