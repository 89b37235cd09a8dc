/*
 * Turns the record in slot 0 into an EmfCommentRecord holding its data size and type, reading at
 * most a 32-bit signature and seeking past the rest of the body.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.records.EmfCommentRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;

public final class SkipRecordCodec {
    public static boolean readSkipRecord(EmfRecord[] emfRecordArr, BinaryReader binaryReader, int dataSize, int type) {
        EmfCommentRecord emfCommentRecord = new EmfCommentRecord(emfRecordArr[0]);
        emfCommentRecord.setDataSize(dataSize);
        emfCommentRecord.setType(type);
        // Example: dataSize 20 reads the 4-byte signature and then seeks 12 bytes with origin 1;
        // dataSize 8 reads nothing and seeks 4.
        if (emfCommentRecord.getDataSize() > 8) {
            emfCommentRecord.setSignature(binaryReader.readInt32());
            binaryReader.getBaseStream().seek(emfCommentRecord.getDataSize() - 8L, 1);
        } else {
            binaryReader.getBaseStream().seek(emfCommentRecord.getDataSize() - 4L, 1);
        }
        emfRecordArr[0] = emfCommentRecord;
        return true;
    }
}
