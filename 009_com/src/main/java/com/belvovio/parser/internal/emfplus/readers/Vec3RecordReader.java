/*
 * Reads a three-component vector as ints in the order x, y, z. Each is taken straight from the
 * stream with no conversion or validation.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class Vec3RecordReader {
    public static com.belvovio.parser.internal.emfplus.records.Vec3Record readVec3Record(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.Vec3Record vec = new com.belvovio.parser.internal.emfplus.records.Vec3Record();
        vec.setX(binaryReader.readInt());
        vec.setY(binaryReader.readInt());
        vec.setZ(binaryReader.readInt());
        return vec;
    }
}
