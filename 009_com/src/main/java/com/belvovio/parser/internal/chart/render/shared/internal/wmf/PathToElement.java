/*
 * Wraps q[0] as a SingleWordRecord whose value is one signed 32-bit integer read from the stream,
 * then stores it back in q[0] and returns true.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.SingleWordRecord;

public class PathToElement extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        SingleWordRecord wordRecord = new SingleWordRecord(q[0]);
        // A reader used only on this line is enough, because this single field is all that is read
        // from baseStream.
        wordRecord.setValue(new BinaryRecordReader(baseStream).readInt32());

        q[0] = wordRecord;
        return true;
    }
}
