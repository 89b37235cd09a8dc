/*
 * Builds a WordPairRecord from q[0] by reading two consecutive signed 32-bit integers, 8 bytes in
 * all, and puts it back in q[0] without validating either value.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WordPairRecord;

public class PatternNode extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WordPairRecord wordPair = new WordPairRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The first integer in the stream goes to first and the next one to second, so the two
        // reads cannot be swapped.
        wordPair.setFirst(r.readInt32());
        wordPair.setSecond(r.readInt32());

        q[0] = wordPair;
        return true;
    }
}
