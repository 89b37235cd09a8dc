package com.aspose.ms.imaging.palette.dithering;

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

/**
 * Floyd-Steinberg dithering implementation.
 */
public class FloydSteinbergDitherer extends Ditherer {

    /**
     * Own reference to the sink, because the base class field is private.
     */
    private final PixelSink innerDitherer2;
    private final Palette palette;
    private int[] pendingRow;
    private Point2 position = new Point2();

    /**
     * Initializes a new instance of the {@link FloydSteinbergDitherer} class.
     *
     * @param width          The width.
     * @param height         The height.
     * @param bitsPerPixel   The bitsPerPixel.
     * @param palette2       The palette.
     * @param innerDitherer2 The inner ditherer.
     */
    public FloydSteinbergDitherer(int width, int height, int bitsPerPixel, Palette palette2,
                                  PixelSink innerDitherer2) {
        super(width, height, innerDitherer2);
        this.innerDitherer2 = innerDitherer2;
        // A null palette falls back to a default chosen by depth: black-and-white for 1, 16 grays
        // for 4, 256 grays for 8. Any other depth throws.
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

        // null means no pixels are held over from an earlier call.
        pendingRow = null;
    }

    /**
     * Gets the inner ditherer.
     *
     * @return The inner ditherer.
     */
    public PixelSink getInnerDitherer() {
        return innerDitherer2;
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
        // Chunks may be any size. Pixels held back from the previous call go first, so rows stay
        // in image order. Example: width 10, 10 pending and 25 incoming give 35 source pixels.
        int[] pendingRow2 = pendingRow;
        int[] source = new int[pixels2.length + ((pendingRow != null) ? pendingRow.length : 0)];
        int processed = 0;

        if (pendingRow2 != null) {
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(pendingRow2), 0, ArrayUtil2.wrap(source), 0,
                    ArrayUtil2.wrap(pendingRow2).length());
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(pixels2), 0, ArrayUtil2.wrap(source),
                    ArrayUtil2.wrap(pendingRow2).length(), ArrayUtil2.wrap(pixels2).length());

            // Each row passes error into the next, so fewer than two rows are held for the next
            // call. The exception is a chunk that ends at the rectangle's bottom-right corner.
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

        // Runs only with at least two full rows. For width 10 and 35 pixels the loop runs for n =
        // 1 and 2, writes 2 rows and leaves 15 pixels.
        if (ArrayUtil2.wrap(source).length() >= (2 * getWidth())) {
            // One spare slot at each end keeps x-1 and x+1 in bounds at the edges. Real pixels sit
            // at 1..width.
            int[] row1 = new int[getWidth() + 2];
            int[] row2 = new int[getWidth() + 2];

            ArrayUtil2.arraycopy(ArrayUtil2.wrap(source), 0, ArrayUtil2.wrap(row1), 1, getWidth());
            // Each pass writes only row1. The row after it stays unwritten because the next row
            // may still add error to it.
            for (int n = 1; n < (ArrayUtil2.wrap(source).length() / getWidth()); n++) {
                // get n+1 row.
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(source), n * getWidth(), ArrayUtil2.wrap(row2), 1, getWidth());

                // process 2 rows. row1 and row2.
                int[][] s = diffuseError(row1, row2);

                // extract results from row1.
                int[] ditherRow = new int[getWidth()];
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(s[0]), 1, ArrayUtil2.wrap(ditherRow), 0, getWidth());

                // write row1.
                innerDitherer2.dither(new Rectangle2(position.copy(), new Size(getWidth(), 1)), ditherRow,
                        position.copy(), new Point2(getWidth() - 1, position.getY()));

