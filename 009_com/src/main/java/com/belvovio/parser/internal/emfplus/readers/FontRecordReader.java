/*
 * Reads a font record as three ints in the order size, style and flags. Nothing is validated, and
 * no further data is read even when flags are set.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class FontRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.FontRecord readFontRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.FontRecord record = new com.belvovio.parser.internal.emfplus.records.FontRecord();
        record.setSize(binaryReader.readInt());
        record.setStyle(binaryReader.readInt());
        record.setFlags(binaryReader.readInt());
        return record;
    }
}
