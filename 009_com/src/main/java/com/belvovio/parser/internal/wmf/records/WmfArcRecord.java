/*
 * Reads an arc record's parameters from the stream into a WmfArc. The WmfArc is built from the
 * generic record in recordArr[0] and then replaces it in that slot; the method always succeeds.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfArc;

public class WmfArcRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfArc arc = new WmfArc(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    // Fields arrive in reverse order: end point Y then X, start point Y then X, then the box's
    // bottom, right, top and left. Each is a signed 16-bit value, so reordering these calls would
    // shuffle the coordinates.
    arc.setEndY(binaryRecordReader.readShort());
    arc.setEndX(binaryRecordReader.readShort());
    arc.setStartY(binaryRecordReader.readShort());
    arc.setStartX(binaryRecordReader.readShort());
    arc.setBottom(binaryRecordReader.readShort());
    arc.setRight(binaryRecordReader.readShort());
    arc.setTop(binaryRecordReader.readShort());
    arc.setLeft(binaryRecordReader.readShort());
    recordArr[0] = arc;
    return true;
  }
}
