/*
 * Error-diffusion ditherer: each pixel is mapped to its nearest palette color and the difference
 * is spread to its right and lower neighbours, skipping pixels next to transparentIndex when
 * transparency is on. Chunks of pixels arrive through repeated dither calls in image order, and
 * pendingRow carries leftovers from one call to the next. Rows are processed in pairs by
 * diffuseError. Each finished row goes to innerDitherer at position, while the last full row waits
 * for the row below it.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.Palettes;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.Size;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class TransparentFloydSteinbergDitherer extends Ditherer {

    /**
     * Ditherer keeps its reference private, so the row sink is stored again here.
     */
    private final PixelSink innerDitherer;
    private final Palette palette;
    /**
     * Leftover pixels between calls, in row order: a held-back diffused row, then any partial row;
     * every call assigns it.
     */
    private int[] pendingRow;
    private Point2 position = new Point2();

    public TransparentFloydSteinbergDitherer(int width, int height, int bitsPerPixel, Palette palette2,
                                             PixelSink innerDitherer2, boolean transparent, int transparentIndex, int replacementIndex) {
        super(width, height, innerDitherer2, transparent, transparentIndex, replacementIndex);
        innerDitherer = innerDitherer2;
        // With no palette, a depth of 1, 4 or 8 picks a default one and any other depth throws; a
        // given palette makes bitsPerPixel unused.
        if (palette2 == null) {
            switch (bitsPerPixel) {
                case 1:
                    palette = Palettes.blackAndWhite();
                    break;

                case 4:
                    palette = Palettes.grayscale16(false);
                    break;

                case 8:
                    palette = Palettes.grayscale256(false);
                    break;

                default:
                    throw new ArgumentOutOfRangeException("bits");
            }
        } else {
            palette = palette2;
        }

        pendingRow = null;
    }

    /**
     * Gets the inner ditherer.
     *
     * @return The inner ditherer.
     */
    public PixelSink getInnerDitherer() {
        return innerDitherer;
    }

    /**
     * Diffused error of the pixels. Method is called repeatedly to write all the image pixels by chunks.
     *
     * @param rectangle The rectangle of pixels in the image to overwrite.
     * @param pixels2   Pixel values in the image that rectangle points to.
     * @param start     The first pixel to change.
     * @param end       The last pixel to change.
     */
    @Override
    public void dither(Rectangle2 rectangle, int[] pixels2, Point2 start, Point2 end) {
        int[] pendingRow2 = pendingRow;
        int[] source = new int[pixels2.length + ((pendingRow != null) ? pendingRow.length : 0)];
        int processed = 0;

        if (pendingRow2 != null) {
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(pendingRow2), 0, ArrayUtil2.wrap(source), 0,
                    ArrayUtil2.wrap(pendingRow2).length());
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(pixels2), 0, ArrayUtil2.wrap(source),
                    ArrayUtil2.wrap(pendingRow2).length(), ArrayUtil2.wrap(pixels2).length());

            // Fewer than two full rows cannot form a pair, so unless end matches the rectangle's
            // right and bottom the joined pixels are stored and nothing is written.
            if ((ArrayUtil2.wrap(source).length() < (2 * getWidth())) && ((rectangle.getRight() != end.getX()) || (
                    rectangle.getBottom() != end.getY()))) {
                // wait for next rows.
                pendingRow = source;
                return;
            }
        } else {
            // start with incoming row
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(pixels2), 0, ArrayUtil2.wrap(source), 0,
                    ArrayUtil2.wrap(pixels2).length());
        }

        if (source.length >= (2 * getWidth())) {
            int[] row1 = ArrayAllocator.allocate(getWidth() + 2);
            int[] row2 = ArrayAllocator.allocate(getWidth() + 2);

            ArrayUtil2.arraycopy(ArrayUtil2.wrap(source), 0, ArrayUtil2.wrap(row1), 1, getWidth());
            // Pad cells on each side let diffuseError touch x-1 and x+1 at the row edges; they are
            // never copied out.
            row1[0] = row1[getWidth() + 1] = replacementIndex;

            processed = getWidth();
            // For width 10 and 35 pixels, processed goes 10, 20, 30: two rows are written and the
            // loop stops since 40 exceeds 35, leaving a partial row in source.
            while (processed + getWidth() <= source.length) {
                // get next row.
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(source), processed, ArrayUtil2.wrap(row2), 1, getWidth());
                // Pads are reset because the previous pass spread error into them.
                row2[getWidth() + 1] = row2[0] = replacementIndex;

                // process 2 rows. row1 and row2.
                int[][] s = diffuseError(row1, row2);

                // extract results from row1.
                int[] ditherRow = ArrayAllocator.allocate(getWidth());
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(s[0]), 1, ArrayUtil2.wrap(ditherRow), 0, getWidth());

                // write row1.
                innerDitherer.dither(new Rectangle2(position.copy(), new Size(getWidth(), 1)), ditherRow,
                        position.copy(), new Point2(getWidth() - 1, position.getY()));

                position.setY(position.getY() + 1);
                // Next the padded row2, already carrying row1's error, becomes row1, so error runs
                // on down the image.
                processed += getWidth();

                // copy row2 to row1.
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(s[1]), 0, ArrayUtil2.wrap(row1), 0,
                        ArrayUtil2.wrap(row2).length());
            }

            // keep the inner pixels of row1 as the pending row
            int[] last = ArrayAllocator.allocate(getWidth());
            // row1 holds the last full row, which has taken error from above but is not yet
            // quantized, so it is kept back.
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(row1), 1, ArrayUtil2.wrap(last), 0,
                    ArrayUtil2.wrap(last).length());
            // Writes that row back over its raw copy; in the example processed falls from 30 to
            // 20, so 15 pixels remain: 10 diffused, then 5 raw.
            processed -= getWidth();
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(last), 0, ArrayUtil2.wrap(source), processed,
                    ArrayUtil2.wrap(last).length());
        }


        // put incoming row again to pendingRow
        int[] rest = ArrayAllocator.allocate(source.length - processed);
        // Everything from processed on is kept; when no pair was processed, that is all of source.
        ArrayUtil2.arraycopy(ArrayUtil2.wrap(source), processed, ArrayUtil2.wrap(rest), 0,
                ArrayUtil2.wrap(source).length() - processed);
        pendingRow = rest;
    }

    private int[][] diffuseError(int[] row1, int[] row2) {
        // Only cells 1 to width are quantized; p2 to p5 are the right, lower-left, lower and
        // lower-right neighbours.
        for (int x = 1; x < (getWidth() + 1); x++) {
            // source pixels
            int p1 = row1[x];
            int p2 = row1[x + 1];

            int p3 = row2[x - 1];
            int p4 = row2[x];
            int p5 = row2[x + 1];

            // A cell equal to transparentIndex among the five is neither read into the error nor
            // changed: p1 stays unquantized and spreads nothing.
            if (transparent && ((p1 == transparentIndex) || (p2 == transparentIndex) || (p3 == transparentIndex)
                    || (p4 == transparentIndex) || (p5 == transparentIndex))) {
                continue;
            }

            // nearest color option of p1 color
            int location = palette.nearestIndex(p1);
            // replaceTransparent keeps the chosen color from being stored as transparentIndex
            // while transparency is on.
            int newColor = replaceTransparent(palette.colorAt(location));

            // calculate distance between p1 and nearest color option.
            double dr = (ColorUtils.getRed(p1) - ColorUtils.getRed(newColor)) / ((double) 16);
            // Error is split into sixteenths and given with weights 7, 3, 5 and 1. For red 200
            // mapped to 255, dr = -55/16 = -3.4375, so a right neighbour red of 100 becomes
            // 75.9375, truncated to 75.
            double dg = (ColorUtils.getGreen(p1) - ColorUtils.getGreen(newColor)) / ((double) 16);
            double db = (ColorUtils.getBlue(p1) - ColorUtils.getBlue(newColor)) / ((double) 16);

            // set p1 to nearest color
            row1[x] = newColor;

            // apply dither to p2
            row1[x + 1] = replaceTransparent(ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) (((p2 >> 16) & 0xff) + (7 * dr))) & 0xff,
                    clampToByte((int) (((p2 >> 8) & 0xff) + (7 * dg))) & 0xff,
                    clampToByte((int) (((p2 >> 0) & 0xff) + (7 * db))) & 0xff
            )));

            // apply dither to p3, p4, p5
            row2[x - 1] = replaceTransparent(ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) (((p3 >> 16) & 0xff) + (3 * dr))) & 0xff,
                    clampToByte((int) (((p3 >> 8) & 0xff) + (3 * dg))) & 0xff,
                    clampToByte((int) (((p3 >> 0) & 0xff) + (3 * db))) & 0xff
            )));

            // Neighbour channels come straight from bits 16-23, 8-15 and 0-7 of the packed color.
            row2[x] = replaceTransparent(ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) (((p4 >> 16) & 0xff) + (5 * dr))) & 0xff,
                    clampToByte((int) (((p4 >> 8) & 0xff) + (5 * dg))) & 0xff,
                    clampToByte((int) (((p4 >> 0) & 0xff) + (5 * db))) & 0xff
            )));

            row2[x + 1] = replaceTransparent(ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) (((p5 >> 16) & 0xff) + (dr))) & 0xff,
                    clampToByte((int) (((p5 >> 8) & 0xff) + (dg))) & 0xff,
                    clampToByte((int) (((p5 >> 0) & 0xff) + (db))) & 0xff
            )));
        }

        return new int[][]{row1, row2};
    }

    /**
     * Swaps a value equal to transparentIndex for replacementIndex when transparency is on.
     */
    private int replaceTransparent(int color) {
        if (transparent && (color == transparentIndex)) {
            color = replacementIndex;
        }

        return color;
    }

    /**
     * Clamps to 0..255 before narrowing; callers mask with 0xff since byte is signed, so 200
     * becomes -56 and returns to 200.
     */
    private byte clampToByte(int a) {
        return (byte) MathHelper.max(0, MathHelper.min(255, a));
    }
}
