/*
 * Record tagged 0x13 whose body is a 32-bit unsigned offset followed by a 16-bit unsigned value,
 * both stored without further checks.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class IntRecord extends AbstractRecord
{
	private long offset;
	private int value;

	@Override
	public int getTag()
	{
		return 0x13;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		offset = reader.readUInt32();
		value = (int) reader.readUInt16();
	}
}
