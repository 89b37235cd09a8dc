/*
 * Doubles each row horizontally, writing each of the first width / 2 input samples twice into a
 * new width-by-height array.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.jpeg2.FrameHeader;

class ReplicateUpsampleH2V1 implements ByteBlockTransform {
    private final FrameHeader component;
    private final int componentIndex;

    public ReplicateUpsampleH2V1(FrameHeader frameComponent, int componentIndex) {
        this.component = frameComponent;
        this.componentIndex = componentIndex;
    }

    @Override
    public final byte[] transform(byte[] scanRowData, int width, int height) {
        // With an odd width, the last column of each row stays zero.
        byte[] result = new byte[width * height];
        for (int row = 0; row < height; row++) {
            int outPtr = 0;
            // Input and output share the same row offset, so only the left half of each input row
            // is read; a, b, x, x becomes a, a, b, b.
            int rowStart = width * row;
            // each sample of the left half is written twice
            for (int i = 0; i < width >> 1; i++) {
                byte invalue = scanRowData[rowStart + i];
                result[rowStart + outPtr] = invalue;
                result[rowStart + outPtr + 1] = invalue;
                outPtr += 2;
            }
        }
        return result;
    }
}
