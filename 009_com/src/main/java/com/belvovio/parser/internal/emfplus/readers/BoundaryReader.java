/*
 * Reads a boundary as an int size followed by a path from the path reader. The size is stored but
 * not checked against the bytes the path consumes.
 */
package com.belvovio.parser.internal.emfplus.readers;

class BoundaryReader {
    public static com.belvovio.parser.internal.emfplus.records.Boundary readBoundary(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.Boundary boundary = new com.belvovio.parser.internal.emfplus.records.Boundary();
        boundary.setSize(binaryReader.readInt());
        boundary.setPath(PathRecordReader2.readPath(binaryReader));
        return boundary;
    }
}
