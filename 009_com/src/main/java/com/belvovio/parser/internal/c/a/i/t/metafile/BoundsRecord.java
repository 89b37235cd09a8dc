/*
 * Shared base for records whose payload is four 16-bit sides of a box. Reading and writing use the
 * same fixed eight-byte layout in the order bottom, right, top, left. A record written here
 * therefore reads back into the same fields, and subclasses see the sides by their usual names
 * regardless of the stored order.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.io.IOException;

import com.belvovio.parser.internal.core.imaging.drawing.formats.binary.ByteCodec;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.BaseRecord;

abstract class BoundsRecord extends BaseRecord {
    short left;
    short top;
    short right;
    short bottom;

    protected BoundsRecord() {
    }

    protected BoundsRecord(short left, short top, short right, short bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void read(byte[] recordData, int offset, int limit) throws FormatException2, IOException {
        // values are stored in reverse order
        this.bottom = ByteCodec.readShort(recordData, offset);
        // Each side takes two bytes, so bottom, right, top and left sit at offset, offset + 2,
        // offset + 4 and offset + 6.
        offset += 2;
        this.right = ByteCodec.readShort(recordData, offset);
        offset += 2;
        this.top = ByteCodec.readShort(recordData, offset);
        offset += 2;
        this.left = ByteCodec.readShort(recordData, offset);
        offset += 2;
    }

    @Override
    public int getDataSize() {
        return 8;
    }

    @Override
    public int write(byte[] buffer, int offset) {
        ByteCodec.writeShort(buffer, offset, this.bottom);
        offset += 2;
        ByteCodec.writeShort(buffer, offset, this.right);
        offset += 2;
        ByteCodec.writeShort(buffer, offset, this.top);
        offset += 2;
        ByteCodec.writeShort(buffer, offset, this.left);
        offset += 2;
        // Returns the position just past the eight bytes written, matching getDataSize; for
        // example, offset 10 yields 18, so callers can chain the next write.
        return offset;
    }
}
