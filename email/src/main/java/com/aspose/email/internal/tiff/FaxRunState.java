/*
 * Tracks the current color while runs are decoded for a two-color line. colorIndex flips between
 * slots 0 and 1, changes counts the flips, and each slot has its own color and run limit.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ColorUtils;

import java.awt.Color;

class FaxRunState {

    protected int[] runs;
    protected final int[] colors;
    protected int changes;

    // The index in 'colors', not the numerical value!!
    protected int colorIndex;
    private final int[] runLimits;

    /**
     * A true blackisFirst puts white in slot 0 with limit 25500 and black in slot 1 with limit 0.
     * A false value swaps both.
     */
    public FaxRunState(int w, boolean blackisFirst) {
        if (blackisFirst)
        {
            colors = new int[] { ColorUtils.packColor(Color.WHITE), ColorUtils.packColor(Color.BLACK) };
            runLimits = new int[] { 255 * 100, 0 };
        }
        else
        {
            colors = new int[] { ColorUtils.packColor(Color.BLACK), ColorUtils.packColor(Color.WHITE) };
            runLimits = new int[] { 0, 255 * 100 };
        }

        runs = new int[w + 1];
    }

    public int getRunLimit() {
        return runLimits[colorIndex];
    }

    /**
     * Returns the other slot without changing any state; only advance actually flips it.
     */
    public int nextColor() {
        int icol = colorIndex + 1;
        if (icol > 1) {
            icol = 0;
        }

        return icol;
    }

    /// <summary>
    /// As levels, ie 0 for first color, 1 for 2nd color etc.
    /// </summary>
    public int getColor() {
        return colorIndex;
    }

    public int[] getRuns() {
        return runs;
    }

    /**
     * Returns to slot 0 but leaves changes untouched.
     */
    public void reset() {
        colorIndex = 0;
    }

    public void advance() {
        changes++;
        colorIndex++;
        if (colorIndex == 2) {
            colorIndex = 0;
        }
    }
}
