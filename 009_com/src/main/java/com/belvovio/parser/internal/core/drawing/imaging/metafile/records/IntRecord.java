/*
 * Base for records whose body is a single 4-byte int: read decodes it at start into value, size
 * reports 4, and writeTo encodes it at ptr and returns the position just after it.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;

import java.io.IOException;

/**
 * Base class for the records that contain just an int parameter.
 */
public abstract class IntRecord extends BaseRecord {

    // Record fields
    protected int value;

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        // The size argument is not consulted, so at least four bytes must exist from start.
        value = ByteCodec.readInt(data, start);
    }

    @Override
    public int size() {
        return 4;
    }

    @Override
    public int writeTo(byte[] data, int ptr) {
        ByteCodec.writeInt(data, ptr, value);
        return ptr + 4;
    }
}
