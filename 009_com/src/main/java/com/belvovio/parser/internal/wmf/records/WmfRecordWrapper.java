/*
 * Handles records that carry no parameters. It reads nothing from the stream, wraps the incoming
 * record in a WmfEmptyRecord and always succeeds.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfEmptyRecord;

public class WmfRecordWrapper
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    recordArr[0] = new WmfEmptyRecord(recordArr[0]);
    return true;
  }
}
