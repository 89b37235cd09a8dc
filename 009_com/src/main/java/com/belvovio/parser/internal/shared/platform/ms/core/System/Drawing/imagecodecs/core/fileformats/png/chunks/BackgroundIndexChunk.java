/*
 * Builds a PNG chunk body that carries one palette index byte after the chunk type;
 * PngChunk.writeTo adds the framing.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class BackgroundIndexChunk extends ImageChunk {
    private int paletteIndex;

    public void setPaletteIndex(int paletteIndex) {
        this.paletteIndex = paletteIndex;
    }

    @Override
    protected byte[] buildBody() {
        // The type tag fills bytes 0 to 3 and the index fills byte 4, which gives a data length of
        // 1.
        byte[] buffer = new byte[5];

        BigEndianConverter.writeUInt32(0x624b4744L, buffer, 0);

        buffer[4] = TypeCast.toByte(this.paletteIndex, 9);

        return buffer;
    }
}
