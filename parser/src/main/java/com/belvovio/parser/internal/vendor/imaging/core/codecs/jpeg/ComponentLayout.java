/*
 * Stores frame and scan parameters as plain properties and leaves the validity, size and stride
 * calculations to subclasses, which read those properties.
 */
package com.belvovio.parser.internal.vendor.imaging.core.codecs.jpeg;

public abstract class ComponentLayout {
    private int width;
    private int height;
    private int bitDepth;
    private int restartCount;
    private int componentCount;
    private int spectralSelection;
    private int mode;

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(int value) {
        this.bitDepth = value;
    }

    public int getRestartCount() {
        return this.restartCount;
    }

    public void setRestartCount(int value) {
        this.restartCount = value;
    }

    public int getComponentCount() {
        return this.componentCount;
    }

    public void setComponentCount(int value) {
        this.componentCount = value;
    }

    public int getSpectralSelection() {
        return this.spectralSelection;
    }

    public void setSpectralSelection(int value) {
        this.spectralSelection = value;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }

    public abstract boolean isValid(int i, int i2);

    public abstract int getSize(int i);

    public abstract int computeStride(int i, int i2);

    public abstract int computeSize(int i);

    /**
     * Returns the smallest exponent whose power of two is at least number: 5 gives 3, 8 gives 3,
     * and 1 or less gives 0.
     */
    protected static int log2Ceil(int number) {
        int result = 0;
        while (number > (1 << result)) {
            result++;
        }
        return result;
    }
}
