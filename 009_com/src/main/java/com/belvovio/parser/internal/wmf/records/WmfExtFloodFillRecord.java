/*
 * Reads an extended flood fill record into a WmfExtFloodFill that replaces recordArr[0]. The
 * record holds a mode word checked against FloodFillMode, then a color, then the fill point. An
 * undefined mode logs a warning and returns false before any further bytes are read, leaving the
 * slot untouched.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.ported.office.slides.internal.graphics.Color;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.ported.office.slides.internal.objectreaders.ColorReader;
import com.belvovio.parser.internal.ported.office.slides.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfenums.FloodFillMode;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfExtFloodFill;
import com.belvovio.parser.internal.ported.office.slides.ms.System.EnumHelper;

public class WmfExtFloodFillRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfExtFloodFill floodFill = new WmfExtFloodFill(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    int mode = binaryRecordReader.readWord();
    if (!EnumHelper.isDefined(TypeHelper.typeOf(FloodFillMode.class), mode)) {
      com.belvovio.parser.internal.ported.office.slides.internal.diagnostics.Log.warn(
          "Invalid Mode value for WmfExtFloodFill");
      return false;
    }
    // The mask keeps the mode as an unsigned 16-bit value.
    floodFill.setMode(mode & 65535);
    // The color comes before the point, and Y before X, to match the byte layout. Swapping these
    // reads would assign bytes to the wrong fields.
    floodFill.setColor((Color) new ColorReader().read(binaryRecordReader));
    floodFill.setY(binaryRecordReader.readShort());
    floodFill.setX(binaryRecordReader.readShort());
    recordArr[0] = floodFill;
    return true;
  }
}
