/*
 * Replaces q[0] with a MarkerRecord built from it without reading any bytes from the stream; there
 * is no failure path, so it returns true.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.MarkerRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class MarkerRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        q[0] = new MarkerRecord(q[0]);
        return true;
    }
}
