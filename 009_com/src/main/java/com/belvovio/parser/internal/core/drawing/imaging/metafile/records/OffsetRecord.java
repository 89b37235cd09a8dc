/*
 * Base for records whose 8-byte body is a point held in origin: read decodes it at start, and
 * writeTo encodes it at ptr and returns ptr plus 8, matching size.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;

import java.awt.Point;
import java.io.IOException;

/**
 * Base class for the records that read an origin point.
 */
public abstract class OffsetRecord extends BaseRecord {

    // Record fields
    protected Point origin;

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        origin = ByteCodec.readPoint(data, start);
    }

    @Override
    public int size() {
        return 8;
    }

    @Override
    public int writeTo(byte[] data, int ptr) {
        // origin is null until read runs, so writeTo must follow a read.
        ByteCodec.writePoint(data, ptr, origin);
        return ptr + 8;
    }
}
