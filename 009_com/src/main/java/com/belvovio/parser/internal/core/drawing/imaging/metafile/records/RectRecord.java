/*
 * Base for records whose body is a rectangle of four 4-byte ints, held in bounds: read decodes 16
 * bytes at start, and writeTo encodes them at ptr and returns ptr plus 16.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Base class for the records that read the 4 ints of a rectangle.
 */
public abstract class RectRecord extends BaseRecord {

    // Record fields
    protected Rectangle bounds;

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        bounds = ByteCodec.readRect(data, start);
        start += 4 * 4;
    }

    @Override
    public int size() {
        return 16;
    }

    @Override
    public int writeTo(byte[] data, int ptr) {
        // bounds is null until read runs, so writeTo must follow a read.
        ByteCodec.writeRect(data, ptr, bounds);
        return ptr + 16;
    }
}
