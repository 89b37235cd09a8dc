/*
 * Rebuilds one 4x4 block of ARGB pixels from its 8 packed bytes. Two RGB565 endpoints are read
 * first, then a 32-bit word of 2-bit indices. Each in-bounds pixel then receives the palette color
 * its index selects.
 */
package com.belvovio.parser.internal.c.a.i.t.dxt;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.external.library.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.bitstream.ByteStream;
import com.belvovio.parser.internal.external.library.imaging.system.color.ColorConverter;
import com.belvovio.parser.internal.bitmap.IntPoint;

public final class Dxt1Decoder {

    public static void decodeBlock(ByteStream compressedData, int x, int y, Rectangle2 bounds, int[] pixels) {
        if (compressedData == null) {
            throw new ArgumentNullException2("compressedData");
        }
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }

        Color2[] colors = readEndpoints(compressedData);
        int[] indices = readIndices(compressedData);

        // Pixels past the image edge are skipped, but all 8 bytes were already read, so the stream
        // stays aligned for the next block. In a 6-pixel-wide image, block column 1 writes only
        // columns 4 and 5.
        for (int i = 0; i < Dxt1Codec.BLOCK_SIZE; i++) {
            IntPoint point = DxtBlockMath.blockPoint(x, y, i);
            if (point.getX() < bounds.getWidth() && point.getY() < bounds.getHeight()) {
                Color2 color = colors[indices[i]];
                pixels[DxtBlockMath.pixelIndex(point, bounds.getWidth())] = ColorConverter.toArgb(color);
            }

        }
    }

    private static Color2[] readEndpoints(ByteStream compressedData) {
        int color0 = compressedData.readShort();
        int color1 = compressedData.readShort();

        Color2 endpoint0 = ColorConverter.fromRgb565(color0);
        Color2 endpoint1 = ColorConverter.fromRgb565(color1);

        // Both values are masked to 16 bits before comparing. A first value not greater than the
        // second selects the three-color palette.
        boolean isThreeColor = (color0 & 0xFFFF) <= (color1 & 0xFFFF);
        Color2 color2 = new Color2();
        Color2 color3 = new Color2();
        // One-element arrays act as out-parameters for buildPalette. In four-color mode it copies
        // into the Color2 already held here, so the slots must not be null.
        Color2[] next2Ref = {color2};
        Color2[] next3Ref = {color3};
        Dxt1Palette.buildPalette(isThreeColor, endpoint0, endpoint1, next2Ref, next3Ref);
        color2 = next2Ref[0];
        color3 = next3Ref[0];

        return new Color2[]{endpoint0, endpoint1, color2, color3};
    }

    private static int[] readIndices(ByteStream compressedData) {
        int packedIndices = compressedData.readInt();
        int[] indices = new int[Dxt1Codec.BLOCK_SIZE];
        for (int i = 0; i < Dxt1Codec.BLOCK_SIZE; i++) {
            // Pixel i's index sits in bits 2i and 2i+1. The mask drops every higher bit, including
            // sign bits from the arithmetic shift. For a word ending in binary 1110, index 0 is 2
            // and index 1 is 3.
            indices[i] = packedIndices >> (i * Dxt1Codec.INDEX_SIZE_BITS) & 0x3;
        }
        return indices;
    }
}
