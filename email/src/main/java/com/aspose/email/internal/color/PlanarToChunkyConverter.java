/*
 * Interleaves separate channel planes into one buffer, writing each pixel's channels in plane
 * order for the pixels inside a rectangle.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.drawing.Rectangle;

/**
 * Converts planar data to a chunky buffer.
 */
public class PlanarToChunkyConverter extends ColorConverterBase {

    @Override
    protected void convertData(byte[] source, int indexSource, int startBit, int strideWidth, int rows,
            byte[] result, int indexResult, int resultStrideWidth) {

    }

    @Override
    protected void convertPlanar(Rectangle rectangle, byte[][] planarData, int indexSource, int startBit,
            int strideWidth, int rows, byte[] result, int indexResult, int resultStrideWidth, int bytesPerLine) {
        int destiationIndex = 0;
        int channelCount = sourceModel.getChannelCount();
        // Row bytes in each plane start at row * bytesPerLine, and output is written contiguously
        // from index 0 with no gap between rows. Example: three channels with left 1 and right 3
        // on one row write planes 0, 1, 2 at column 1, then again at column 2, six bytes in all.
        for (int row = rectangle.getTop(); row < rectangle.getBottom(); row++) {
            int rowBase = row * bytesPerLine;
            int startIndex = rowBase;
            for (int column = rectangle.getLeft(); column < rectangle.getRight(); column++) {
                for (int channel = 0; channel < channelCount; channel++) {
                    result[destiationIndex++] = planarData[channel][startIndex + column];
                }
            }
        }
    }
}
