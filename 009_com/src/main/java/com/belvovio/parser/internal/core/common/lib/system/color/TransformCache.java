/*
 * Holds the optional parts of a stage: input curves, lookup table, matrix, output curves and post
 * curves. Each part is created on first request and returned as is afterwards. The forward flag
 * decides whether curve arrays are sized by the input or the output channel count. So forward and
 * both channel counts must be set before the first getOrCreate call.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

abstract class TransformCache extends ColorStage {
    protected boolean forward = true;
    protected byte inputChannels = 0;
    protected byte outputChannels = 0;

    private int gridSizeX = 1061109567;
    private int gridSizeY = 1061109567;

    // Elements (optional, created on demand)
    protected ToneCurve[] inputCurves = null;
    private ClutBase clutTable = null;
    protected ToneCurve[] outputCurves = null;

    private MatrixTransform matrix = null;

    protected ToneCurve[] postCurves = null;

    // input or output channel count
    public ToneCurve[] getOrCreateInputCurves() {
        if (inputCurves == null) {
            // Input curves take the output count when forward and the input count otherwise, the
            // reverse of output and post curves. With 3 inputs and 4 outputs going forward, input
            // curves get 4 slots and the others get 3.
            inputCurves = new ToneCurve[!forward ? inputChannels : outputChannels];
        }
    
        return inputCurves;
    }

    public ClutBase getOrCreateClut(byte inputChannels, byte outputChannels) {
        // Channel counts come from the fields, and the two arguments follow them into createClut.
        // Later calls ignore their arguments and return the first table.
        if (clutTable == null) {
            clutTable = ClutBase.createClut(this.inputChannels, this.outputChannels, inputChannels, outputChannels);
        }
        return clutTable;
    }

    public ToneCurve[] getOrCreateOutputCurves() {
        if (outputCurves == null) {
            outputCurves = new ToneCurve[forward ? inputChannels : outputChannels];
        }
    
        return outputCurves;
    }

    // value has 9 or 12 elements
    public MatrixTransform getOrCreateMatrix(float[] value) {
        if (matrix == null) {
            matrix = new MatrixTransform(value);
        }
        return matrix;
    }

    public ToneCurve[] getOrCreatePostCurves() {
        if (postCurves == null) {
            postCurves = new ToneCurve[forward ? inputChannels : outputChannels];
        }
    
        return postCurves;
    }

    public void setGridSize(int x, int y) {
        gridSizeX = x;
        gridSizeY = y;
    }

    public boolean isForward() {
        return forward;
    }

    public byte getOutputChannels() {
        return outputChannels;
    }

    public ToneCurve[] getInputCurves() {
        return inputCurves;
    }

    public ToneCurve[] getOutputCurves() {
        return outputCurves;
    }

    public ToneCurve[] getPostCurves() {
        return postCurves;
    }

    public ClutBase getClut() {
        return clutTable;
    }

    public MatrixTransform getMatrix() {
        return matrix;
    }

    public boolean isBypass() {
        return false;
    }
}
