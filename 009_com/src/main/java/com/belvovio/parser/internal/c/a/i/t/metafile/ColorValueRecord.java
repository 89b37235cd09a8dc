/*
 * Base for records whose payload is one color stored in four bytes, shared by the background and
 * text color records. The field is null until read runs or the value constructor sets it, and read
 * decodes the four bytes starting at offset.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.awt.Color;
import java.io.IOException;

import com.belvovio.parser.internal.core.imaging.drawing.formats.binary.ByteCodec;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.BaseRecord;

public abstract class ColorValueRecord extends BaseRecord {
    Color color;

    protected ColorValueRecord() {
    }

    public ColorValueRecord(Color value) {
        this.color = value;
    }

    @Override
    public void read(byte[] recordData, int offset, int limit) throws FormatException2, IOException {
        this.color = ByteCodec.readColor(recordData, offset);
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public int write(byte[] buffer, int offset) {
        ByteCodec.writeColor(buffer, offset, this.color);
        // Advances by the same four bytes that getDataSize reports, so the sizes a caller computes
        // agree with the bytes actually written.
        return offset + 4;
    }
}
