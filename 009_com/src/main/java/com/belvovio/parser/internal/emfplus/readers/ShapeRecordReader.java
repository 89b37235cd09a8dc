/*
 * Reads a shape record as three ints in the order type, width and height. The type is stored as
 * read and does not change what else is read.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class ShapeRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.ShapeRecord readShapeRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.ShapeRecord record = new com.belvovio.parser.internal.emfplus.records.ShapeRecord();
        record.setType(binaryReader.readInt());
        record.setWidth(binaryReader.readInt());
        record.setHeight(binaryReader.readInt());
        return record;
    }
}
