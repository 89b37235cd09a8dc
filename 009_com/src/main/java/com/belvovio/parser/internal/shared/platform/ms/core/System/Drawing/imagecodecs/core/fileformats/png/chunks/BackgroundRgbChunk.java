/*
 * Builds a PNG chunk body from a packed RGB int, storing each channel as a two-byte big-endian
 * sample after the chunk type.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class BackgroundRgbChunk extends ImageChunk {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected byte[] buildBody() {
        // Four type bytes plus three 2-byte samples; only the low byte of each sample is set, so
        // bytes 4, 6 and 8 stay zero.
        byte[] buffer = new byte[10];

        BigEndianConverter.writeUInt32(0x624b4744L, buffer, 0);

        int value = getColor();

        // For color 0x336699 the channels are 0x33, 0x66 and 0x99.
        final int red = TypeCast.toChar((value >> 16) & 0xff, 9);
        final int green = TypeCast.toChar((value >> 8) & 0xff, 9);
        final int blue = TypeCast.toChar((value >> 0) & 0xff, 9);

        buffer[5] = TypeCast.toByte(red, 8);
        buffer[7] = TypeCast.toByte(green, 8);
        buffer[9] = TypeCast.toByte(blue, 8);

        return buffer;
    }
}
