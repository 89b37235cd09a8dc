/*
 * Reads one 16-bit word into a WmfSingleWord built from the incoming record, which then replaces
 * recordArr[0]. No validation is done, and it always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfSingleWord;

public class WmfSingleWordRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfSingleWord singleWord = new WmfSingleWord(recordArr[0]);
    singleWord.setValue(
        new BinaryRecordReader(baseStream).readWord());
    recordArr[0] = singleWord;
    return true;
  }
}
