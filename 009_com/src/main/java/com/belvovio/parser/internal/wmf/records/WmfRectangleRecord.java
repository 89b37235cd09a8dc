/*
 * Reads a rectangle into a WmfRectangle built from the incoming record, stores it in recordArr[0]
 * and always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfRectangle;

public class WmfRectangleRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfRectangle rectangle = new WmfRectangle(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    // Edges are stored bottom, right, top, left, each as a signed 16-bit value, so the read order
    // must stay this way.
    rectangle.setBottom(binaryRecordReader.readShort());
    rectangle.setRight(binaryRecordReader.readShort());
    rectangle.setTop(binaryRecordReader.readShort());
    rectangle.setLeft(binaryRecordReader.readShort());
    recordArr[0] = rectangle;
    return true;
  }
}
