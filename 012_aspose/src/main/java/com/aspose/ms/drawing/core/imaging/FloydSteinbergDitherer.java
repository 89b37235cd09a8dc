/*
 * Reduces streamed pixel chunks to palette colours with Floyd–Steinberg error diffusion on each
 * RGB channel, sending one finished row at a time to output. Each call joins the carry buffer to
 * the new pixels and walks pairs of adjacent rows. diffuseRow quantizes the upper row and pushes
 * its error right and into the row below; the upper row is emitted, and the lower one becomes the
 * next upper row. The last diffused row and any partial row go back into carry, so error crosses
 * calls and chunks must come in row order.
 */
package com.aspose.ms.drawing.core.imaging;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.drawing.core.ColorUtil;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.PaletteFactory;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.Size;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException2;
import com.aspose.slides.internal.system.ArrayUtil;
import com.aspose.slides.internal.system.MathUtil;
import com.aspose.slides.internal.lang.TypeUtil;

class FloydSteinbergDitherer extends Ditherer {
    private final PixelSink output;
    /**
     * Pixels not yet emitted, starting at a row boundary; null before the first call.
     */
    private int[] carry;
    /**
     * Its height counts emitted rows and grows by one per row.
     */
    private IntDimensions cursor = new IntDimensions();
    private final ImageSource palette;

