/*
 * Doubles a component in both directions with a triangle filter. It reads the top-left height / 2
 * by width / 2 samples of a width-strided array and writes a full width-by-height result. Each
 * input row produces two output rows, blended 3:1 vertically first with the row above and then
 * with the row below. Each blended row is widened 3:1 horizontally, so every output is a sum with
 * total weight 16, shifted right by 4.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.jpeg2.FrameHeader;

class TriangleUpsampleH2V2 implements ByteBlockTransform {
    private final FrameHeader component;
    private final int componentIndex;
    private final int scanHeight;

    public TriangleUpsampleH2V2(FrameHeader component, int componentIndex, int scanHeight) {
        this.component = component;
        this.componentIndex = componentIndex;
        this.scanHeight = scanHeight;
    }

    @Override
    public final byte[] transform(byte[] data, int width, int height) {
        Debug.assertTrue(width * height == data.length);
        int i;
        int j;
        int k;
        int outPtr = 0;
        int h2v2InRowStride = width >> 1;
        int v2InRowStride = height >> 1;
        byte[] result = new byte[width * height];
        for (i = 0; i < v2InRowStride; i++) {
            for (j = 0; j < 2; j++) {
                int thisRowOffset = i * width;
                int nextRowOffset;
                // the upper output row blends with the row above, the lower one with the row below
                if (j == 0) {
                    if (i == 0) {
                        // At the top and bottom the neighbour is the row itself, so edge rows are
                        // not blended with outside data.
                        nextRowOffset = 0;
                    } else {
                        nextRowOffset = (i - 1) * width;
                    }
                } else {
                    if (i == v2InRowStride - 1) {
                        nextRowOffset = i * width;
                    } else {
                        nextRowOffset = (i + 1) * width;
                    }
                }
                // Output rows are written in sequence, two per input row.
                int curOut = outPtr++ * width;
                int thisColSum = (data[thisRowOffset++] & 0xff) * 3 + (data[nextRowOffset++] & 0xff);
                int nextColSum = (data[thisRowOffset++] & 0xff) * 3 + (data[nextRowOffset++] & 0xff);

                // Column sums hold 3 * this + neighbour, so 100 over 0 gives 300 and (300 * 4 + 8)
                // >> 4 = 75, while a flat 100 stays 100.
                result[curOut++] = (byte) ((thisColSum * 4 + 8) >> 4);
                result[curOut++] = (byte) ((thisColSum * 3 + nextColSum + 7) >> 4);
                int lastColSum = thisColSum;
                thisColSum = nextColSum;
                for (k = 0; k < h2v2InRowStride - 2; k++) {
                    nextColSum = (data[thisRowOffset++] & 0xff) * 3 + (data[nextRowOffset++] & 0xff);
                    // The rounding constants alternate between 8 and 7 for the left and right
                    // output of each pair.
                    result[curOut++] = (byte) ((thisColSum * 3 + lastColSum + 8) >> 4);
                    result[curOut++] = (byte) ((thisColSum * 3 + nextColSum + 7) >> 4);
                    lastColSum = thisColSum;
                    thisColSum = nextColSum;
                }

                result[curOut++] = (byte) ((thisColSum * 3 + lastColSum + 8) >> 4);
                result[curOut] = (byte) ((thisColSum * 4 + 7) >> 4);
            }
        }
        return result;
    }
}
