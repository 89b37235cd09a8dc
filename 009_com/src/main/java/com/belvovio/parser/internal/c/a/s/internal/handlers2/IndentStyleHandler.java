/*
 * Reads 32-bit flags and a 64-bit stack index into a CompressedStackRecord. It then fills the
 * record's data through PathDataReader, using the compressed reader or the fallback reader
 * according to the record's compressed test, and stores the record in record[0].
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.CompressedStackRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.PathDataReader;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class IndentStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        CompressedStackRecord compressedStackRecord = new CompressedStackRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);
        compressedStackRecord.setFlags(reader.readInt32());
        compressedStackRecord.setStackIndex(reader.readInt64());

        if (compressedStackRecord.isCompressed()) {
            // Both branches pass the stack index, not a count, as the size argument, so the stack
            // index must be read before this branch.
            compressedStackRecord.setData(PathDataReader.readCompressedPath(compressedStackRecord.getStackIndex(), reader));
        } else {
            compressedStackRecord.setData(PathDataReader.readPathFallback(compressedStackRecord.getStackIndex(), reader));
        }

        record[0] = compressedStackRecord;
        return true;
    }
}
