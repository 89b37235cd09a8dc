/*
 * Reads a type tag, a float size, unit, style, a reserved int and a length, then a string of that
 * length through the shared array reader.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class PathRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.PathRecord readPathRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.PathRecord record = new com.belvovio.parser.internal.emfplus.records.PathRecord();
        record.setTypeTag(RecordTypeReader.readTypeTag(binaryReader));
        record.setSize(binaryReader.readFloat());
        record.setUnit(binaryReader.readInt());
        record.setStyle(binaryReader.readInt());

        record.setReserved(binaryReader.readInt());
        // The length must be read before the text, because it tells readString how much to
        // consume; no bound on it is checked here.
        record.setLength(binaryReader.readInt());

        record.setText(com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader.readString(record.getLength(), binaryReader));
        return record;
    }
}
