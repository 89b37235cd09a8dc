/*
 * Turns rows of three bytes per pixel into packed opaque ARGB ints and passes them to an ArgbSink.
 * The region, offset and staging size go along unchanged.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels2;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.core.shared.system.internal.imaging.ArgbSink;
import com.belvovio.parser.internal.core.shared.system.internal.imaging.RowSink;

class RgbToArgbConverter implements RowSink {

    private final ArgbSink target;

    public RgbToArgbConverter(ArgbSink target) {
        this.target = target;
    }

    @Override
    public final void writeRows(ImageSource region, byte[] source, Point2 offset, Point2 stagingSize) {
        // Rejects any partial pixel, so 10 bytes fails while 9 bytes gives three pixels.
        if (source.length % 3 != 0) {
            throw new ArgumentException3("Data must contain 3 bytes for each pixel.");
        }

        // Packs each blue, green, red byte triplet into an opaque ARGB pixel.
        int[] data = new int[source.length / 3];
        // For example, the bytes 0x10, 0x20, 0x30 become 0xFF302010: the third byte fills bits 16
        // to 23 and the first byte fills the low byte.
        for (int i = 0, offset2 = 0; offset2 < source.length; offset2 += 3) {
            data[i++] = 0xFF000000
                    | ((source[offset2 + 2] & 0xFF) << 16)
                    | ((source[offset2 + 1] & 0xFF) << 8)
                    | (source[offset2] & 0xFF);
        }

        target.writeArgb(region.copy(), data, offset.copy(), stagingSize.copy());
    }
}
