/*
 * Turns streamed pixel chunks into rows of pure black or white. It thresholds Rec. 709 luminance
 * at 128 and spreads the error Floyd–Steinberg style. Each call joins the carry buffer to the new
 * pixels and diffuses each complete pair of adjacent rows through diffuseRows and distributeError.
 * Each finished row goes to output, and the rest stays in carry. A call whose rect equals size in
 * both dimensions is treated as the last one, so chunks must arrive in row order with that call
 * last.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.ColorUtil;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.Size;
import com.aspose.slides.internal.system.ArrayUtil;
import com.aspose.slides.internal.system.MathUtil;
import com.aspose.slides.internal.lang.TypeUtil;

import java.awt.Color;

class BlackAndWhiteDitherer extends Ditherer {
    private final PixelSink output;
    /**
     * Pixels held back between calls, always starting at a row boundary; null before the first
     * call.
     */
    private int[] carry;
    /**
     * Its height counts the rows already emitted and grows by one per row.
     */
    private IntDimensions cursor = new IntDimensions();

    public BlackAndWhiteDitherer(int width, int height, PixelSink output) {
        super(width, height, output);
        this.output = output;
        carry = null;
    }

    public PixelSink getOutput() {
        return output;
    }

    @Override
    public void dither(Rectangle2 rect, int[] pixels, IntDimensions origin, IntDimensions size) {
        // Pixels left over from the previous call are prepended to the new ones
        int[] prev = carry;
        int[] colors = ArrayAllocator.allocateInts(pixels.length + (carry != null ? carry.length : 0));
        int index = 0;
        if (prev != null) {
            ArrayUtil.copy(ArrayUtil.toPointer(prev), 0, ArrayUtil.toPointer(colors), 0, prev.length);
            ArrayUtil.copy(ArrayUtil.toPointer(pixels), 0, ArrayUtil.toPointer(colors), prev.length, pixels.length);
            // There are fewer than two rows in total and this is not the final call, so nothing
            // can be diffused yet and the whole buffer waits for the next chunk.
            if (colors.length < getWidth() * 2 && (rect.getWidth() != size.getWidth() || rect.getHeight() != size.getHeight())) {
                carry = colors;
                return;
            }
        } else {
            ArrayUtil.copy(ArrayUtil.toPointer(pixels), 0, ArrayUtil.toPointer(colors), 0, pixels.length);
        }
        if (colors.length >= getWidth() * 2) {
            // Each buffer has a padding slot at both ends, so the first and last pixels have x - 1
            // and x + 1 neighbours to absorb edge error.
            double[] row = new double[getWidth() + 2];
            double[] next = new double[getWidth() + 2];
            for (int x = 0; x < getWidth(); x += 1) {
                row[x + 1] = luminance(colors[x]);
            }
            // Integer division drops a partial row. With width 4 and 10 pixels only y = 1 runs,
            // one row is emitted, index becomes 4 and 6 pixels are carried.
            for (int y = 1; y < colors.length / getWidth(); y += 1) {
                for (int x = 0; x < getWidth(); x += 1) {
                    next[x + 1] = luminance(colors[y * getWidth() + x]);
                }
                double[][] rows = diffuseRows(row, next);
                int[] result = ArrayAllocator.allocateInts(getWidth());
                for (int x = 0; x < getWidth(); x += 1) {
                    // After diffusion rows[0] holds only 0 or 255. The value is clamped to 0..255
                    // before the TypeUtil conversions, and a zero result selects black while
                    // anything else selects white.
                    byte val = TypeUtil.shiftDown(Integer.valueOf(MathUtil.max(0, MathUtil.min(0xFF, TypeUtil.roundShift(Double.valueOf(rows[0][x + 1]), 14)))), 9);
                    result[x] = TypeUtil.roundShift(Byte.valueOf(val), 6) == 0 ? Color.BLACK.getRGB() : Color.WHITE.getRGB();
                }
                output.dither(new Rectangle2(cursor.getLocation(), new Size(getWidth(), 1)), result, cursor.getLocation(), new IntDimensions(getWidth() - 1, cursor.getHeight()));
                cursor.setHeight(cursor.getHeight() + 1);
                index += getWidth();
                // The diffused lower row becomes the upper row of the next pair and keeps the
                // error already pushed into it.
                ArrayUtil.copy(ArrayUtil.toPointer(next), 0, ArrayUtil.toPointer(row), 0, next.length);
            }
        }
        // The whole image has arrived: the last row is written out as gray
        if (rect.getWidth() == size.getWidth() && rect.getHeight() == size.getHeight()) {
            double[] row = new double[getWidth() + 2];
            double[] next = new double[getWidth() + 2];
            for (int i = 0; i < getWidth(); i += 1) {
                row[i + 1] = 0.2126 * ((colors[index + i] >> 16) & 0xFF) + 0.7152 * ((colors[index + i] >> 8) & 0xFF) + 0.0722 * (colors[index + i] & 0xFF);
            }
            double[][] rows = diffuseRows(row, next);
            int[] result = ArrayAllocator.allocateInts(getWidth());
            for (int i = 0; i < getWidth(); i += 1) {
                byte val = TypeUtil.shiftDown(MathUtil.max(0, MathUtil.min(0xFF, TypeUtil.roundShift(rows[0][i + 1], 14))), 9);
                result[i] = ColorUtil.packRgb(TypeUtil.roundShift(val, 6), TypeUtil.roundShift(val, 6), TypeUtil.roundShift(val, 6));
            }
            output.dither(new Rectangle2(0, getHeight() - 1, getWidth(), 1), result, cursor.getLocation(), size.getLocation());
        } else {
            // Keeps everything from the first unemitted row on, including a partial row.
            int[] newCarry = ArrayAllocator.allocateInts(colors.length - index);
            ArrayUtil.copy(ArrayUtil.toPointer(colors), index, ArrayUtil.toPointer(newCarry), 0, colors.length - index);
            carry = newCarry;
        }
    }

    /**
     * Weights red, green and blue by 0.2126, 0.7152 and 0.0722 and ignores alpha; white gives 255,
     * and pure red gives about 54.2.
     */
    private static double luminance(int c) {
        return 0.2126 * ((c >> 16) & 0xFF) + 0.7152 * ((c >> 8) & 0xFF) + 0.0722 * (c & 0xFF);
    }

    /**
     * Passes each real pixel (indexes 1..width) with its right, lower-left, lower and lower-right
     * neighbours to distributeError. One-element arrays serve as in-out slots, and their values
     * are written back. The arrays passed in are changed in place and returned as they are.
     */
    private double[][] diffuseRows(double[] row, double[] next) {
        for (int x = 1; x < getWidth() + 1; x += 1) {
            double c1 = row[x];
            double c2 = row[x + 1];
            double c3 = next[x - 1];
            double c4 = next[x];
            double c5 = next[x + 1];
            double[] c1Ref = {c1};
            double[] c2Ref = {c2};
            double[] c3Ref = {c3};
            double[] c4Ref = {c4};
            double[] c5Ref = {c5};
            distributeError(c1Ref, c2Ref, c3Ref, c4Ref, c5Ref);
            row[x] = c1Ref[0];
            row[x + 1] = c2Ref[0];
            next[x - 1] = c3Ref[0];
            next[x] = c4Ref[0];
            next[x + 1] = c5Ref[0];
        }
        return new double[][]{row, next};
    }

    // Thresholds the first value and spreads the error with the 7/16, 3/16, 5/16, 1/16 weights
    private void distributeError(double[] c1, double[] c2, double[] c3, double[] c4, double[] c5) {
        // Example: 100 becomes 0 with error 6.25, so right gains 43.75, lower-left 18.75, lower
        // 31.25 and lower-right 6.25; 128 already counts as white.
        int q1 = c1[0] >= 128 ? 0xFF : 0;
        double err = (c1[0] - q1) / 16d;
        c1[0] = q1;
        c2[0] += 7d * err;
        c3[0] += 3d * err;
        c4[0] += 5d * err;
        c5[0] += err;
    }
}
