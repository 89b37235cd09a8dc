/*
 * Reads an int size and then a path. The size is stored but not used to bound or check how much
 * the path reader consumes.
 */
package com.belvovio.parser.internal.emfplus.readers;

class TextRecordReader {

    public static com.belvovio.parser.internal.emfplus.records.TextRecord readTextRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.TextRecord record = new com.belvovio.parser.internal.emfplus.records.TextRecord();
        record.setSize(binaryReader.readInt());
        record.setPath(PathRecordReader2.readPath(binaryReader));
        return record;
    }
}
