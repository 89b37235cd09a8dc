/*
 * Reads a record made of a rectangle, a 32-bit data size and that many raw bytes, and replaces the
 * generic record in records[0] with a ByteArrayRecord. This handler implements only reading.
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2.RectangleIO;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.ByteArrayRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;

public class ByteArrayRecordHandler extends RecordHandler
{
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		long startPosition = dataReader.getBaseStream().getPosition() - 8;
		ByteArrayRecord selRec = new ByteArrayRecord(records[0]);
		selRec.setBounds(RectangleIO.readRectangle(dataReader));

		selRec.setDataSize(dataReader.readInt32());
		// Bytes left in the record after the size field, counting the record from 8 bytes before
		// the position where read began. Example: a 60-byte record whose rectangle took 16 bytes
		// leaves 60 - 8 - 16 - 4 = 32, so a data size of 40 throws and 32 is read in full.
		long remaining = startPosition + selRec.getSize() - dataReader.getBaseStream().getPosition();
		// A negative size is rejected before readBytes can receive it.
		if (selRec.getDataSize() < 0 || selRec.getDataSize() > remaining)
		{
			throw new RecordSizeException("Data size exceeds the record size.");
		}
		selRec.setData(dataReader.readBytes(selRec.getDataSize()));

		records[0] = selRec;
		return true;
	}
}
