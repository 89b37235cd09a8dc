/*
 * Builds a PNG palette chunk body by writing each ColorPalette entry as red, green and blue bytes
 * after the chunk type.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class PaletteChunk extends PngChunk {
    private ColorPalette palette;

    public PaletteChunk(ColorPalette palette) {
        this.palette = palette;
    }

    @Override
    protected byte[] buildBody() {
        // Three bytes per entry: 256 entries give 772 bytes and a data length of 768, and an empty
        // palette gives only the type.
        byte[] buffer = new byte[4 + this.palette.getEntryCount() * 3];

        BigEndianConverter.writeUInt32(0x504c5445L, buffer, 0);

        int index = 4;

        for (int i = 0; i < this.palette.getEntryCount(); i++) {
            final int color = this.palette.getEntries()[i];
            // Bits above 23 are dropped, so entry 0xFF00FF80 writes 00, FF, 80.
            final byte red = TypeCast.toByte((color >> 16) & 0xff, 9);
            final byte green = TypeCast.toByte((color >> 8) & 0xff, 9);
            final byte blue = TypeCast.toByte((color >> 0) & 0xff, 9);

            buffer[index++] = red;
            buffer[index++] = green;
            buffer[index++] = blue;
        }

        return buffer;
    }
}
