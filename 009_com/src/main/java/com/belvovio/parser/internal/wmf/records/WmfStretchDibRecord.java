/*
 * Parses a stretch-DIB record into a WmfStretchDib that replaces recordArr[0]. The record holds a
 * raster operation double word, a color usage word, eight signed 16-bit source and destination
 * fields, and then the bitmap. The raster operation is checked before the color usage is read. If
 * either check fails, a message is logged and the method returns false, leaving the slot
 * unchanged.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.ported.office.slides.internal.graphics.Bitmap;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.ported.office.slides.internal.objectreaders.BitmapReader;
import com.belvovio.parser.internal.ported.office.slides.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfenums.ColorUsage;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfenums.IntEncoder;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfStretchDib;
import com.belvovio.parser.internal.ported.office.slides.ms.System.EnumHelper;

public class WmfStretchDibRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfStretchDib stretchDib = new WmfStretchDib(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    long rawRasterOperation = binaryRecordReader.readDoubleWord();
    long[] converted = new long[] { 0 };
    // tryConvert writes its result into converted[0] and reports whether the raw value was
    // accepted.
    boolean valid = IntEncoder.tryConvert(converted, rawRasterOperation);
    long rasterOperation = converted[0];
    if (!valid) {
      com.belvovio.parser.internal.ported.office.slides.internal.diagnostics.Log.info(
          "Invalid RasterOperation value for WmfStretchDib");
      return false;
    }
    stretchDib.setRasterOperation(rasterOperation);
    int colorUsage = binaryRecordReader.readWord();
    // Reached only after the raster operation was accepted and stored.
    if (!EnumHelper.isDefined(TypeHelper.typeOf(ColorUsage.class), colorUsage)) {
      com.belvovio.parser.internal.ported.office.slides.internal.diagnostics.Log.warn(
          "Invalid ColorUsage value for WmfStretchDib");
      return false;
    }
    // The mask keeps the color usage as an unsigned 16-bit value.
    stretchDib.setColorUsage(colorUsage & 65535);
    // Fields are read as source height, width, Y, X, then destination height, width, Y, X,
    // matching the byte layout.
    stretchDib.setSourceHeight(binaryRecordReader.readShort());
    stretchDib.setSourceWidth(binaryRecordReader.readShort());
    stretchDib.setSourceY(binaryRecordReader.readShort());
    stretchDib.setSourceX(binaryRecordReader.readShort());
    stretchDib.setDestHeight(binaryRecordReader.readShort());
    stretchDib.setDestWidth(binaryRecordReader.readShort());
    stretchDib.setDestY(binaryRecordReader.readShort());
    stretchDib.setDestX(binaryRecordReader.readShort());
    // The bitmap reader is bounded by the record's start and its full size in bytes; for example,
    // 50 words give 100 bytes. Unlike the pattern brush reader, there is no fallback, so a failure
    // in read propagates to the caller.
    BitmapReader bitmapReader =
        new BitmapReader(
            stretchDib.getStartPosition() & 4294967295L,
            (int) ((stretchDib.getSizeInWords() & 4294967295L) * 2));
    stretchDib.setBitmap((Bitmap) bitmapReader.read(binaryRecordReader));
    recordArr[0] = stretchDib;
    return true;
  }
}
