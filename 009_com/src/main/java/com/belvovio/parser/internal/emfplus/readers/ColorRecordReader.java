/*
 * Reads a color stop as an int color followed by two floats, start then end. The order of reads
 * must match the stream layout, and no range check is made.
 */
package com.belvovio.parser.internal.emfplus.readers;

class ColorRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.ColorRecord readColorRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.ColorRecord record = new com.belvovio.parser.internal.emfplus.records.ColorRecord();
        record.setColor(binaryReader.readInt());
        record.setStart(binaryReader.readFloat());
        record.setEnd(binaryReader.readFloat());
        return record;
    }
}
