/*
 * Writes EmfPlusRecord objects one after another, each as the common header followed by a body
 * from the writer the registry picks for its type. After each record the stream is left exactly
 * getSize() bytes past where that record began.
 */
package com.belvovio.parser.internal.c.a.s.internal.ds;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.c.a.s.internal.qd.RecordSizeException;

public class RecordStreamWriter {
    private final BaseStream stream;

    public RecordStreamWriter(BaseStream baseStream) {
        this.stream = baseStream;
    }

    public final void writeRecords(EmfPlusRecord[] records) {
        for (EmfPlusRecord emfPlusRecord : records) {
            long position = this.stream.getPosition();
            RecordWriter.writeHeader(emfPlusRecord, this.stream);
            RecordWriterRegistry.forType(emfPlusRecord.getType()).writeBody(emfPlusRecord, this.stream);
            int written = (int) (this.stream.getPosition() - position);
            // Skip ahead to the declared record size when fewer bytes were written.
            int size = emfPlusRecord.getSize() - written;
            // Example: getSize() 20 with a 12-byte header and a 4-byte body leaves size 4, so the
            // stream seeks 4 bytes forward. The skipped bytes are not written here.
            if (size > 0) {
                this.stream.seek(size, 1);
            } else if (size < 0) {
                throw new RecordSizeException("Writed more bytes than the record size.");
            }
        }
    }
}
