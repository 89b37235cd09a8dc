/*
 * Reads two 16-bit words, first then second, into a WmfWordPair built from the incoming record,
 * which replaces recordArr[0]. It always returns true.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfWordPair;

public class WmfWordPairRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfWordPair wordPair = new WmfWordPair(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    // The order matters: the first word in the stream goes to first.
    wordPair.setFirst(binaryRecordReader.readWord());
    wordPair.setSecond(binaryRecordReader.readWord());
    recordArr[0] = wordPair;
    return true;
  }
}
