/*
 * Record tagged 0x28 whose only body field is a 32-bit value that must be zero; otherwise
 * BinaryFormatException is thrown.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class ZeroCheckRecord extends AbstractRecord
{
	@Override
	public int getTag()
	{
		return 0x28;
	}

	@Override
	protected void readBody(BinaryRecordReader reader)
	{
		long dword = reader.readUInt32();
		if ((dword & 0xFF_FF_FF_FFL) != 0)
		{
			throw new BinaryFormatException();
		}
	}
}
