/*
 * Base for records without a body: read ignores its input, size reports zero, and writeTo returns
 * ptr unchanged, so only the 8-byte header that getSize adds remains.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;

import java.io.IOException;

/**
 * Base class for the records without a body.
 */
public abstract class EmptyRecord extends BaseRecord {

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public int writeTo(byte[] data, int ptr) {
        return ptr;
    }

}
