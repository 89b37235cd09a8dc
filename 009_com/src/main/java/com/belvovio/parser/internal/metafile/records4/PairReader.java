/*
 * Reads two signed 32-bit values, first then second, into a pair.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.Pair;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class PairReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        Pair p = new Pair();
        p.setFirst(reader.readInt32());
        p.setSecond(reader.readInt32());
        return p;
    }
}
