/*
 * Tracks run-length state for a row of two-color pixels. runs holds run lengths indexed by
 * changes, and colorIndex flips between 0 and 1 on each advance. colorHint sets whether index 0 is
 * white or black, with matching ARGB colorCodes and colorLevels of 25500 or 0.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

import com.belvovio.parser.internal.buffers.ColorHelper;

import java.awt.Color;

/**
 * Run state.
 */
public class RunState
{
    public RunState(int countX, boolean colorHint)
    {
        if (colorHint) {
            colorCodes = new int[] {
                ColorHelper.toArgb(Color.WHITE),
                ColorHelper.toArgb(Color.BLACK)
            };
            colorLevels = new int[] { 25500, 0 };
        }
        else {
            colorCodes = new int[]
            {
                ColorHelper.toArgb(Color.BLACK),
                ColorHelper.toArgb(Color.WHITE)
            };
            colorLevels = new int[] { 0, 25500 };
        }
        runs = new int[countX + 1];
    }

    private final int[] colorLevels;

    public int getColor()
    {
        return colorLevels[colorIndex];
    }

    /**
     * Returns the other color index without changing colorIndex; for example, 1 gives 0.
     */
    public int nextColor()
    {
        int alt = colorIndex + 1;
        if (alt > 1) {
            alt = 0;
        }
        return alt;
    }

    protected int colorIndex;
    public int getColorIndex()
    {
        return colorIndex;
    }

    protected final int[] colorCodes;

    protected int[] runs;
    public int[] getRuns()
    {
        return runs;
    }

    /**
     * Resets only the color, and leaves the runs array and changes as they are.
     */
    public void resetRuns()
    {
        colorIndex = 0;
    }

    protected int changes;

    /**
     * Moves to the next run slot and flips the color, so run i always pairs with color i mod 2
     * when starting from 0.
     */
    public void advance()
    {
        ++changes;
        ++colorIndex;
        if (colorIndex == 2) {
            colorIndex = 0;
        }
    }

}
