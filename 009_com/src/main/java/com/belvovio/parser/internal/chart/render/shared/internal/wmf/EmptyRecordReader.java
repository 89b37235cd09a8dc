/*
 * Replaces q[0] with an EmptyRecord built from it and reads nothing, so the stream position stays
 * where the caller left it; there is no false return.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.EmptyRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class EmptyRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream r) {
        q[0] = new EmptyRecord(q[0]);

        return true;
    }
}
