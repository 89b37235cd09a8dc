/*
 * Reads one 16-bit word into the left field of a ValueRecord built from the incoming record, which
 * then replaces recordArr[0]. It always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.internal.records.ValueRecord;

public class WmfWordValueRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    ValueRecord valueRecord = new ValueRecord(recordArr[0]);
    valueRecord.setLeft(
        new BinaryRecordReader(baseStream).readWord());
    recordArr[0] = valueRecord;
    return true;
  }
}
