package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

import com.belvovio.parser.internal.shared.lib.imaging.core.frame.ArrayHelper;
import com.belvovio.parser.internal.c.a.i.t.frame.FrameComponent;

/** Replicates component samples horizontally and copies rows vertically. */
public class GenericUpsampler implements Upsampler {
    private final FrameComponent component;
    private final int horizontalFactor;
    private final int componentIndex;
    private final int verticalFactor;

    public GenericUpsampler(FrameComponent component, int componentIndex, int horizontalFactor, int verticalFactor) {
        this.component = component;
        this.componentIndex = componentIndex;
        this.horizontalFactor = horizontalFactor;
        this.verticalFactor = verticalFactor;
    }

    @Override
    public void upsample(byte[][][] samples) {
        // These use integer division, and a component sampling of 0 throws ArithmeticException.
        int vertRate = this.verticalFactor / (this.component.getVerticalSampling() & 255);
        int horzRate = this.horizontalFactor / (this.component.getHorizontalSampling() & 255);
        // rowLength and newRowLength are equal, so source and result share one row stride.
        int rowLength = this.component.blocksPerLine * horzRate * 8;
        int newRowLength = this.component.blocksPerLine * horzRate * 8;
        int newHeight = samples[0][this.componentIndex].length / newRowLength;
        byte[] newColor = new byte[newRowLength * newHeight];
        int y = 0;

        for (int y2 = 0; y2 < newHeight; ++y2) {
            int x2 = 0;

            for (int xx = 0; xx < this.component.blocksPerLine * 8; ++xx) {
                byte pixel = samples[0][this.componentIndex][y * rowLength + xx];

                // The repeat count is the horizontal rate of the frame over the component.
                for (int copy = horzRate; copy > 0; --copy) {
                    newColor[y2 * newRowLength + x2] = pixel;
                    ++x2;
                }
            }

            // The inner loop also advances y2, so one source row fills vertRate result rows.
            // For example, with vertRate 2 each row is copied once into the next while y
            // moves by one.
            if (vertRate > 1) {
                for (int p = 1; p < vertRate; ++p) {
                    ArrayHelper.copy(newColor, y2 * newRowLength, newColor, (y2 + 1) * newRowLength, this.component.blocksPerLine * 8 * horzRate);
                    ++y2;
                }
            }

            ++y;
        }

        samples[0][this.componentIndex] = newColor;
    }
}
