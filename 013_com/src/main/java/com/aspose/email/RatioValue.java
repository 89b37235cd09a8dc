package com.aspose.email;

class RatioValue extends BufferedBase {
    /**
     * Constructor
     *
     * @param offset Int32 integer value.
     * @param left   Int32 integer value.
     * @param ratio  Double value.
     */
    public RatioValue(int offset, int left, double ratio) {
        super(offset, left);
        this.ratio = ratio;
    }

    private final double ratio;

    /**
     * Gets the ratio.
     *
     * @return Double value.
     */
    public final double getRatio() {
        return this.ratio;
    }
}
