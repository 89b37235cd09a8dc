/*
 * Doubles rows horizontally with a triangle filter. Each input sample yields two outputs, weighted
 * three quarters toward itself and one quarter toward the neighbour on that side, and the edge
 * samples are copied through.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.jpeg2.FrameHeader;

class TriangleUpsampleH2V1 implements ByteBlockTransform {
    private final int componentIndex;
    private final FrameHeader component;
    private final int scanHeight;

    public TriangleUpsampleH2V1(FrameHeader frameComponent, int componentIndex, int scanHeight) {
        this.component = frameComponent;
        this.componentIndex = componentIndex;
        this.scanHeight = scanHeight;
    }

    @Override
    public final byte[] transform(byte[] data, int width, int height) {
        Debug.assertTrue(width * height == data.length);
        int i;
        int j;
        int h2v1InRowStride = width >> 1;
        int rowsInBlock = height;
        byte[] result = new byte[width * height];
        int outPtr = 0;
        // The j == 1 pass redoes the row below (or the last row again), and the next i recomputes
        // that row identically with j == 0.
        for (i = 0; i < rowsInBlock; i++) {
            for (j = 0; j < 2; j++) {
                int inPtr;
                if (j == 0) {
                    inPtr = i * width;
                } else {
                    if (i == rowsInBlock - 1) {
                        inPtr = i * width;
                    } else {
                        inPtr = (i + 1) * width;
                    }
                }
                // Output is written at the input row's own offset, reading that row's left width /
                // 2 samples.
                outPtr = inPtr;
                int invalue = data[inPtr++] & 0xff;

                result[outPtr++] = (byte) invalue;
                // At the edges, width 4 with samples 0, 100 gives 0, (0+100+2)>>2 = 25, then
                // (300+0+1)>>2 = 75, then 100.
                result[outPtr++] = (byte) (((invalue * 3) + (data[inPtr] & 0xff) + 2) >> 2);
                // each output pair weights the current sample 3/4 and a neighbour 1/4
                for (int k = 0; k < h2v1InRowStride - 2; k++) {
                    int curValue = (data[inPtr++] & 0xff) * 3;
                    // Rounding adds 1 toward the left neighbour and 2 toward the right,
                    // alternating across outputs.
                    result[outPtr++] = (byte) ((curValue + (data[inPtr - 2] & 0xff) + 1) >> 2);
                    result[outPtr++] = (byte) ((curValue + (data[inPtr] & 0xff) + 2) >> 2);
                }
                invalue = data[inPtr] & 0xff;

                result[outPtr++] = (byte) (((invalue * 3) + (data[inPtr - 1] & 0xff) + 1) >> 2);
                result[outPtr] = (byte) invalue;
            }
        }
        return result;
    }
}
