/*
 * Holds an image's dimensions, counts and two per-pixel byte planes. computeScaledPlanes turns the
 * plane values into coordinates scaled to the width and height, and records each plane's maximum.
 * The planes and pixelCount must be set before that call, because it reads pixelCount entries from
 * both arrays.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels2;

import com.belvovio.parser.internal.core.shared.system.internal.math.IntMath;

public class ImageHeaderInfo {
    private int width;
    private int height;
    private int bitDepth;
    private int stride;
    private int pixelCount;
    private int rowIndex;
    private int colorCount;
    private RawChunk scanLine;
    /**
     * Starts at zero and has no setter, so getChannels always returns 0.
     */
    private int channels = 0;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int getStride() {
        return stride;
    }

    public final void setStride(int value) {
        stride = value;
    }

    private byte[] redPlane;

    public final int getBitDepth() {
        return bitDepth;
    }

    public final void setBitDepth(int value) {
        bitDepth = value;
    }

    public final int getPixelCount() {
        return pixelCount;
    }

    public final void setPixelCount(int value) {
        pixelCount = value;
    }

    public final int getRowIndex() {
        return rowIndex;
    }

    public final void setRowIndex(int value) {
        rowIndex = value;
    }

    public final int getColorCount() {
        return colorCount;
    }

    public final void setColorCount(int value) {
        colorCount = value;
    }

    public final RawChunk getScanLine() {
        return scanLine;
    }

    public final void setScanLine(RawChunk value) {
        scanLine = value;
    }

    public final int getChannels() {
        return channels;
    }

    public final byte[] getRedPlane() {
        return redPlane;
    }

    public final void setRedPlane(byte[] value) {
        redPlane = value;
    }

    private byte[] greenPlane;

    public final byte[] getGreenPlane() {
        return greenPlane;
    }

    public final void setGreenPlane(byte[] value) {
        greenPlane = value;
    }

    /**
     * Holds the largest red value as a Java byte, so a maximum of 200 reads back from getMaxRed as
     * -56; mask it with 0xFF to recover 200.
     */
    private byte MaxRed;

    public final byte getMaxRed() {
        return MaxRed;
    }

    public final void setMaxRed(byte value) {
        MaxRed = value;
    }

    public byte MaxGreen;

    public final byte getMaxGreen() {
        return MaxGreen;
    }

    public final void setMaxGreen(byte value) {
        MaxGreen = value;
    }

    private int[] redScaled;

    public final int[] getRedScaled() {
        return redScaled;
    }

    public final void setRedScaled(int[] value) {
        redScaled = value;
    }

    private int[] greenScaled;

    public final int[] getGreenScaled() {
        return greenScaled;
    }

    public final void setGreenScaled(int[] value) {
        greenScaled = value;
    }

    // Scales each plane value by width or height relative to that plane's maximum.
    public final void computeScaledPlanes() {
        int maxRed = 0;
        int maxGreen = 0;

        // The first pass finds the maximum of each plane as unsigned values 0 to 255. It requires
        // both planes to hold at least pixelCount entries.
        for (int y = 0; y < getPixelCount(); y++) {
            if ((getRedPlane()[y] & 0xFF) > maxRed) {
                maxRed = (getRedPlane()[y] & 0xFF);
            }
            if ((getGreenPlane()[y] & 0xFF) > maxGreen) {
                maxGreen = (getGreenPlane()[y] & 0xFF);
            }
        }

        // New scaled arrays replace any earlier ones on each call, sized to the current
        // pixelCount.
        setMaxRed((byte) maxRed);
        setMaxGreen((byte) maxGreen);
        setRedScaled(new int[getPixelCount()]);
        setGreenScaled(new int[getPixelCount()]);

        for (int y = 0; y < getPixelCount(); y++) {
            // Worked example: with width 100 and red values {0, 50, 200}, maxRed is 200 and the
            // scaled values are 0, 5000/200 = 25, and 100. If a plane is all zeros, its maximum is
            // 0 and every scaled value becomes 0, which avoids dividing by zero.
            getRedScaled()[y] = maxRed == 0 ? 0 : IntMath.divideRounded((getRedPlane()[y] & 0xff) * getWidth(), maxRed);
            getGreenScaled()[y] = maxGreen == 0 ? 0 : IntMath.divideRounded((getGreenPlane()[y] & 0xff) * getHeight(), maxGreen);
        }
    }
}
