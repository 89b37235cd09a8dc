/*
 * Keeps a record's body as an opaque byte copy alongside the type given at construction, so the
 * record can be written back byte for byte without decoding it.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.buffer;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;

import java.io.IOException;

/**
 * Raw instance of the record.
 */
public class RawRecord extends BaseRecord {

    private byte[] data;
    private int type;

    public RawRecord(int type) {
        this.type = type;
        data = null;
    }

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        // Rejects negative values and any range that runs past the end. For example, length 10,
        // start 4 and size 7 fails because 7 > 6. The test is written as a subtraction so that
        // start + size cannot overflow.
        if (start < 0 || size < 0 || size > data.length - start) {
            throw new IOException("Record size exceeds the available data");
        }
        // read must run before size or writeTo, because both use data, which the constructor
        // leaves null.
        this.data = new byte[size];
        for (int i = 0; i < size; i++) {
            this.data[i] = data[start + i];
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int size() {
        return data.length;
    }

    @Override
    public int writeTo(byte[] data, int ptr) {
        // The caller must leave size() bytes free starting at ptr.
        for (int i = 0; i < this.data.length; i++) {
            data[ptr + i] = this.data[i];
        }
        return ptr + this.data.length;
    }
}
