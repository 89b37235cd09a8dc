/*
 * Reads four signed 16-bit values into a TertiaryRecord built from the incoming record, which then
 * replaces recordArr[0]. No value is validated, and the method always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.internal.records.TertiaryRecord;

public class WmfQuadIntRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    TertiaryRecord tertiaryRecord = new TertiaryRecord(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    // The order of these reads fixes which stream field goes into tag, kind, weight and depth.
    tertiaryRecord.setTag(binaryRecordReader.readShort());
    tertiaryRecord.setKind(binaryRecordReader.readShort());
    tertiaryRecord.setWeight(binaryRecordReader.readShort());
    tertiaryRecord.setDepth(binaryRecordReader.readShort());
    recordArr[0] = tertiaryRecord;
    return true;
  }
}
