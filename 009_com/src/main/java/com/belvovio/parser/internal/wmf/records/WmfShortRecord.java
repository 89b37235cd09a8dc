/*
 * Reads one 16-bit word into a WmfShortValue built from the incoming record, which then replaces
 * recordArr[0]. It always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfShortValue;

public class WmfShortRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfShortValue shortValue = new WmfShortValue(recordArr[0]);
    // readWord is used rather than readShort, so the value is taken as a word.
    shortValue.setValue(
        new BinaryRecordReader(baseStream).readWord());
    recordArr[0] = shortValue;
    return true;
  }
}
