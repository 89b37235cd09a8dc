/*
 * Converts incoming rows of ARGB pixels to black and white using Floyd-Steinberg error diffusion
 * on Rec. 709 luminance, and sends finished rows to the output sink. Each row's error spills into
 * the row below, so dither buffers pixels in carryOver until at least two full rows are held. It
 * then writes every complete row except the last and keeps the rest for the next call. cursor
 * marks where the next row is written and moves down one row per write. When point reaches the
 * area's bottom-right corner, the held last row is quantized on its own and written as the image's
 * final row.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.Size;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.awt.Color;

class DitheringConverter extends Ditherer {
    private final PixelSink output;
    // Pixels kept back until a following row is available for error diffusion.
    private int[] carryOver;
    /**
     * Output position of the next dithered row; only its y changes, rising by one per row written.
     */
    private Point2 cursor;

    public DitheringConverter(int width, int height, PixelSink output) {
        super(width, height, output);
        this.cursor = new Point2();
        this.output = output;
        this.carryOver = null;
    }

    public PixelSink getOutput() {
        return this.output;
    }

    @Override
    public void dither(Rectangle2 area, int[] row, Point2 origin, Point2 point) {
        int index = 0;
        int[] merged = this.carryOver;
        // Sized for the held pixels followed by the new row, so the buffer reads as consecutive
        // rows of getWidth() pixels.
        int[] mergedArgb = new int[row.length + (this.carryOver != null ? ArrayUtil2.asArray(this.carryOver).length() : 0)];
        if (merged != null) {
            ArrayUtil2.copyArray(ArrayUtil2.asArray(merged), 0, ArrayUtil2.asArray(mergedArgb), 0, ArrayUtil2.asArray(merged).length());
            ArrayUtil2.copyArray(ArrayUtil2.asArray(row), 0, ArrayUtil2.asArray(mergedArgb), ArrayUtil2.asArray(merged).length(), ArrayUtil2.asArray(row).length());
            // With fewer than two full rows and the last point not reached, no row can be finished
            // yet, so everything is kept and nothing is written; e.g. width 100 with 60 held plus
            // 100 new gives 160 < 200.
            if (ArrayUtil2.asArray(mergedArgb).length() < 2 * this.getWidth() && (area.getRight() != point.getX() || area.getBottom() != point.getY())) {
                this.carryOver = mergedArgb;
                return;
            }
        } else {
            ArrayUtil2.copyArray(ArrayUtil2.asArray(row), 0, ArrayUtil2.asArray(mergedArgb), 0, ArrayUtil2.asArray(row).length());
        }
        // A row is dithered only once the row below it is present to receive its diffused error.
        if (ArrayUtil2.asArray(mergedArgb).length() >= 2 * this.getWidth()) {
            // Both rows carry one padding cell at each end, so error spilled left of column 0 or
            // right of the last column lands in cells that are never output.
            double[] currentRow = new double[this.getWidth() + 2];
            double[] errorBuffer = new double[this.getWidth() + 2];
            for (int n = 0; n < this.getWidth(); ++n) {
                currentRow[n + 1] = DitheringConverter.luminance(mergedArgb[n]);
            }
            // Each pass dithers row row2-1 against row row2; the last complete row is not written
            // here and stays for the next call or the final step.
            for (int row2 = 1; row2 < ArrayUtil2.asArray(mergedArgb).length() / this.getWidth(); ++row2) {
                for (int column = 0; column < this.getWidth(); ++column) {
                    errorBuffer[column + 1] = DitheringConverter.luminance(mergedArgb[row2 * this.getWidth() + column]);
                }
                double[][] processed = this.diffuseErrors(currentRow, errorBuffer);
                int[] output = ArrayAllocator.allocate(this.getWidth());
                for (int i = 0; i < this.getWidth(); ++i) {
                    // After quantization the values are 0 or 255, and 255 cast to byte becomes -1,
                    // so only an exact 0 yields black.
                    byte value = (byte) MathHelper.max(0, MathHelper.min(255, (int) processed[0][i + 1]));
                    output[i] = ColorUtils.toArgb(value == 0 ? Color.BLACK : Color.WHITE);
                }
                this.output.writePixels(new Rectangle2(this.cursor.copy(), new Size(this.getWidth(), 1)), output, this.cursor.copy(), new Point2(this.getWidth() - 1, this.cursor.getY()));
                this.cursor.setY(this.cursor.getY() + 1);
                // index counts the pixels already written and marks where the kept remainder
                // begins.
                index += this.getWidth();
                // The lower row, now holding its diffused error, becomes the current row for the
                // next pass.
                ArrayUtil2.copyArray(ArrayUtil2.asArray(errorBuffer), 0, ArrayUtil2.asArray(currentRow), 0, ArrayUtil2.asArray(errorBuffer).length());
            }
        }
        // Unless the area's last point was reached, the unwritten last row and any partial row are
        // kept for the next call.
        if (area.getRight() != point.getX() || area.getBottom() != point.getY()) {
            int[] remainder = new int[mergedArgb.length - index];
            ArrayUtil2.copyArray(ArrayUtil2.asArray(mergedArgb), index, ArrayUtil2.asArray(remainder), 0, ArrayUtil2.asArray(mergedArgb).length() - index);
            this.carryOver = remainder;
            return;
        }
        // Final row: with no row below, errorBuffer stays zero and only the right-ward diffusion
        // along the row affects the output.
        double[] currentRow = new double[this.getWidth() + 2];
        double[] errorBuffer = new double[this.getWidth() + 2];
        for (int n = 0; n < this.getWidth(); ++n) {
            int pixel = mergedArgb[index + n];
            currentRow[n + 1] = 0.2126 * (double) (pixel >> 16 & 0xFF) + 0.7152 * (double) (pixel >> 8 & 0xFF) + 0.0722 * (double) (pixel & 0xFF);
        }
        double[][] processed = this.diffuseErrors(currentRow, errorBuffer);
        int[] output = ArrayAllocator.allocate(this.getWidth());
        for (int i = 0; i < this.getWidth(); ++i) {
            byte value = (byte) MathHelper.max(0, MathHelper.min(255, (int) processed[0][i + 1]));
            // The quantized value is written as a gray with equal channels; value & 0xFF turns the
            // byte -1 back into 255.
            output[i] = ColorUtils.toArgb(ColorUtils.rgb(value & 0xFF, value & 0xFF, value & 0xFF));
        }
        // This row goes to the image's last row, not to the cursor's row.
        this.output.writePixels(new Rectangle2(0, this.getHeight() - 1, this.getWidth(), 1), output, this.cursor.copy(), point.copy());
    }

    /**
     * Applies the Rec. 709 luma weights to the red, green and blue bytes and ignores alpha; e.g.
     * 0xFFFFFFFF gives 255 and 0xFFFF0000 gives 54.213.
     */
    private static double luminance(int argb) {
        return 0.2126 * (double) (argb >> 16 & 0xFF) + 0.7152 * (double) (argb >> 8 & 0xFF) + 0.0722 * (double) (argb & 0xFF);
    }

    // Floyd-Steinberg error diffusion of one row into itself and the row below.
    private double[][] diffuseErrors(double[] currentRow, double[] errorBuffer) {
        // Walks columns 1..width from left to right, so each pixel already holds the error pushed
        // from its left neighbour before it is quantized. Both arrays change in place and are
        // returned as the pair.
        for (int i = 1; i < this.getWidth() + 1; ++i) {
            double current = currentRow[i];
            double right = currentRow[i + 1];
            double belowLeft = errorBuffer[i - 1];
            double below = errorBuffer[i];
            double belowRight = errorBuffer[i + 1];
            // Single-element arrays let quantizePixel update each of the five neighbour values it
            // receives.
            double[] currentBox = new double[]{current};
            double[] rightBox = new double[]{right};
            double[] belowLeftBox = new double[]{belowLeft};
            double[] belowBox = new double[]{below};
            double[] belowRightBox = new double[]{belowRight};
            this.quantizePixel(currentBox, rightBox, belowLeftBox, belowBox, belowRightBox);
            current = currentBox[0];
            right = rightBox[0];
            belowLeft = belowLeftBox[0];
            below = belowBox[0];
            belowRight = belowRightBox[0];
            currentRow[i] = current;
            currentRow[i + 1] = right;
            errorBuffer[i - 1] = belowLeft;
            errorBuffer[i] = below;
            errorBuffer[i + 1] = belowRight;
        }
        return new double[][]{currentRow, errorBuffer};
    }

    /**
     * Thresholds at 128 and splits the error into sixteenths: 7 to the right, 3 below-left, 5
     * below and 1 below-right. For example, current 100 becomes 0 with an error unit of 6.25,
     * adding 43.75, 18.75, 31.25 and 6.25.
     */
    private void quantizePixel(double[] current, double[] right, double[] belowLeft, double[] below, double[] belowRight) {
        double newValue = current[0] >= 128.0 ? 255.0 : 0.0;
        double error = (current[0] - newValue) / 16.0;
        current[0] = newValue;
        right[0] = right[0] + 7.0 * error;
        belowLeft[0] = belowLeft[0] + 3.0 * error;
        below[0] = below[0] + 5.0 * error;
        belowRight[0] = belowRight[0] + error;
    }
}
