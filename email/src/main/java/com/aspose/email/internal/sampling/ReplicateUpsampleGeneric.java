/*
 * Enlarges a component's bytes by pure repetition, for sampling ratios that have no dedicated
 * transform.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.jpeg2.ByteCopier;
import com.aspose.email.internal.jpeg2.FrameHeader;

class ReplicateUpsampleGeneric implements ByteBlockTransform {
    private final FrameHeader component;
    private final int componentIndex;
    private final int width;
    private final int height;

    public ReplicateUpsampleGeneric(FrameHeader frameComponent, int componentIndex, int width, int height) {
        this.component = frameComponent;
        this.componentIndex = componentIndex;
        this.width = width;
        this.height = height;
    }

    @Override
    public final byte[] transform(byte[] data, int width, int height) {
        // Sizes come from the constructor's values, not from the transform arguments; the stored
        // width is divided by the packed high value and the stored height by the packed low value.
        int upsampleWidth = this.width / (component.getPackedHigh() & 255);
        int upsampleHeight = this.height / (component.getPackedLow() & 255);
        // One output row holds scanCount * 8 * upsampleWidth bytes, and the same count serves as
        // the input row stride.
        int rowGroupsInBlock = (component.scanCount * 8 * upsampleWidth);
        int strideIn = rowGroupsInBlock;
        int rowsInBlock = data.length / rowGroupsInBlock;
        byte[] result = new byte[rowGroupsInBlock * rowsInBlock];
        int inPtr = 0;
        for (int i = 0; i < rowsInBlock; i++) {
            int outStart = i * strideIn;
            int curOut = 0;
            int inPtr2 = 0;
            for (int j = 0; j < component.scanCount * 8; j++) {

                // Each of the scanCount * 8 input bytes is repeated packed-high times, so with a
                // factor of 2, bytes a, b become a, a, b, b.
                byte rowSum = data[inPtr + inPtr2++];
                int hSampFactor = component.getPackedHigh() & 255;
                for (int h = hSampFactor; h > 0; h--) {
                    result[outStart + curOut++] = rowSum;
                }
            }
            if (upsampleHeight > 1) {
                for (int v = 1; v < upsampleHeight; v++) {
                    // duplicate the row just written into the following one
                    ByteCopier.copy(result, i * strideIn, result, (i + 1) * strideIn, component.scanCount * 8 * (component.getPackedHigh() & 255));

                    // Advancing i here makes the outer loop skip the rows already filled by
                    // copying.
                    i++;
                }
            }
            inPtr += strideIn;
        }
        return result;
    }
}
