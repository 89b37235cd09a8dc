/*
 * Reads and writes a record whose body is a list of rectangles. RectangleListIO handles the whole
 * byte layout in both directions.
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers2.RectangleListIO;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.EncodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.util.ImageHelper;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.RectangleListRecord;

public class RectangleListRecordHandler extends RecordHandler
{
	/**
	 * The generic record in records[0] is wrapped in a RectangleListRecord, filled from
	 * RectangleListIO and put back in the same slot. True tells the caller it was parsed.
	 */
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		RectangleListRecord selRec = new RectangleListRecord(records[0]);
		selRec.setRectangles(RectangleListIO.readRectangles(dataReader));

		records[0] = selRec;
		return true;
	}
	
	/**
	 * tryCast expects a RectangleListRecord. Its list goes out through the same RectangleListIO
	 * format that read consumes.
	 */
	@Override
	public void write(MetafileRecord record, DataWriter dataWriter, EncodeContext context)
	{
		RectangleListRecord selRec = ImageHelper.tryCast(record, RectangleListRecord.class);
		RectangleListIO.writeRectangles(dataWriter, selRec.getRectangles());
	}
}
