/*
 * Turns one 8-byte DXT1 block read from a shared BinaryBuffer into up to sixteen ARGB pixels. It
 * reads two RGB565 endpoints and expands them into a four-entry palette through ColorInterpolator.
 * It then reads a 32-bit word of two-bit indices and stores each pixel inside the rectangle in the
 * row-major pixel array. Each read advances the buffer, so blocks must be decoded in the order
 * they were written.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.dxt;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.colors.ColorCodec;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.compression.BinaryBuffer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.geometry.PointF;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;

/**
 * Decodes DXT1 data to 4x4 pixel blocks.
 */
public final class BlockDecoder {
    ///#region Public methods
    public static void decodeBlock(final BinaryBuffer compressedData,
                                   final int blockX,
                                   final int blockY,
                                   final RectangleBase rect,
                                   final int[] pixels) {
        if (compressedData == null) {
            throw new ArgumentNullException("compressedData");
        }
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        // The order of these two calls sets the byte layout: the four endpoint bytes come before
        // the four index bytes, as the encoder writes them.
        final PaintSource[] palette = readEndpoints(compressedData);
        final int[] indices = readIndices(compressedData);
        for (int i = 0; i < 16; i++) {
            final PointF blockPixel = BlockUtils.getBlockPixel(blockX, blockY, i);
            // Edge blocks of an image whose size is not a multiple of four hang over the
            // rectangle. For a 6-wide image, block 1 covers x 4 to 7, and only x 4 and 5 are
            // stored.
            if (blockPixel.getX() < rect.getWidth() && blockPixel.getY() < rect.getHeight()) {
                final PaintSource color = palette[indices[i]];
                pixels[BlockUtils.getPixelIndex(blockPixel, rect.getWidth())] = color.toArgb();
            }
        }
    }
    ///#endregion

    ///#region Private methods
    private static PaintSource[] readEndpoints(final BinaryBuffer compressedData) {
        final int endPoint0 = compressedData.readUInt16(),
                endPoint1 = compressedData.readUInt16();
        final PaintSource[] interpolated = new PaintSource[]{
                ColorCodec.fromRgb565(endPoint0),
                ColorCodec.fromRgb565(endPoint1),
                null,
                null
        };

        // Masking compares the 16-bit endpoint values. When the first is not greater, the palette
        // has three colors plus a transparent entry.
        final boolean hasAlpha = (endPoint0 & 0xFFFF) <= (endPoint1 & 0xFFFF);
        // One-element arrays serve as out parameters for interpolateColors.
        final PaintSource[] outColor2 = {new PaintSource()},
                outColor3 = {new PaintSource()};
        // In three-colour mode entry 3 becomes transparent black, so index 3 in such a block
        // decodes to a fully transparent pixel.
        ColorInterpolator.interpolateColors(hasAlpha, interpolated[0], interpolated[1], outColor2, outColor3);
        interpolated[2] = outColor2[0];
        interpolated[3] = outColor3[0];

        return interpolated;
    }

    private static int[] readIndices(final BinaryBuffer compressedData) {
        final int flags = compressedData.readUInt32();
        final int[] indices = new int[16];
        for (int i = 0; i < indices.length; i++) {
            // Pixel i takes bits 2i and 2i+1, lowest pixel first. For flags 0b1110, pixel 0 gets
            // index 2 and pixel 1 gets index 3. The mask drops the sign bits that the arithmetic
            // shift carries in for pixel 15.
            indices[i] = flags >> (i * 2) & 0x03;
        }
        return indices;
    }
    ///#endregion
}
