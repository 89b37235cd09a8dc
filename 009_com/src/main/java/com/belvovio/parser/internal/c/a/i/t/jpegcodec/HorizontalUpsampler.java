/*
 * Widens one component's sample plane to twice its width by writing each sample into two adjacent
 * positions, then replaces that component's array in samples[0].
 */
package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

import com.belvovio.parser.internal.c.a.i.t.frame.FrameComponent;

/** Doubles each sample of a component horizontally. */
public class HorizontalUpsampler implements Upsampler {
    private final FrameComponent component;
    private final int componentIndex;

    public HorizontalUpsampler(FrameComponent component, int componentIndex) {
        this.component = component;
        this.componentIndex = componentIndex;
    }

    @Override
    public void upsample(byte[][][] samples) {
        // Source rows are read with this same doubled stride, but only the first blocksPerLine*8
        // samples of each; e.g. blocksPerLine 2 reads 16 samples per row and writes 32.
        int rowSize = this.component.blocksPerLine * 8 * 2;
        int newHeight = samples[0][this.componentIndex].length / rowSize;
        byte[] newColor = new byte[rowSize * newHeight];
        int oldY = 0;

        for (int newY = 0; newY < newHeight; ++newY) {
            int newX = 0;

            for (int oldX = 0; oldX < this.component.blocksPerLine * 8; ++oldX) {
                byte pixel = samples[0][this.componentIndex][rowSize * oldY + oldX];
                newColor[rowSize * newY + newX] = pixel;
                newColor[rowSize * newY + newX + 1] = pixel;
                newX += 2;
            }

            ++oldY;
        }

        samples[0][this.componentIndex] = newColor;
    }
}
