/*
 * Reads and writes a record whose body is a point stored as two 32-bit integers, x first and then
 * y.
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.EncodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.util.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.PointRecord;

public class PointRecordHandler extends RecordHandler
{
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		PointRecord selRec = new PointRecord(records[0]);
		// Java evaluates constructor arguments left to right. The first int read therefore becomes
		// x and the second y, the same order write uses.
		selRec.setPoint(new Vertex(dataReader.readInt32(), dataReader.readInt32()));

		records[0] = selRec;
		return true;
	}

	/**
	 * Writes x before y, eight bytes in all, mirroring read; tryCast expects a PointRecord.
	 */
	@Override
	public void write(MetafileRecord record, DataWriter dataWriter, EncodeContext context)
	{
		PointRecord selRec = ImageHelper.tryCast(record, PointRecord.class);
		dataWriter.writeInt32(selRec.getPoint().getX());
		dataWriter.writeInt32(selRec.getPoint().getY());
	}
}
