/*
 * Reads a bitmap-transfer record, field by field. It takes bounds, a destination rectangle, a
 * raster operation, a source origin, a source transform and a background colour, then the location
 * fields and mask origin for two embedded bitmaps. Two BitmapReader instances then load the source
 * bitmap and the mask bitmap. Each reader gets the record start and size plus its own offset and
 * size values, so the bitmap data is found relative to the record start rather than the current
 * position. This handler implements only reading.
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers2.BitmapReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers2.ColorIO;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2.RectangleIO;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.transforms.TransformIO;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.ExtendedRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.RasterOperation;

public class ExtendedRecordHandler extends RecordHandler
{
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		// Record start, 8 bytes before the current position; both BitmapReader instances measure
		// their offsets from here.
		long startPosition = dataReader.getBaseStream().getPosition() - 8;
		ExtendedRecord selRec = new ExtendedRecord(records[0]);

		selRec.setBounds(RectangleIO.readRectangle(dataReader));

		selRec.setDestX(dataReader.readInt32());
		selRec.setDestY(dataReader.readInt32());
		selRec.setDestWidth(dataReader.readInt32());
		selRec.setDestHeight(dataReader.readInt32());
		selRec.setRasterOperation(new RasterOperation(dataReader.readInt32()));
		selRec.setSourceX(dataReader.readInt32());
		selRec.setSourceY(dataReader.readInt32());
		selRec.setSourceTransform(TransformIO.readTransform(dataReader));
		selRec.setSourceBackgroundColor(ColorIO.readColor(dataReader));

		selRec.setUsage(dataReader.readInt32());

		// These four values go unchanged to the source bitmap's reader below. The four read after
		// the mask origin play the same role for the mask bitmap.
		int fsizestartoffset = dataReader.readInt32();
		int fsizesize = dataReader.readInt32();
		int padstartoffset = dataReader.readInt32();
		int padsize = dataReader.readInt32();
		selRec.setMaskX(dataReader.readInt32());
		selRec.setMaskY(dataReader.readInt32());
		selRec.setUsage(dataReader.readInt32());

		int farsizestartoffset = dataReader.readInt32();
		int farsizesize = dataReader.readInt32();
		int farpadstartoffset = dataReader.readInt32();
		int farpadsize = dataReader.readInt32();
		selRec.setSourceBitmap(new BitmapReader(startPosition,
			selRec.getSize(), fsizestartoffset, fsizesize, padstartoffset, padsize).read(dataReader));

		// The mask bitmap is read second, using its own offset and size values together with the
		// same record start and size.
		selRec.setMaskBitmap(new BitmapReader(startPosition,
			selRec.getSize(), farsizestartoffset, farsizesize, farpadstartoffset, farpadsize).read(dataReader));

		records[0] = selRec;
		return true;
	}
}
