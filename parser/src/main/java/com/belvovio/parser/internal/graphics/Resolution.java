package com.belvovio.parser.internal.graphics;

/**
 * Holds resolution data of image.
 */
public class Resolution {
    // //////////////////////////////////////////////////////////////////////////
    // Fields
    // //////////////////////////////////////////////////////////////////////////

    /**
     * The horizontal resolution
     */
    private double horizontalResolution;

    /**
     * The vertical resolution
     */
    private double verticalResolution;

    // //////////////////////////////////////////////////////////////////////////
    // ctor
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Creates new empty Resolution.
     */
    public Resolution() {
    }

    /**
     * Creates new  Resolution with specified size.
     *
     * @param horizontalResolution The horizontal resolution
     * @param verticalResolution   The vertical resolution
     */
    public Resolution(double horizontalResolution, double verticalResolution) {
        // Values are stored as given; zero, negative and NaN are not rejected. The no-argument
        // constructor leaves both at 0.0.
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Properties
    // //////////////////////////////////////////////////////////////////////////

    /**
     * @return The horizontal resolution
     */
    public double getHorizontalResolution() {
        return this.horizontalResolution;
    }

    /**
     * Sets The horizontal resolution
     *
     * @param horizontalResolution The horizontal resolution
     */
    public void setHorizontalResolution(double horizontalResolution) {
        // Not validated. The two axes are independent, so changing one never touches the other.
        this.horizontalResolution = horizontalResolution;
    }

    /**
     * @return The vertical resolution
     */
    public double getVerticalResolution() {
        return this.verticalResolution;
    }

    /**
     * Sets The vertical resolution
     *
     * @param verticalResolution The vertical resolution
     */
    public void setVerticalResolution(double verticalResolution) {
        this.verticalResolution = verticalResolution;
    }
}