    public FloydSteinbergDitherer(int width, int height, int bitsPerPixel, ImageSource palette, PixelSink output, boolean useTransparency, int transparentColor, int replacementColor) {
        super(width, height, output, useTransparency, transparentColor, replacementColor);
        this.output = output;
        // Without a palette, one is built from bitsPerPixel, which must then be 1, 4 or 8. When a
        // palette is given, the depth is not checked.
        if (palette == null) {
            switch (bitsPerPixel) {
                case 1:
                    this.palette = PaletteFactory.createMonochrome();
                    break;
                case 4:
                    this.palette = PaletteFactory.create4Bit(false);
                    break;
                case 8:
                    this.palette = PaletteFactory.create8Bit(false);
                    break;
                default:
                    throw new ArgumentOutOfRangeException2("bits");
            }
        } else {
            this.palette = palette;
        }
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
            // There are fewer than two rows and this is not the final call (the one whose rect
            // equals size), so the buffer waits for more pixels.
            if (colors.length < getWidth() * 2 && (rect.getWidth() != size.getWidth() || rect.getHeight() != size.getHeight())) {
                carry = colors;
                return;
            }
        } else {
            ArrayUtil.copy(ArrayUtil.toPointer(pixels), 0, ArrayUtil.toPointer(colors), 0, pixels.length);
        }
        // Needs at least two rows. With width 10, exactly 20 pixels emit the first row and carry
        // the second.
        if (colors.length >= getWidth() * 2) {
            int[] row = ArrayAllocator.allocateInts(this.getWidth() + 2);
            int[] next = ArrayAllocator.allocateInts(this.getWidth() + 2);
            ArrayUtil.copy(ArrayUtil.toPointer(colors), 0, ArrayUtil.toPointer(row), 1, this.getWidth());
            // Padding slots take replacementColor so edge pixels have neighbours to receive error.
            row[0] = replacementColor;
            row[getWidth() + 1] = replacementColor;
            index = getWidth();
            // Runs once for each complete row after the first; a trailing partial row ends the
            // loop untouched.
            while (index + getWidth() <= colors.length) {
                ArrayUtil.copy(ArrayUtil.toPointer(colors), index, ArrayUtil.toPointer(next), 1, this.getWidth());
                next[getWidth() + 1] = replacementColor;
                next[0] = replacementColor;
                int[][] rows = diffuseRow(row, next);
                int[] output = ArrayAllocator.allocateInts(getWidth());
                ArrayUtil.copy(ArrayUtil.toPointer(rows[0]), 1, ArrayUtil.toPointer(output), 0, getWidth());
                // The local array named output shadows the field, so the sink is reached through
                // this.output.
                this.output.dither(new Rectangle2(cursor.getLocation(), new Size(getWidth(), 1)), output, cursor.getLocation(), new IntDimensions(getWidth() - 1, cursor.getHeight()));
                cursor.setHeight(cursor.getHeight() + 1);
                index += getWidth();
                // The lower row, already carrying diffused error, becomes the upper row of the
                // next pair.
                ArrayUtil.copy(ArrayUtil.toPointer(rows[1]), 0, ArrayUtil.toPointer(row), 0, next.length);
            }
            // The last lower row was never emitted. Its diffused pixels overwrite the raw ones in
            // colors at index - width, so the carry keeps the error.
            int[] newCarry = ArrayAllocator.allocateInts(this.getWidth());
            ArrayUtil.copy(ArrayUtil.toPointer(row), 1, ArrayUtil.toPointer(newCarry), 0, newCarry.length);
            index -= getWidth();
            ArrayUtil.copy(ArrayUtil.toPointer(newCarry), 0, ArrayUtil.toPointer(colors), index, newCarry.length);
        }
        // From index on: with no full pair this is the whole buffer; otherwise it is the diffused
        // last row plus any partial row. Width 4 with 10 pixels emits row 0 and carries 6.
        int[] newCarry = ArrayAllocator.allocateInts(colors.length - index);
        ArrayUtil.copy(ArrayUtil.toPointer(colors), index, ArrayUtil.toPointer(newCarry), 0, colors.length - index);
        carry = newCarry;
    }

    // Quantizes each pixel of the row and spreads the error to its neighbours with the 7/16, 3/16, 5/16, 1/16 weights
    private int[][] diffuseRow(int[] row, int[] next) {
        for (int x = 1; x < getWidth() + 1; x += 1) {
            int c1 = row[x];
            int c2 = row[x + 1];
            int c3 = next[x - 1];
            int c4 = next[x];
            int c5 = next[x + 1];
            // With transparency on, the step is skipped when the pixel or any of its four
            // neighbours is the key colour. As a result, key pixels are never quantized and never
            // give or take error.
            if (!useTransparency || (c1 != transparentColor && c2 != transparentColor && c3 != transparentColor && c4 != transparentColor && c5 != transparentColor)) {
                // The palette entry replaces c1. Each channel error is the difference of the
                // ColorUtil quantize values divided by 16: a difference of -55 gives -3.4375 and
                // lowers the right neighbour's channel by about 24.
                int q1 = palette.colorAt(palette.indexOf(c1));
                q1 = applyTransparency(q1);
                double errRed = (ColorUtil.quantizeRed(c1) - ColorUtil.quantizeRed(q1)) / 16d;
                double errGreen = (ColorUtil.quantizeGreen(c1) - ColorUtil.quantizeGreen(q1)) / 16d;
                double errBlue = (ColorUtil.quantizeBlue(c1) - ColorUtil.quantizeBlue(q1)) / 16d;
                row[x] = q1;
                byte red, green, blue;
                int int_c = c2;
                // Neighbour channels are read from bits 16-23, 8-15 and 0-7 and shifted by their
                // weighted error. clampToByte limits them to 0..255 before repacking.
                red = clampToByte(TypeUtil.roundShift(((int_c >> 16) & 0xFF) + 7d * errRed, 14));
                green = clampToByte(TypeUtil.roundShift(((int_c >> 8) & 0xFF) + 7d * errGreen, 14));
                blue = clampToByte(TypeUtil.roundShift((int_c & 0xFF) + 7d * errBlue, 14));
                // Every written colour passes through applyTransparency, so diffusion never
                // produces the key colour.
                row[x + 1] = applyTransparency(ColorUtil.packRgb(TypeUtil.roundShift(red, 6), TypeUtil.roundShift(green, 6), TypeUtil.roundShift(blue, 6)));
                int_c = c3;
                red = clampToByte(TypeUtil.roundShift(((int_c >> 16) & 0xFF) + 3d * errRed, 14));
                green = clampToByte(TypeUtil.roundShift(((int_c >> 8) & 0xFF) + 3d * errGreen, 14));
                blue = clampToByte(TypeUtil.roundShift((int_c & 0xFF) + 3d * errBlue, 14));
                next[x - 1] = applyTransparency(ColorUtil.packRgb(TypeUtil.roundShift(red, 6), TypeUtil.roundShift(green, 6), TypeUtil.roundShift(blue, 6)));
                int_c = c4;
                red = clampToByte(TypeUtil.roundShift(((int_c >> 16) & 0xFF) + 5d * errRed, 14));
                green = clampToByte(TypeUtil.roundShift(((int_c >> 8) & 0xFF) + 5d * errGreen, 14));
                blue = clampToByte(TypeUtil.roundShift((int_c & 0xFF) + 5d * errBlue, 14));
                next[x] = applyTransparency(ColorUtil.packRgb(TypeUtil.roundShift(red, 6), TypeUtil.roundShift(green, 6), TypeUtil.roundShift(blue, 6)));
                int_c = c5;
                red = clampToByte(TypeUtil.roundShift(((int_c >> 16) & 0xFF) + errRed, 14));
                green = clampToByte(TypeUtil.roundShift(((int_c >> 8) & 0xFF) + errGreen, 14));
                blue = clampToByte(TypeUtil.roundShift((int_c & 0xFF) + errBlue, 14));
                next[x + 1] = applyTransparency(ColorUtil.packRgb(TypeUtil.roundShift(red, 6), TypeUtil.roundShift(green, 6), TypeUtil.roundShift(blue, 6)));
            }
        }
        return new int[][]{row, next};
    }

    /**
     * Swaps the key colour for replacementColor only while useTransparency is on.
     */
    private int applyTransparency(int c) {
        if (useTransparency && c == transparentColor) {
            c = replacementColor;
        }
        return c;
    }

    /**
     * Clamps to 0..255 before TypeUtil.shiftDown narrows the value to a byte.
     */
    private byte clampToByte(int val) {
        return TypeUtil.shiftDown(MathUtil.max(0, MathUtil.min(0xFF, val)), 9);
    }
}
