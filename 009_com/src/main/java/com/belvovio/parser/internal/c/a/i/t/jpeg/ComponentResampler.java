/*
 * Moves pixel data between interleaved bytes and separate component planes. decodeComponents
 * copies each component of an area into a padded scratch plane, reduces samples below 8 bits, then
 * lets decodeComponent either copy the plane or box-average it down to the component's sampling
 * factors. composeComponents goes the other way, interleaving the planes into one buffer with
 * nearest-sample upscaling. Both read factors from DecodeParams, so computeScales must have run
 * first.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.buffer.ByteRectBuffer;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.core.lib.imaging.impl.sampling.SamplingMath;

public final class ComponentResampler extends ContextHolder {
    /**
     * Returns one new buffer per component, which the caller must dispose. The single scratch
     * plane is rewritten for every component and disposed in the finally block. Results never
     * point into it, because both branches of decodeComponent allocate their own buffer.
     */
    public final ByteRectBuffer[] decodeComponents(ByteBuffer2 source, int offset, DecodeParams params, Rectangle2 area) {
        int componentCount = params.getComponentCount();
        int paddedWidth = SamplingMath.alignSize(area.getWidth(), params.getMaxHorizontalFactor() & 255);
        int paddedHeight = SamplingMath.alignSize(area.getHeight(), params.getMaxVerticalFactor() & 255);
        ByteRectBuffer plane = getContext().allocateSignedByteBuffer((long) paddedWidth * paddedHeight);
        try {
            int length = plane.getLength();
            ByteRectBuffer[] byteRectBufferArr = new ByteRectBuffer[componentCount];
            // The source is interleaved, with componentCount bytes per pixel and params.getWidth()
            // pixels per row. Example: width 100, 3 components and an area at left 10, top 2, with
            // offset 0, give start (2*100+10)*3 = 630.
            int start = offset + (area.getTop() * params.getWidth() + area.getLeft()) * componentCount;
            // After one area row the index has advanced areaWidth*componentCount bytes, and
            // rowSkip adds the rest of the image row. With width 100, area width 40 and 3
            // components that is 120 + 180 = 300 bytes, exactly one image row.
            int rowSkip = (params.getWidth() - area.getWidth()) * componentCount;
            for (int component = 0; component < componentCount; component++) {
                int sourceIndex = start + component;
                int targetIndex = 0;
                for (int y = 0; y < area.getHeight(); y++) {
                    for (int x = 0; x < area.getWidth(); x++) {
                        plane.setByte(targetIndex++, source.getByte(sourceIndex));
                        sourceIndex += componentCount;
                    }
                    // the last pixel of the row fills the padding on the right
                    byte last = plane.getByte(targetIndex - 1);
                    for (int x = area.getWidth(); x < paddedWidth; x++) {
                        plane.setByte(targetIndex++, last);
                    }
                    sourceIndex += rowSkip;
                }
                // the last row fills the padding at the bottom
                int lastRow = (area.getHeight() - 1) * paddedWidth;
                int rowOffset = lastRow + paddedWidth;
                for (int y = area.getHeight(); y < paddedHeight; y++) {
                    ByteRectBuffer.copyRange(plane, lastRow, plane, rowOffset, paddedWidth);
                    rowOffset += paddedWidth;
                }
                // Samples are reduced in place before downsampling. Mode 0 shifts right, so at
                // depth 6, 255 >> 2 = 63. Mode 1 keeps the low bits, so at depth 6 the mask 63
                // turns 255 into 63 and 128 into 0. Any other mode throws.
                if (params.getBitDepth() < 8) {
                    switch (params.getShiftMode()) {
                        case 0: {
                            int shift = 8 - params.getBitDepth();
                            for (int j = 0; j < length; j++) {
                                plane.setByte(j, (byte) ((plane.getByte(j) & 255) >> shift));
                            }
                            break;
                        }
                        case 1: {
                            int mask = (1 << params.getBitDepth()) - 1;
                            for (int j = 0; j < length; j++) {
                                plane.setByte(j, (byte) (plane.getByte(j) & 255 & mask));
                            }
                            break;
                        }
                        default:
                            throw new ArgumentOutOfRangeException2();
                    }
                }
                byteRectBufferArr[component] = decodeComponent(plane, paddedWidth, paddedHeight, component, params);
            }
            return byteRectBufferArr;
        } finally {
            if (plane != null) {
                plane.dispose();
            }
        }
    }

    /**
     * Builds an interleaved buffer of width*componentCount bytes by height rows. For each
     * component, every output pixel reads the plane sample at row y/stepY and column x/stepX. A
     * subsampled value is therefore repeated over its stepX by stepY cell.
     */
    public final ByteRectBuffer composeComponents(ByteRectBuffer[] components, DecodeParams params, Rectangle2 area) {
        int componentCount = params.getComponentCount();
        int height = area.getHeight();
        int width = area.getWidth();
        ByteRectBuffer allocateRectBuffer = getContext().allocateRectBuffer(new Rectangle2(Point2.getEmpty(), new Size2(width * componentCount, height)));
        int[] stepX = new int[componentCount];
        int[] stepY = new int[componentCount];
        int[] rowLengths = new int[componentCount];
        byte[] horizontalFactors = params.getHorizontalFactors();
        for (int i = 0; i < componentCount; i++) {
            // Factors are read as unsigned bytes. With maximum 2 and factor 1, stepY is 2, so
            // output rows 0 and 1 read plane row 0 and rows 2 and 3 read plane row 1.
            stepX[i] = (params.getMaxHorizontalFactor() & 255) / (horizontalFactors[i] & 255);
            stepY[i] = (params.getMaxVerticalFactor() & 255) / (params.getVerticalFactors()[i] & 255);
            // Example: maximum 2, factor 1, width 15 gives step 2 and row length 8, so pixel x =
            // 13 reads column 6.
            // A full-resolution plane keeps the padded row width from decodeComponents.
            rowLengths[i] = horizontalFactors[i] == params.getMaxHorizontalFactor() && params.getVerticalFactors()[i] == params.getMaxVerticalFactor()
                    ? SamplingMath.alignSize(width, params.getMaxHorizontalFactor() & 255)
                    : SamplingMath.divideRoundUp((horizontalFactors[i] & 255) * width, params.getMaxHorizontalFactor() & 255);
        }
        for (int y = 0; y < height; y++) {
            int rowStart = y * width;
            for (int x = 0; x < width; x++) {
                int pixelIndex = (rowStart + x) * componentCount;
                for (int c = 0; c < componentCount; c++) {
                    allocateRectBuffer.setByte(pixelIndex + c, components[c].getByteStorage().getByte((y / stepY[c] * rowLengths[c]) + (x / stepX[c])));
                }
            }
        }
        return allocateRectBuffer;
    }

    // Copies the plane as is, or averages it down to the component's sampling factors.
    private ByteRectBuffer decodeComponent(ByteBuffer2 plane, int planeWidth, int planeHeight, int component, DecodeParams params) {
        ByteRectBuffer result;
        if (params.getHorizontalFactors()[component] == params.getMaxHorizontalFactor() && params.getVerticalFactors()[component] == params.getMaxVerticalFactor()) {
            result = getContext().allocateSignedByteBuffer(plane.getLength());
            ByteRectBuffer.copy(plane, result, plane.getMaxLength());
        } else {
            // The output size scales the padded plane by factor over maximum. A 16-column plane
            // with factor 1 and maximum 2 gives 8 columns.
            int width = planeWidth * (params.getHorizontalFactors()[component] & 255) / (params.getMaxHorizontalFactor() & 255);
            int height = planeHeight * (params.getVerticalFactors()[component] & 255) / (params.getMaxVerticalFactor() & 255);
            result = getContext().allocateSignedByteBuffer((long) width * height);
            int stepX = (params.getMaxHorizontalFactor() & 255) / (params.getHorizontalFactors()[component] & 255);
            int stepY = (params.getMaxVerticalFactor() & 255) / (params.getVerticalFactors()[component] & 255);
            int cellSize = stepX * stepY;
            int targetIndex = 0;
            int[] verticalScales = params.getVerticalScales();
            int[] horizontalScales = params.getHorizontalScales();
            // The loop counts come from the scales that computeScales derives from the whole image
            // size, not from the plane. Each output row holds horizontalScales[component] samples.
            // composeComponents reads rows of divideRoundUp(factor*width, max), which equals this
            // count when the area width is the image width.
            for (int y = 0; y < verticalScales[component]; y++) {
                int rowStart = y * stepY * planeWidth;
                for (int x = 0; x < horizontalScales[component]; x++) {
                    int sum = 0;
                    // index starts at the top-left plane sample of the cell, and adding planeWidth
                    // after each inner row moves it down one plane row.
                    int index = rowStart + x * stepX;
                    for (int dy = 0; dy < stepY; dy++) {
                        for (int dx = 0; dx < stepX; dx++) {
                            sum += plane.getByte(index + dx) & 255;
                        }
                        index += planeWidth;
                    }
                    // Integer division truncates. A 2 by 2 cell of 10, 20, 30 and 41 sums to 101
                    // and stores 25.
                    int average = sum / cellSize;
                    result.setByte(targetIndex++, (byte) average);
                }
            }
        }
        return result;
    }
}
