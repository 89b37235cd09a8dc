/*
 * Reads a point as two ints, x then y, taken straight from the stream with no scaling or
 * validation. It consumes exactly two ints.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class PointRecordReader {
    public static com.belvovio.parser.internal.emfplus.records.PointRecord readPointRecord(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.PointRecord point = new com.belvovio.parser.internal.emfplus.records.PointRecord();
        point.setX(binaryReader.readInt());
        point.setY(binaryReader.readInt());
        return point;
    }
}
