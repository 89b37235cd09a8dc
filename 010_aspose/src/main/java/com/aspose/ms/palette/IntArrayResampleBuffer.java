/*
 * Holds packed ARGB source rows in an int array and computes a kernel-weighted colour around one
 * source pixel. The array is either a ring of recent rows or a whole image set through setSource.
 * pushRows appends pixels at writePos, wraps to 0 when the array is full and records the row
 * number last written. sampleColor walks backwards from writePos to reach rows y1 down to y0, so
 * it depends on writePos and currentRow staying in step.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.awt.Color;

class IntArrayResampleBuffer extends ResampleBuffer {
    private int[] samples;

    /**
     * Index of the next slot to write. Row starts sit at multiples of width as long as only whole
     * rows are pushed.
     */
    private int writePos;
    /**
     * Source row number of the most recently stored row.
     */
    private int currentRow;

    public IntArrayResampleBuffer(int imageWidth, int imageHeight, double[][] kernel) {
        super(imageWidth, imageHeight, kernel);
    }

    /**
     * Treats a whole image as a full buffer by setting writePos to the end and currentRow to the
     * last row. For a 5x4 image, length 20 and currentRow 3, so row 3 is found at 20 - 5 = 15.
     */
    public void setSource(int samples[]) {
        this.samples = samples;
        currentRow = samples.length / width - 1;
        writePos = this.samples.length;
    }

    @Override
    public void allocate(int count) {
        samples = ArrayAllocator.allocate(count);
    }

    @Override
    public void pushRows(int pixels[], int start, final int count, int currentRow) {
        // The wrap is checked only at the start of a call. A single push must therefore fit in the
        // space left before the end of the array.
        if (writePos == samples.length) {
            writePos = 0;
        }
        for (int i = 0; i < count; i++) {
            int pixel = pixels[start++];
            samples[writePos++] = pixel;
        }
        this.currentRow = currentRow;
    }

    @Override
    public Color sampleColor(int px, int py) {
        final int x0 = MathHelper.max(0, px - 3), x1 = MathHelper.min(width - 1, px + 3);
        final int y0 = MathHelper.max(0, py - 3), y1 = MathHelper.min(height - 1, py + 3);

        int idx = writePos;
        // Moves back (currentRow - y1) rows from the write position. Each loop pass then steps
        // back one more row, so the first read lands at the start of row y1.
        idx -= (currentRow - y1) * width;

        double a = 0, b = 0, g = 0, r = 0;
        double w, wAcc = 0;
        for (int y = y1; y >= y0; y--) {
            idx -= width;
            if (idx < 0) {
                // A negative index wraps to the last row slot of the ring.
                idx = samples.length - width;
            }

            for (int x = x0; x <= x1; x++) {
                int pixel;
                byte srcA, srcB, srcG, srcR;
                // Offsets from px and py are shifted by 3 to index the 7x7 kernel, with the x
                // offset first.
                w = kernel[x - px + 3][y - py + 3];

                pixel = samples[x + idx];

                // The byte casts followed by & 0xff give each channel as 0 to 255.
                srcA = (byte) (pixel >> 24);
                srcR = (byte) ((pixel >> 16) & 0xff);
                srcG = (byte) ((pixel >> 8) & 0xff);
                srcB = (byte) ((pixel) & 0xff);

                a += w * (srcA & 0xff);
                r += w * (srcR & 0xff);
                g += w * (srcG & 0xff);
                b += w * (srcB & 0xff);
                wAcc += w;
            }
        }

        // clamp
        int _r, _g, _b, _a;
        // Dividing by wAcc renormalises windows that were clipped at the image edges.
        _r = (int) (r / wAcc + 0.5);
        _g = (int) (g / wAcc + 0.5);
        _b = (int) (b / wAcc + 0.5);
        _a = (int) (a / wAcc + 0.5);

        // Negative kernel weights can push values outside 0 to 255, so each channel is clamped.
        if (_r < 0) {
            _r = 0;
        }
        if (_g < 0) {
            _g = 0;
        }
        if (_b < 0) {
            _b = 0;
        }
        if (_a < 0) {
            _a = 0;
        }

        if (_r > 0xFF) {
            _r = 0xFF;
        }
        if (_g > 0xFF) {
            _g = 0xFF;
        }
        if (_b > 0xFF) {
            _b = 0xFF;
        }
        if (_a > 0xFF) {
            _a = 0xFF;
        }

        return ColorUtils.argb(_a, _r, _g, _b);

    }
}
