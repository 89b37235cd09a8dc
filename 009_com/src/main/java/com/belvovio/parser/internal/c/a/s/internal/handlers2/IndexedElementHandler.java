/*
 * Converts record[0] into an IndexedRecord that carries two 64-bit indexes read back to back, the
 * stack index first and the secondary index second, and writes it back into the array slot for the
 * caller.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.IndexedRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class IndexedElementHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        IndexedRecord indexedRecord = new IndexedRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        indexedRecord.setStackIndex(reader.readInt64());
        indexedRecord.setSecondaryIndex(reader.readInt64());

        record[0] = indexedRecord;
        return true;
    }
}
