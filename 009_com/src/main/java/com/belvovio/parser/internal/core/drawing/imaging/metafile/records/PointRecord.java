/*
 * Base for records whose body is one point of two 4-byte ints, held in location: read decodes it
 * at start, and writeTo encodes it at ptr and returns ptr plus 8.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;

import java.awt.Point;
import java.io.IOException;

/**
 * Base class for the records that read 2 int coordinates of a point.
 */
public abstract class PointRecord extends BaseRecord {

    // Record fields
    protected Point location;

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        location = ByteCodec.readPoint(data, start);
    }

    @Override
    public int size() {
        return 8;
    }

    @Override
    public int writeTo(byte[] data, int ptr) {
        // location is null until read runs, so writeTo must follow a read.
        ByteCodec.writePoint(data, ptr, location);
        return ptr + 8;
    }
}
