/*
 * Reads and writes a clip record whose body is a single rectangle. RectangleIO handles the byte
 * layout in both directions, so read and write share one format.
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2.RectangleIO;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.EncodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.util.ImageHelper;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.ClipRectRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;

public class ClipRectRecordHandler extends RecordHandler
{
	/**
	 * The generic record in records[0] is wrapped in a ClipRectRecord and put back in the same
	 * slot. The caller receives the typed record through the array, and true signals it was
	 * parsed.
	 */
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		ClipRectRecord selRec = new ClipRectRecord(records[0]);
		selRec.setBounds(RectangleIO.readRectangle(dataReader));

		records[0] = selRec;
		return true;
	}
	
	/**
	 * tryCast expects a ClipRectRecord. The bounds go out through the same RectangleIO layout that
	 * read consumes.
	 */
	@Override
	public void write(MetafileRecord record, DataWriter dataWriter, EncodeContext context)
	{
		ClipRectRecord selRec = ImageHelper.tryCast(record, ClipRectRecord.class);
		RectangleIO.writeRectangle(dataWriter, selRec.getBounds());
	}
}
