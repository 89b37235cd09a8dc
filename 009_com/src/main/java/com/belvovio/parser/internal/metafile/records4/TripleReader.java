/*
 * Reads three signed 32-bit values, in order, into a triple.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Triple;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class TripleReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        Triple p = new Triple();
        p.setFirst(reader.readInt32());
        p.setSecond(reader.readInt32());
        p.setThird(reader.readInt32());
        return p;
    }
}
