/*
 * Reads a size-prefixed path and checks that reading the path did not run past the declared size.
 */
package com.belvovio.parser.internal.emfplus.readers;

class BoundedRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.BoundedRecord readBoundedRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.BoundedRecord record = new com.belvovio.parser.internal.emfplus.records.BoundedRecord();
        record.setSize(binaryReader.readInt());
        // The position is taken after the size int, so the size covers only the path bytes. For
        // example, size 20 with 24 bytes consumed throws, while 16 or 20 bytes is accepted.
        long start = binaryReader.getStream().getPosition();
        record.setPath(PathRecordReader2.readPath(binaryReader));
        if ((int)(binaryReader.getStream().getPosition() - start) > record.getSize())
            throw new com.belvovio.parser.internal.emfplus.exceptions.ObjectFormatException("Stream position is out of object bounds.");
        return record;
    }
}
