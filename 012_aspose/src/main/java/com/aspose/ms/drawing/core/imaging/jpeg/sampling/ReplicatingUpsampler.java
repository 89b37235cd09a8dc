/*
 * Enlarges a channel by replicating samples: each input sample is written repeatX times along its
 * row, and each built row is copied into the following scaleY - 1 rows. The output has
 * pixels.length * scaleY rows of width pixels[j].length * scaleX, so the row widths and loops
 * assume repeatX copies fill scaleX slots per sample.
 */
package com.aspose.ms.drawing.core.imaging.jpeg.sampling;

import com.aspose.slides.internal.system.ArrayUtil;

class ReplicatingUpsampler implements Upsampler {
    private final int repeatX;
    private final int repeatY;
    private final int scaleX;
    private final int scaleY;

    public ReplicatingUpsampler(int repeatX, int repeatY, int scaleX, int scaleY) {
        this.repeatX = repeatX;
        this.repeatY = repeatY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public short[][] upsample(short[][] pixels) {
        short[][] result = new short[pixels.length * scaleY][];

        // j is the source row; it advances once per group of scaleY output rows.
        int j = 0;
        for (int i = 0; i < pixels.length * scaleY; i++) {
            result[i] = new short[pixels[j].length * scaleX];

            int m = 0;
            for (int k = 0; k < pixels[j].length; k++) {
                short z = pixels[j][k];
                for (int l = repeatX; l > 0; l--)
                    result[i][m++] = z;
            }

            // Each copy fills the next output row from the row just built, and i is advanced
            // inside the loop so the outer loop skips those rows; with 2 input rows and scaleY =
            // 2, output rows 0 and 1 come from input row 0 and rows 2 and 3 from input row 1.
            if (scaleY > 1) {
                for (int k = 1; k < scaleY; k++) {
                    result[i + k] = new short[pixels[j].length * scaleX];
                    ArrayUtil.arraycopy(ArrayUtil.toArrayObject(result[i]), 0,
                            ArrayUtil.toArrayObject(result[i + k]), 0, result[i].length);
                    i++;
                }
            }

            j++;
        }

        return result;
    }
}
