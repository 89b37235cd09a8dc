/*
 * Describes a header record whose data size is always 36. It adds two single-byte values and four
 * integer offset and extent values to the common fields of its base. Writing emits the base's
 * shared block first, then these fields in a fixed order.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public final class ExtendedHeader extends ObjectHeader {
    private int offsetX;
    private int offsetY;
    private int extentX;
    private int extentY;
    private byte opacity;
    private byte extraFlags;

    public ExtendedHeader()
    {
        super(36);
    }

    public byte getOpacity() {
        return opacity;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getExtentX() {
        return extentX;
    }

    public int getExtentY() {
        return extentY;
    }

    @Override
    public void write(OffsetStream stream) {
        // After the common block the field order is extraFlags, opacity, offsetX, offsetY,
        // extentX, extentY, and a reader must consume them in that order.
        writeCommon(stream);
        stream.writeByte(extraFlags);
        stream.writeByte(opacity);
        stream.write(ByteConverter.intToBytes(offsetX));
        stream.write(ByteConverter.intToBytes(offsetY));
        stream.write(ByteConverter.intToBytes(extentX));
        stream.write(ByteConverter.intToBytes(extentY));
    }
}
