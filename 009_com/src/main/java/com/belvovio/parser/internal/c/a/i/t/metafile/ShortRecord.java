/*
 * Package-private base for records whose payload is a single 16-bit value. The field is
 * package-visible so that subclass constructors can assign it directly, and it stays 0 until read
 * or set.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.io.IOException;

import com.belvovio.parser.internal.core.imaging.drawing.formats.binary.ByteCodec;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.BaseRecord;

abstract class ShortRecord extends BaseRecord {
    short value;
    @Override
    public void read(byte[] recordData, int offset, int limit) throws FormatException2, IOException {
        this.value = ByteCodec.readShort(recordData, offset);
    }

    @Override
    public int getDataSize() {
        return 2;
    }

    @Override
    public int write(byte[] buffer, int offset) {
        ByteCodec.writeShort(buffer, offset, this.value);
        // Returns the position after the two bytes written, matching getDataSize.
        return offset + 2;
    }
}
