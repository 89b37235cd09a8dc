/*
 * Packs one 4x4 block into 8 bytes, in the order Dxt1Decoder reads them. The in-bounds pixels are
 * collected and sorted, and the first and last become RGB565 endpoints. Their order is chosen so
 * that the decoder's comparison selects three-color mode for blocks with transparency. The palette
 * is then built from the rounded endpoints the same way the decoder builds it, and each pixel gets
 * the index of its nearest palette entry.
 */
package com.belvovio.parser.internal.c.a.i.t.dxt;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.external.library.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.bitstream.ByteStream;
import com.belvovio.parser.internal.external.library.imaging.system.collections.ColorSet;
import com.belvovio.parser.internal.external.library.imaging.system.color.ColorConverter;
import com.belvovio.parser.internal.bitmap.IntPoint;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class Dxt1Encoder {

    public static void encodeBlock(ByteStream compressedData, int blockX, int blockY, Rectangle2 bounds, int[] pixels) {
        if (compressedData == null) {
            throw new ArgumentNullException2("compressedData");
        }
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }

        Color2[] endpoints = findEndpoints(blockX, blockY, bounds, pixels);
        int indices = computeIndices(blockX, blockY, bounds, pixels, endpoints);

        compressedData.writeShort(ColorConverter.toRgb565(endpoints[0]));
        compressedData.writeShort(ColorConverter.toRgb565(endpoints[1]));
        compressedData.writeInt(indices);
    }

    private static Color2[] findEndpoints(int x, int y, Rectangle2 bounds, int[] pixels) {
        ColorSet set = gatherBlockColors(x, y, bounds, pixels);
        boolean hasAlpha = set.hasTransparency(0);

        int maxColor = 0, minColor = 0;
        int[] maxColorRef = {maxColor};
        int[] minColorRef = {minColor};
        extractEndpointColors(set, minColorRef, maxColorRef);
        minColor = minColorRef[0];
        maxColor = maxColorRef[0];

        // With transparency, color0 gets the smaller unsigned value, so color0 ≤ color1, which is
        // the three-color test in Dxt1Decoder. Otherwise color0 gets the larger value.
        int color0 = hasAlpha ? MathHelper.minUnsigned(minColor, maxColor) : MathHelper.maxUnsigned(minColor,
                maxColor);
        int color1 = hasAlpha ? MathHelper.maxUnsigned(minColor, maxColor) : MathHelper.minUnsigned(minColor, maxColor);

        // Expanding the 565 values again means indices are chosen against the colors the decoder
        // will reconstruct, not against the unrounded source colors.
        Color2 apply0 = ColorConverter.fromRgb565(color0);
        Color2 apply1 = ColorConverter.fromRgb565(color1);

        Color2 color2 = new Color2();
        Color2 color3 = new Color2();
        Color2[] next2Ref = {color2};
        Color2[] next3Ref = {color3};
        Dxt1Palette.buildPalette(hasAlpha, apply0, apply1, next2Ref, next3Ref);
        color2 = next2Ref[0];
        color3 = next3Ref[0];

        return new Color2[]{apply0, apply1, color2, color3};
    }

    private static int computeIndices(int x, int y, Rectangle2 bounds, int[] pixels, Color2[] palette) {
        // Starts at zero, so pixels outside the image keep index 0.
        int indices = (Integer) TypeHelper.getDefault(int.class);
        for (int i = 0; i < Dxt1Codec.BLOCK_SIZE; i++) {
            IntPoint point = DxtBlockMath.blockPoint(x, y, i);
            if (point.getX() < bounds.getWidth() && point.getY() < bounds.getHeight()) {
                int picked = nearestColorIndex(palette,
                        ColorConverter.fromArgb(pixels[DxtBlockMath.pixelIndex(point, bounds.getWidth())]));
                // Each index fills bits 2i and 2i+1. For example, pixel 3 picking entry 2 ORs in 2
                // << 6 = 0x80.
                indices |= picked << (i * Dxt1Codec.INDEX_SIZE_BITS);
            }
        }
        return indices;
    }

    private static ColorSet gatherBlockColors(int x, int y, Rectangle2 bounds, int[] pixels) {
        ColorSet set = new ColorSet();
        // Block counts round up, so the top-left pixel of every visited block lies inside bounds
        // with positive size. The set is therefore never empty when extractEndpointColors reads
        // its first and last entries.
        for (int i = 0; i < Dxt1Codec.BLOCK_SIZE; i++) {
            IntPoint point = DxtBlockMath.blockPoint(x, y, i);
            if (point.getX() < bounds.getWidth() && point.getY() < bounds.getHeight()) {
                set.add(pixels[DxtBlockMath.pixelIndex(point, bounds.getWidth())]);
            }
        }
        return set;
    }

    private static void extractEndpointColors(ColorSet set, int[] min, int[] max) {
        // The endpoints are the first and last entries in ColorSet's sorted order, each reduced to
        // RGB565.
        set.sort();
        min[0] = ColorConverter.toRgb565(ColorConverter.fromArgb(set.get(0)));
        max[0] = ColorConverter.toRgb565(ColorConverter.fromArgb(set.get(set.size() - 1)));
    }

    private static int nearestColorIndex(Color2[] palette, Color2 color) {
        int min = Integer.MAX_VALUE;
        int index = -1;
        for (int i = 0; i < palette.length; i++) {
            int distance = ColorConverter.colorDistance(color, palette[i]);
            // The strict comparison keeps the lower index on ties. With the four-entry palette
            // built here, some index is always chosen.
            if (distance < min) {
                index = i;
                min = distance;
            }
        }
        return index;
    }
}
