/*
 * Reads two signed 32-bit values, in order, into an index pair.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.IndexPair;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class IndexPairReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        IndexPair p = new IndexPair();
        p.setFirst(reader.readInt32());
        p.setSecond(reader.readInt32());
        return p;
    }
}
