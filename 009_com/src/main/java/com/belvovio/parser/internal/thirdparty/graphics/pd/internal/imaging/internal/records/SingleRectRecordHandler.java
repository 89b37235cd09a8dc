/*
 * Reads and writes a TransformRecord: a transform in TransformIO's layout followed by a 32-bit
 * mode value. On read it replaces the generic record in records[0].
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.EncodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.transforms.TransformIO;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.util.ImageHelper;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.TransformRecord;

public class SingleRectRecordHandler extends RecordHandler
{
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		TransformRecord selRec = new TransformRecord(records[0]);
		
		// The transform comes before the mode in the stream, and write emits them in the same
		// order so read and write agree on the layout.
		selRec.setTransform(TransformIO.readTransform(dataReader));
		selRec.setMode(dataReader.readInt32());
		
		records[0] = selRec;
		return true;
	}
	
	/**
	 * tryCast expects a TransformRecord. The transform goes through TransformIO and is followed by
	 * the four-byte mode, as read expects.
	 */
	@Override
	public void write(MetafileRecord record, DataWriter dataWriter, EncodeContext context)
	{
		TransformRecord selRec = ImageHelper.tryCast(record, TransformRecord.class);

		TransformIO.writeTransform(dataWriter, selRec.getTransform());
		dataWriter.writeInt32(selRec.getMode());
	}
}
