/*
 * Expands a one-bit-per-pixel bitmap into an int array holding one of two colours per pixel, for
 * any rectangle of it. The constructor settles the two colours from an alpha and an optional
 * palette. It then precomputes, for every possible byte, the eight colours its bits stand for.
 * readIndexedPixels copies slices of those precomputed rows, so no bit is tested per pixel at read
 * time. Rows are packed back to back with no padding, so a row can start mid-byte.
 */
package com.belvovio.parser.internal.brush;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.imaging.graphics.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.imaging.graphics.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ColorUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class IndexedPixelReader {
    /**
     * Bit j of a byte is pixel j within that byte, so the least significant bit is the leftmost
     * pixel.
     */
    private static final byte[] bitMasks = new byte[]{
            0x1,
            0x2,
            0x4,
            0x8,
            0x10,
            0x20,
            0x40,
            (byte) 0x80
    };

    /**
     * 256 rows of 8 colours, indexed first by a data byte and then by bit position.
     */
    private final int[][] paletteLookup;
    private final byte[] data;
    /**
     * Width of the whole bitmap in pixels, which is also the number of bits from one row to the
     * next.
     */
    private final int width;

    public IndexedPixelReader(byte alpha, byte[] data, Rectangle2 bounds, IBrushCollection palette) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException2("bw1BppIndexedImage");
        }

        this.paletteLookup = buildLookup(buildPalette(alpha, palette));
        this.data = data;
        this.width = bounds.getWidth();
    }

    private static int[] buildPalette(byte alpha, IBrushCollection palette) {
        // Entry 0 (a clear bit) is white and entry 1 (a set bit) black, both with the given alpha
        // in the top byte.
        int c0 = (alpha & 0xff) << 24 | ColorUtils.getWhiteColor() & 0xffffff;
        int c1 = (alpha & 0xff) << 24 | ColorUtils.getBlackColor() & 0xffffff;

        if (palette != null && palette.getBrushCount() != 0) {
            // Each colour is replaced by the palette entry at the index getPatternIndex gives for
            // it; if both land on the same entry, the palette's first and last entries are used
            // instead.
            c0 = palette.getLevel(palette.getPatternIndex(c0));
            c1 = palette.getLevel(palette.getPatternIndex(c1));
            if (c1 == c0) {
                c0 = palette.getLevel(0);
                c1 = palette.getLevel(palette.getBrushCount() - 1);
            }
        }

        // A one-entry palette, or one whose first and last entries match, still gives two equal
        // colours and is rejected here.
        if (c0 == c1) {
            throw new ArgumentException2("Palette does not have enough color entries", "palette");
        }

        return new int[]{c0, c1};
    }

    private static int[][] buildLookup(int[] c0) {
        int[][] lookup = new int[256][];

        for (int i = 0; i < 256; i++) {
            lookup[i] = new int[8];
            for (int j = 0; j < 8; j++) {
                // Isolating bit j and shifting it down gives index 0 or 1; e.g. byte 0x05 yields
                // colours 1,0,1,0,0,0,0,0.
                lookup[i][j] = c0[(i & (bitMasks[j] & 0xff)) >> j];
            }
        }

        return lookup;
    }


    public int[] readIndexedPixels(Rectangle2 bounds) {
        int pixelsWidth = bounds.getWidth();
        int pixelsHeight = bounds.getHeight();
        int[] indices = new int[bounds.getWidth() * pixelsHeight];

        int xStart, xTake;
        int idx = 0;

        // Bit index of the rectangle's top-left pixel; e.g. left 5, top 2 and width 20 give 45,
        // which is byte 5, bit 5.
        int start = bounds.getLeft() + bounds.getTop() * width;
        for (int y = 0; y < pixelsHeight; y++) {
            int pos = idx;
            int xLeft = pixelsWidth;
            xStart = start % 8;
            // The first chunk takes the rest of the start byte (3 pixels when xStart is 5), but no
            // more than the rectangle width; later chunks take whole bytes until the row is
            // filled.
            xTake = MathHelper.min(8 - xStart, xLeft);
            int i = start / 8;
            while (xTake > 0) {
                System.arraycopy(this.paletteLookup[this.data[i] & 0xff], xStart, indices, pos, xTake);
                pos += xTake;
                xLeft -= xTake;
                xStart = 0;
                xTake = MathHelper.min(8, xLeft);
                i++;
            }

            idx += pixelsWidth;
            // Rows are width bits apart, so each row's start is kept as a bit index and split into
            // byte and bit again.
            start += width;
        }

        return indices;
    }
}
