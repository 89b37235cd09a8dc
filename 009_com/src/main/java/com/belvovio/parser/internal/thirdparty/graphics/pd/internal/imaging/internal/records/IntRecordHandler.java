/*
 * Reads and writes a record whose body is one 32-bit integer. On read it replaces the generic
 * record in records[0] with an IntRecord.
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.EncodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.util.ImageHelper;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.IntRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;

public class IntRecordHandler extends RecordHandler
{
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		// The IntRecord is built from the generic record already in records[0], then takes its
		// value from the next four bytes.
		IntRecord selRec = new IntRecord(records[0]);

		selRec.setValue(dataReader.readInt32());

		records[0] = selRec;
		return true;
	}
	
	/**
	 * Writes the same four bytes that read consumes; tryCast expects an IntRecord.
	 */
	@Override
	public void write(MetafileRecord record, DataWriter dataWriter, EncodeContext context)
	{
		IntRecord selRec = ImageHelper.tryCast(record, IntRecord.class);

		dataWriter.writeInt32(selRec.getValue());
	}
}
