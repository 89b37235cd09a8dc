package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

/**
 * Splits one 16-bit word into a 12-bit record id, a 3-bit type code and a top flag bit.
 */
class RecordHeader extends AbstractNode
{
	private long recordId;
	private byte typeCode;
	private byte flagBit;

	@Override
	void readFrom(BinaryRecordReader reader)
	{
		int word = reader.readUInt16();
		recordId = word & 0xFFFF & 0xFFF & 0xFFFFFFFFL;
		// Example: word 0xB123 gives id 0x123, type code 3 from bits 12 to 14, and flag 1 from bit
		// 15.
		typeCode = (byte) ((word & 0xFFFF) >> 12 & 7);
		flagBit = (byte) ((word & 0xFFFF) >> 15 & 1);
	}

	public final long getRecordId()
	{
		return recordId;
	}

	public final byte getFlag()
	{
		return flagBit;
	}
}
