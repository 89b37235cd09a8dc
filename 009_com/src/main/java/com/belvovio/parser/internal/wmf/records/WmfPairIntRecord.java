/*
 * Reads a point into a WmfPoint built from the incoming record, stores it back in recordArr[0] and
 * always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfPoint;

public class WmfPairIntRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfPoint point = new WmfPoint(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    // Y is stored before X in the stream, and both are signed 16-bit values.
    point.setY(binaryRecordReader.readShort());
    point.setX(binaryRecordReader.readShort());
    recordArr[0] = point;
    return true;
  }
}
