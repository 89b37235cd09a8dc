/*
 * Tracks the per-row run state of a two-color decoder. It holds the two ARGB colors, a weight for
 * each, an array of run lengths, and the current run and color indexes. advanceRun moves to the
 * next run and flips the color between 0 and 1.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

import java.awt.Color;
import com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core.ColorHelper;

public class RunState {

    protected final int[] colors;

    protected int[] runLengths;
    protected int runIndex;
    protected int colorIndex;

    private final int[] colorWeights;

    public RunState(int width, boolean invert) {
        if (invert) {
            // invert swaps the pair so white comes first; colorWeights always lines up with colors
            // index for index.
            this.colors = new int[] { ColorHelper.toArgb(Color.WHITE), ColorHelper.toArgb(Color.BLACK) };
            this.colorWeights = new int[] { 100 * 255, 0 };
        } else {
            this.colors = new int[] { ColorHelper.toArgb(Color.BLACK), ColorHelper.toArgb(Color.WHITE) };
            this.colorWeights = new int[] { 0, 100 * 255 };
        }

        // One slot per possible run: a row that changes color at every pixel needs width runs,
        // plus a leading zero-length run when it starts with the second color.
        this.runLengths = new int[width + 1];
    }

    public int getColorWeight() {
        return this.colorWeights[this.colorIndex];
    }

    /**
     * Gives the other index (0 to 1, 1 to 0) without changing the state.
     */
    public int getNextColorIndex() {
        int nextColor = this.colorIndex + 1;
        if (nextColor > 1) {
            nextColor = 0;
        }

        return nextColor;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public int[] getRunLengths() {
        // Returns the array itself, so callers see and can change the live run data.
        return this.runLengths;
    }

    public void resetColor() {
        this.colorIndex = 0;
    }

    public void advanceRun() {
        this.runIndex++;
        this.colorIndex++;

        if (this.colorIndex == 2) {
            this.colorIndex = 0;
        }
    }
}
