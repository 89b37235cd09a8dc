/*
 * Reads a one-byte mask followed by up to eight decode steps whose kinds the mask selects, and
 * collects them in order in flagRecords.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class ByteMaskedList extends AbstractNode
{
	private byte flagMask;
	private final GenericList<DecodeOp> flagRecords = new GenericList<DecodeOp>();

	@Override
	void readFrom(BinaryRecordReader reader)
	{
		flagMask = reader.readByte();
		readFlags(reader);
	}

	public final GenericList<DecodeOp> getFlagRecords()
	{
		return flagRecords;
	}

	private void readFlags(BinaryRecordReader reader)
	{
		// Each bit of the mask selects a literal byte (0) or a back reference (1)
		for (int i = 0; i < 8 && reader.getBaseStream().getPosition() != reader.getBaseStream().getLength(); i++)
		{
			boolean noFlag = ((flagMask & 0xFF) >> i & 1) == 0;
			if (noFlag)
			{
				ByteFlagRecord flagRecord = new ByteFlagRecord();
				flagRecord.readHeader(reader);
				flagRecords.addItem(flagRecord);
			}
			else
			{
				LzBackReference backReference = new LzBackReference();
				backReference.readHeader(reader);
				flagRecords.addItem(backReference);
			}
		}
	}
}
