/*
 * Reads one 32-bit double word into a WmfLongValue built from the incoming record, which then
 * replaces recordArr[0]. The value is not validated, and the method always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfLongValue;

public class WmfLongRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfLongValue longValue = new WmfLongValue(recordArr[0]);
    longValue.setValue(
        new BinaryRecordReader(baseStream).readDoubleWord());
    recordArr[0] = longValue;
    return true;
  }
}
