/*
 * Mutable holder for the frame settings shared by the encoder and the resampler: image size, bit
 * depth, component count, mode, color model and per-component sampling factors. Width, height,
 * componentCount and both factor arrays must be set before computeScales runs. computeScales fills
 * the maximum factors and the scale arrays that other classes read; until then those getters
 * return 0 or null.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.core.lib.imaging.formats.jpeg.ColorModel;
import com.belvovio.parser.internal.core.lib.imaging.impl.sampling.SamplingMath;

public class DecodeParams {
    private int width;
    private int height;
    private int bitDepth;
    private int restartCount;
    private int componentCount;
    private int spectralSelection;
    private int mode;
    private ColorModel colorModel;
    /**
     * This class has no setter for shiftMode, so it stays 0 and ComponentResampler takes its shift
     * branch for depths below 8.
     */
    private int shiftMode = 0;
    /**
     * Every reader masks these bytes with & 255, so factor values up to 255 count as unsigned.
     */
    private byte[] horizontalFactors;
    private byte[] verticalFactors;
    private int[] horizontalScales;
    private int[] verticalScales;
    private byte maxHorizontalFactor;
    private byte maxVerticalFactor;

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public int getRestartCount() {
        return this.restartCount;
    }

    public void setRestartCount(int restartCount) {
        this.restartCount = restartCount;
    }

    public int getComponentCount() {
        return this.componentCount;
    }

    public void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    public int getSpectralSelection() {
        return this.spectralSelection;
    }

    public void setSpectralSelection(int spectralSelection) {
        this.spectralSelection = spectralSelection;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ColorModel getColorModel() {
        return this.colorModel;
    }

    public void setColorModel(ColorModel colorModel) {
        this.colorModel = colorModel;
    }

    public int getShiftMode() {
        return this.shiftMode;
    }

    public byte[] getHorizontalFactors() {
        return this.horizontalFactors;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array affect computeScales and
     * every reader.
     */
    public void setHorizontalFactors(byte[] horizontalFactors) {
        this.horizontalFactors = horizontalFactors;
    }

    public byte[] getVerticalFactors() {
        return this.verticalFactors;
    }

    public void setVerticalFactors(byte[] verticalFactors) {
        this.verticalFactors = verticalFactors;
    }

    public byte getMaxHorizontalFactor() {
        return this.maxHorizontalFactor;
    }

    public byte getMaxVerticalFactor() {
        return this.maxVerticalFactor;
    }

    public int[] getHorizontalScales() {
        // Returns the internal array, which callers index by component and share.
        return this.horizontalScales;
    }

    public int[] getVerticalScales() {
        return this.verticalScales;
    }

    // Finds the largest sampling factors and derives the per-component sizes from them.
    public void computeScales() {
        int maxHorizontal = 0;
        int maxVertical = 0;
        // With componentCount 0 both maxima stay 0 and the arrays created below are empty.
        for (int i = 0; i < this.componentCount; i++) {
            if ((getHorizontalFactors()[i] & 255) > maxHorizontal) {
                maxHorizontal = getHorizontalFactors()[i] & 255;
            }
            if ((getVerticalFactors()[i] & 255) > maxVertical) {
                maxVertical = getVerticalFactors()[i] & 255;
            }
        }
        // The maxima are cast back to byte, and readers undo the sign with & 255.
        this.maxHorizontalFactor = (byte) maxHorizontal;
        this.maxVerticalFactor = (byte) maxVertical;
        this.horizontalScales = new int[this.componentCount];
        this.verticalScales = new int[this.componentCount];
        for (int i = 0; i < this.componentCount; i++) {
            // Each scale is factor*size/max, rounded up. Example: width 15, height 9, factors 2x2
            // for the first component and 1x1 for the others. The first component gets 15 by 9 and
            // the others get 8 by 5.
            getHorizontalScales()[i] = SamplingMath.divideRoundUp((getHorizontalFactors()[i] & 255) * this.width, maxHorizontal);
            getVerticalScales()[i] = SamplingMath.divideRoundUp((getVerticalFactors()[i] & 255) * this.height, maxVertical);
        }
    }
}
