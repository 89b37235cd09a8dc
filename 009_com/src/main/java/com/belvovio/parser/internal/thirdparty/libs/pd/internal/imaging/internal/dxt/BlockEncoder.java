/*
 * Packs the pixels of one 4x4 block into the 8-byte DXT1 layout that BlockDecoder reads back. It
 * collects the block's in-range pixels and takes the first and last after sorting as RGB565
 * endpoints. The endpoints are ordered to signal three- or four-colour mode, and the palette is
 * built with the same ColorInterpolator the decoder uses. Each pixel then gets the index of its
 * nearest palette entry. Both endpoints and the index word go through the shared BinaryBuffer,
 * which advances eight bytes per block.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.dxt;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.collections.IntList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.colors.ColorCodec;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.compression.BinaryBuffer;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.geometry.PointF;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;

/**
 * Encodes 4x4 pixel blocks to DXT1 data.
 */
public final class BlockEncoder {
    ///#region Public methods
    public static void encodeBlock(
            final BinaryBuffer compressedData,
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

        // The palette must be complete before indices are chosen, because each index points into
        // it. Entries 0 and 1 are the endpoints that get stored.
        final PaintSource[] palette = buildPalette(blockX, blockY, rect, pixels);
        final int indices = findIndices(blockX, blockY, rect, pixels, palette);
        // These are written in the order readEndpoints and readIndices consume them: endpoint 0,
        // endpoint 1, then the index word.
        compressedData.writeUInt16(ColorCodec.toRgb565(palette[0]));
        compressedData.writeUInt16(ColorCodec.toRgb565(palette[1]));
        compressedData.writeUInt32(indices);
    }
    ///#endregion

    ///#region Private methods
    private static PaintSource[] buildPalette(final int blockX, final int blockY, final RectangleBase rect, final int[] pixels) {
        final IntList blockPixels = collectBlockPixels(blockX, blockY, rect, pixels);

        // A packed ARGB value of exactly 0 (transparent black) switches the block to three-colour
        // mode. A transparent pixel whose colour bits are non-zero does not.
        boolean hasAlpha = blockPixels.contains(0);

        final int[] minColorRgb = {0},
                maxColorRgb = {0};
        computeEndpoints(blockPixels, minColorRgb, maxColorRgb);

        // color2 and color3 become the stored endpoints. With alpha the smaller RGB565 value goes
        // first, so the decoder sees endpoint0 <= endpoint1 and uses three colours. Without alpha
        // the larger goes first to select four colours. For example, 0x001F and 0xF800 are stored
        // in that order with alpha and as 0xF800, 0x001F without.
        final int color0 = minColorRgb[0],
                color1 = maxColorRgb[0],
                color2 = hasAlpha ? MathHelper.min(color0, color1) : MathHelper.max(color0, color1),
                color3 = hasAlpha ? MathHelper.max(color0, color1) : MathHelper.min(color0, color1);

        // The endpoints are expanded back from their RGB565 form, so the derived entries match
        // what the decoder computes from the same stored values.
        final PaintSource cachedColor0 = ColorCodec.fromRgb565(color2),
                cachedColor1 = ColorCodec.fromRgb565(color3),
                cachedColor2,
                cachedColor3;

        final PaintSource[] outColor2 = {new PaintSource()},
                outColor3 = {new PaintSource()};
        ColorInterpolator.interpolateColors(hasAlpha, cachedColor0, cachedColor1, outColor2, outColor3);
        cachedColor2 = outColor2[0];
        cachedColor3 = outColor3[0];

        return new PaintSource[]{
                cachedColor0,
                cachedColor1,
                cachedColor2,
                cachedColor3
        };
    }

    private static int findIndices(final int blockX,
                                   final int blockY,
                                   final RectangleBase rect,
                                   final int[] pixels,
                                   final PaintSource[] colors) {
        int indices = (Integer) ImageHelper.defaultValue(int.class);
        for (int i = 0; i < 16; i++) {
            final PointF blockPixel = BlockUtils.getBlockPixel(blockX, blockY, i);
            if (blockPixel.getX() < rect.getWidth() && blockPixel.getY() < rect.getHeight()) {
                // The index of the nearest palette entry for pixel i goes into bits 2i and 2i+1,
                // the layout readIndices expects. Pixels outside the rectangle set no bits.
                final int match = findNearestColor(colors, ColorCodec.fromArgb(pixels[BlockUtils.getPixelIndex(blockPixel, rect.getWidth())]));
                indices |= (match << (i * 2)); // two index bits per pixel
            }
        }
        return indices;
    }

    private static IntList collectBlockPixels(final int blockX, final int blockY, final RectangleBase rect, final int[] data) {
        IntList blockPixels = new IntList();
        // This visits the same sixteen positions as findIndices. For any block that DxtCodec
        // visits over a rectangle at least one pixel wide and high, pixel 0 lies inside, so the
        // list is never empty.
        for (int i = 0; i < 16; i++) {
            PointF blockPixel = BlockUtils.getBlockPixel(blockX, blockY, i);
            if (blockPixel.getX() < rect.getWidth() && blockPixel.getY() < rect.getHeight()) {
                blockPixels.add(data[BlockUtils.getPixelIndex(blockPixel, rect.getWidth())]);
            }
        }
        return blockPixels;
    }

    private static void computeEndpoints(final IntList blockPixels, final int[] color0, final int[] color1) {
        blockPixels.sort();
        // The first and last entries after sorting become the endpoints. Converting them to RGB565
        // drops their alpha.
        color0[0] = ColorCodec.toRgb565(ColorCodec.fromArgb(blockPixels.get(0)));
        color1[0] = ColorCodec.toRgb565(ColorCodec.fromArgb(blockPixels.get(blockPixels.size() - 1)));
    }

    private static int findNearestColor(final PaintSource[] colors, final PaintSource color) {
        int minDistance = Integer.MAX_VALUE,
                argminDistance = -1;
        for (int i = 0; i < colors.length; i++) {
            int distance = ColorCodec.colorDistance(color, colors[i]);
            // The strict comparison keeps the first of equally distant entries, so ties go to the
            // lower index. The result is -1 only for an empty palette, which buildPalette never
            // returns.
            if (distance < minDistance) {
                argminDistance = i;
                minDistance = distance;
            }
        }
        return argminDistance;
    }
    ///#endregion
}
