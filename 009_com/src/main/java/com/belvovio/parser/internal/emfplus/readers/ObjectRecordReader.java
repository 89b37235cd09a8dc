/*
 * Reads a size-prefixed object body and requires the body to use exactly the declared size.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.emfplus.records.ObjectRecord;

class ObjectRecordReader {
    public static ObjectRecord readObjectRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        ObjectRecord record = new ObjectRecord();
        record.setSize(binaryReader.readInt());

        // The position is taken after the size int. The check is strict equality, so size 40
        // throws whether the body consumed 36 bytes or 44.
        long start = binaryReader.getStream().getPosition();
        record.setBody(ObjectBodyReader.readObjectBody(binaryReader));
        int read = (int)(binaryReader.getStream().getPosition() - start);

        if (record.getSize() != read)
            throw new com.belvovio.parser.internal.emfplus.exceptions.ObjectFormatException("Readed more bytes than the object size.");
        return record;
    }
}
