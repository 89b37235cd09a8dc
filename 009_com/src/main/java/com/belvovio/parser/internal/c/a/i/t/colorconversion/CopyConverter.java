/*
 * Passes pixel bytes through unchanged: packed data is copied as one block, and planar data is
 * interleaved channel by channel straight into the output.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.graphics.Rectangle2;

public class CopyConverter extends ColorConverter {
    public CopyConverter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] convertedLine, int outputDataOffset, int outputLineBytes) {
        // Makes one contiguous copy of outputLineBytes * height bytes, so source rows must lie
        // outputLineBytes apart.
        System.arraycopy(data, sourceOffset, convertedLine, outputDataOffset, outputLineBytes * height);
    }

    @Override
    protected void copyPlanarRows(Rectangle2 intersected, byte[][] data, int inputOffset, int horizOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes, int planeSize) {
        // Writes from index 0 of outputData, row by row over the clipped rectangle in absolute
        // coordinates, one byte per channel per pixel.
        int k = 0;
        int colorComponents = this.destPixelFormat.getChannelCount();
        int bottom = intersected.getBottom();
        int right = intersected.getRight();
        int left = intersected.getLeft();

        for (int y = intersected.getTop(); y < bottom; ++y) {
            int heightOffset = y * planeSize;

            for (int x = left; x < right; ++x) {
                for (int nColorComponent = 0; nColorComponent < colorComponents; ++nColorComponent) {
                    outputData[k++] = data[nColorComponent][heightOffset + x];
                }
            }
        }

    }
}
