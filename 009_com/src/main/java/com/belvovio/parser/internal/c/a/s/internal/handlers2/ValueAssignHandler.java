/*
 * Copies the record's payload into a DataRecord. The read is sized by getDataSize() on the new
 * record, and the byte reading is handed to readData.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DataRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

import java.io.ByteArrayOutputStream;

public class ValueAssignHandler extends RecordHandler {
    private static final int READ_CHUNK_SIZE = 8192;

    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {
        
        DataRecord dataRecord = new DataRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);

        int size = dataRecord.getDataSize();
        byte[] data = readData(reader, size);
        dataRecord.setData(data);

        record[0] = dataRecord;
        return true;
    }

    /**
     * Reads in chunks of at most READ_CHUNK_SIZE bytes and stops early if a chunk comes back
     * shorter than requested. For example, 20000 bytes are read as 8192, 8192 and 3616, while a
     * second chunk of only 5000 bytes would end the loop with 13192 bytes. Sizes up to the chunk
     * size, zero and negative included, go straight to a single readBytes call.
     */
    private static byte[] readData(BinaryRecordReader reader, int size) {
        if (size <= READ_CHUNK_SIZE) {
            return reader.readBytes(size);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int remaining = size;
        while (remaining > 0) {
            int count = Math.min(remaining, READ_CHUNK_SIZE);
            byte[] chunk = reader.readBytes(count);
            out.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
            if (chunk.length < count) {
                break;
            }
        }
        return out.toByteArray();
    }
}
