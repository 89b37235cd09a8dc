/*
 * Builds a DescriptionRecord from a comment body: a rectangle, a 32-bit character count, then that
 * many two-byte characters decoded into a string. The caller supplies the type and the value
 * stored as offset, and the stream is read in exactly that order.
 */
package com.belvovio.parser.internal.emf.handlers;

import java.io.ByteArrayOutputStream;
import com.belvovio.parser.internal.ext.graphics.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.emf.records.DescriptionRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;

public final class DescriptionRecordReader {
    public static DescriptionRecord readDescriptionRecord(EmfRecord emfRecord, BinaryReader binaryReader, int type, long offset) {
        DescriptionRecord descriptionRecord = new DescriptionRecord(emfRecord);
        descriptionRecord.setType(type);
        descriptionRecord.setOffset(offset);
        descriptionRecord.copyBufferTo(RectangleIo.readRectangle(binaryReader));
        descriptionRecord.setId(binaryReader.readInt32());
        // two bytes per character
        int id = descriptionRecord.getId();
        // The upper bound keeps id * 2 from overflowing int, and a negative count is rejected the
        // same way; for id 5 the call below asks for 10 bytes.
        if (id < 0 || id > Integer.MAX_VALUE / 2) {
            throw new ArgumentOutOfRangeException2("id");
        }
        byte[] bytes = readBytes(binaryReader, id * 2);
        descriptionRecord.setDescription(EncodingProvider.getEncoding().getString(bytes));
        return descriptionRecord;
    }

    /**
     * Collects up to length bytes in chunks of at most 8192, so a large declared length is not
     * allocated in one block; for 20000 the reads are 8192, 8192 and 3616. A null or empty chunk
     * ends the loop, so the result can be shorter than length.
     */
    private static byte[] readBytes(BinaryReader binaryReader, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = binaryReader.readBytes(Math.min(remaining, 8192));
            if (chunk == null || chunk.length == 0) {
                break;
            }
            out.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }
}
