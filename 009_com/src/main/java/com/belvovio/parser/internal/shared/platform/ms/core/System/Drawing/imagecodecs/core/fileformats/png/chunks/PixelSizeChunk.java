/*
 * Builds a PNG chunk body from horizontal and vertical pixels-per-unit values and a unit byte,
 * each set through its setter before writing.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class PixelSizeChunk extends PngChunk {
    private int pixelsPerUnitX;
    private int pixelsPerUnitY;
    private int unit;

    public void setPixelsPerUnitX(int pixelsPerUnitX) {
        this.pixelsPerUnitX = pixelsPerUnitX;
    }

    public void setPixelsPerUnitY(int pixelsPerUnitY) {
        this.pixelsPerUnitY = pixelsPerUnitY;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    protected byte[] buildBody() {
        // Four type bytes, X at offset 4 and Y at 8 as 32-bit big-endian values, and the unit in
        // byte 12, for a data length of 9.
        final byte[] buffer = new byte[13];

        BigEndianConverter.writeUInt32(0x70485973L, buffer, 0);

        BigEndianConverter.writeUInt32(TypeCast.toUInt32(this.pixelsPerUnitX, 9), buffer, 4);
        BigEndianConverter.writeUInt32(TypeCast.toUInt32(this.pixelsPerUnitY, 9), buffer, 8);

        buffer[12] = TypeCast.toByte(this.unit, 9);

        return buffer;
    }
}
