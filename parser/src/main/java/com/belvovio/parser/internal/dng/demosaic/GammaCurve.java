/*
 * Holds a gamma curve array that defaults to six values starting with 0.45 and 4.5, and a count
 * that stays at one.
 */
package com.belvovio.parser.internal.dng.demosaic;

public class GammaCurve {
    private double[] curve = new double[]{0.45D, 4.5D, 0.0D, 0.0D, 0.0D, 0.0D};
    private int count = 1;

    public GammaCurve() {
    }

    public double[] getCurve() {
        return this.curve;
    }

    public void setCurve(double[] curve) {
        // Stores the given array reference as is, so later changes to the caller's array show
        // through getCurve.
        this.curve = curve;
    }

    public int getCount() {
        return this.count;
    }
}
