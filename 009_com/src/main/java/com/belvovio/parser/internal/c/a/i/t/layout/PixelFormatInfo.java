/*
 * Immutable value made of color mode, compression method and bit count. equals compares all three
 * fields, and hashCode packs them into one int, so equal values get equal hashes.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class PixelFormatInfo {
    private final short colorMode;
    private final short compressionMethod;
    private final int bitsCount;

    public PixelFormatInfo(short colorMode, short compressionMethod, int bitsCount) {
        this.colorMode = colorMode;
        this.compressionMethod = compressionMethod;
        this.bitsCount = bitsCount;
    }

    @Override
    public boolean equals(Object o) {
        PixelFormatInfo obj = TypeHelper.CastTo(o, PixelFormatInfo.class);
        return obj != null
                && obj.colorMode == colorMode
                && obj.compressionMethod == compressionMethod
                && obj.bitsCount == bitsCount;
    }

    @Override
    public int hashCode() {
        // The low 2 bits of the compression method fill bits 0–1 and the low 4 bits of the color
        // mode fill bits 2–5. The bit count starts at bit 6. Example: compression 1, mode 3, 8
        // bits gives 1 | 12 | 512 = 525.
        return (compressionMethod & 3) | ((colorMode & 15) << 2) | (bitsCount << 6);
    }

    @Override
    public String toString() {
        return StringHelper.formatWithArgs("Color mode:{0} Compression method:{1} Bits count:{2}",
                new Object[]{Short.valueOf(colorMode), Short.valueOf(compressionMethod), Integer.valueOf(bitsCount)});
    }
}