                // position is the next output row. It persists between calls and starts at 0,0.
                position.setY(position.getY() + 1);
                processed += getWidth();
                // keep the diffused row2 in source, so pixels kept for later carry its error.
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(s[1]), 1, ArrayUtil2.wrap(source), processed, getWidth());

                // copy row2 to row1.
                ArrayUtil2.arraycopy(ArrayUtil2.wrap(s[1]), 0, ArrayUtil2.wrap(row1), 0,
                        ArrayUtil2.wrap(row2).length());
            }
        }

        // The chunk ends at the rectangle's bottom-right corner, so whatever is left is flushed
        // now.
        if ((rectangle.getRight() == end.getX()) && (rectangle.getBottom() == end.getY())) {
            // finished, write remaining pixels.
            int[] row1 = new int[getWidth() + 2];
            // row2 stays blank, so error diffused on this last pass is dropped.
            int[] row2 = new int[getWidth() + 2];

            ArrayUtil2.arraycopy(ArrayUtil2.wrap(source), processed, ArrayUtil2.wrap(row1), 1, getWidth());
            int[][] s = diffuseError(row1, row2);

            // extract last row from s[0].
            int[] left = new int[getWidth()];
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(s[0]), 1, ArrayUtil2.wrap(left), 0, getWidth());

            // The flushed row is placed at row getOptions() - 1, that is height - 1.
            innerDitherer2.dither(new Rectangle2(0, getOptions() - 1, getWidth(), 1), left, position.copy(),
                    end.copy());
        } else {
            // put incoming row again to pendingRow
            int[] rest = new int[ArrayUtil2.wrap(source).length() - processed];
            ArrayUtil2.arraycopy(ArrayUtil2.wrap(source), processed, ArrayUtil2.wrap(rest), 0,
                    ArrayUtil2.wrap(source).length() - processed);
            pendingRow = rest;
        }
    }

    /**
     * Floyd-Steinberg weights in sixteenths: 7 to the right, 3 below-left, 5 below, 1 below-right.
     * Both rows are changed in place and returned as a pair. Example: red 200 mapped to 255 gives
     * dr = -55/16 = -3.4375, so the right neighbour loses about 24 in red.
     */
    private int[][] diffuseError(int[] row1, int[] row2) {
        for (int x = 1; x < (getWidth() + 1); x++) {
            // source pixels
            int p1 = row1[x];
            int p2 = row1[x + 1];

            int p3 = row2[x - 1];
            int p4 = row2[x];
            int p5 = row2[x + 1];

            // nearest color option of p1 color
            int location = palette.nearestIndex(p1);
            int newColor = palette.colorAt(location);

            // calculate distance between p1 and nearest color option.
            double dr = ((ColorUtils.fromArgb(p1).getRed() & 0xff) - (ColorUtils.fromArgb(newColor).getRed() & 0xff)) / ((double) 16);
            double dg = ((ColorUtils.fromArgb(p1).getGreen() & 0xff) - (ColorUtils.fromArgb(newColor).getGreen() & 0xff)) / ((double) 16);
            double db = ((ColorUtils.fromArgb(p1).getBlue() & 0xff) - (ColorUtils.fromArgb(newColor).getBlue() & 0xff)) / ((double) 16);

            // set p1 to nearest color
            row1[x] = newColor;

            // apply dither to p2
            row1[x + 1] = ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) ((ColorUtils.fromArgb(p2).getRed() & 0xff) + (7 * dr))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p2).getGreen() & 0xff) + (7 * dg))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p2).getBlue() & 0xff) + (7 * db))) & 0xff
            ));

            // apply dither to p3, p4, p5
            row2[x - 1] = ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) ((ColorUtils.fromArgb(p3).getRed() & 0xff) + (3 * dr))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p3).getGreen() & 0xff) + (3 * dg))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p3).getBlue() & 0xff) + (3 * db))) & 0xff
            ));

            row2[x] = ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) ((ColorUtils.fromArgb(p4).getRed() & 0xff) + (5 * dr))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p4).getGreen() & 0xff) + (5 * dg))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p4).getBlue() & 0xff) + (5 * db))) & 0xff
            ));

            row2[x + 1] = ColorUtils.toArgb(ColorUtils.rgb(
                    clampToByte((int) ((ColorUtils.fromArgb(p5).getRed() & 0xff) + (dr))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p5).getGreen() & 0xff) + (dg))) & 0xff,
                    clampToByte((int) ((ColorUtils.fromArgb(p5).getBlue() & 0xff) + (db))) & 0xff
            ));
        }

        return new int[][]{row1, row2};
    }

    /**
     * Clamps to 0..255 and returns a signed byte, so 128..255 come out negative until masked with
     * 0xff.
     */
    private byte clampToByte(int a) {
        return (byte) MathHelper.max(0, MathHelper.min(255, a));
    }
}
