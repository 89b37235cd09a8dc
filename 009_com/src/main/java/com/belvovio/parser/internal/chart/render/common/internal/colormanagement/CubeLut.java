/*
 * Holds a three-dimensional colour lookup grid read from a BackgroundColorChunk and interpolates
 * pixels through it. read takes the grid size and the interpolation type from the chunk, then
 * readTable loads gridPoints^inputChannels nodes of outputChannels values each. computeOffsets
 * must run before interpolate, because interpolate reads cornerOffsets to find the eight nodes
 * around a point. interpolate blends those nodes trilinearly and writes the result back into the
 * same pixel array.
 */
package com.belvovio.parser.internal.chart.render.common.internal.colormanagement;

import com.belvovio.parser.internal.chart.render.common.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.chart.render.common.ms.System.MathUtil;

class CubeLut {
    protected byte[] rawData = null;
    protected byte inputChannels;
    protected byte outputChannels;
    protected byte gridPoints;
    protected byte interpolationType;
    protected float[] table;
    /**
     * Element distances from a cell's base node to its eight corners: bit 0 of the corner index
     * steps X, bit 1 steps Y and bit 2 steps Z.
     */
    protected int[] cornerOffsets;

    public static CubeLut create(byte b, byte b2, byte b3, byte b4) {
        return ChartTransformMatrix.create(b, b2, b3, b4);
    }

    public CubeLut(byte inputChannels, byte outputChannels, byte gridPoints, byte interpolationType) {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.interpolationType = interpolationType;
        this.table = null;
        this.cornerOffsets = null;
    }

    /**
     * The reads must stay in this order because each one advances the chunk: 16 header bytes, the
     * interpolation type, three more bytes, and then a table whose size and decoding depend on
     * values set just before it.
     */
    public void read(BackgroundColorChunk backgroundColorChunk) {
        byte[] headerBytes = backgroundColorChunk.readBytes(16);
        this.interpolationType = backgroundColorChunk.readByte();
        this.rawData = backgroundColorChunk.readBytes(3);
        this.gridPoints = headerBytes[0];
        readTable(backgroundColorChunk);
    }

    public void readTable(BackgroundColorChunk backgroundColorChunk) {
        // gridPoints ^ inputChannels grid nodes, each holding outputChannels values
        int count = TypeHelper.castToInt(MathUtil.pow(TypeHelper.castToDouble(this.gridPoints, 6), TypeHelper.castToDouble(this.inputChannels, 6)), 14) * TypeHelper.castToInt(this.outputChannels, 6);
        // With 17 grid points, 3 inputs and 3 outputs the count is 17^3 * 3 = 14739 values. Type 1
        // reads with readTable8 and type 2 with readTable16; any other type leaves table as it
        // was.
        switch (this.interpolationType) {
            case 1:
                this.table = backgroundColorChunk.readTable8(count);
                return;
            case 2:
                this.table = backgroundColorChunk.readTable16(count);
                return;
            default:
                return;
        }
    }

    /**
     * The table stores X slowest, then Y, then Z, then channel. With 17 points and 3 outputs, the
     * X, Y and Z steps are 867, 51 and 3, and each combined corner adds up its steps.
     */
    public void computeOffsets() {
        this.cornerOffsets = new int[8];
        this.cornerOffsets[0] = 0;
        this.cornerOffsets[1] = TypeHelper.castToInt(this.outputChannels, 6) * TypeHelper.castToInt(this.gridPoints, 6) * TypeHelper.castToInt(this.gridPoints, 6);
        this.cornerOffsets[2] = TypeHelper.castToInt(this.outputChannels, 6) * TypeHelper.castToInt(this.gridPoints, 6);
        this.cornerOffsets[3] = this.cornerOffsets[1] + this.cornerOffsets[2];
        this.cornerOffsets[4] = TypeHelper.castToInt(this.outputChannels, 6);
        this.cornerOffsets[5] = this.cornerOffsets[4] + this.cornerOffsets[1];
        this.cornerOffsets[6] = this.cornerOffsets[4] + this.cornerOffsets[2];
        this.cornerOffsets[7] = this.cornerOffsets[6] + this.cornerOffsets[1];
    }

    /**
     * Only the first three inputs serve as X, Y and Z, whatever inputChannels is, and the first
     * outputChannels entries are overwritten with the result, so pixel must be long enough for
     * both.
     */
    public void interpolate(float[] pixel) {
        for (int i = 0; i < TypeHelper.castToInt(this.inputChannels, 6); i++) {
            pixel[i] = IndexRange.clamp(pixel[i]);
        }
        byte maxX = (byte) (TypeHelper.castToInt(this.gridPoints, 6) - 1);
        byte maxY = (byte) (TypeHelper.castToInt(this.gridPoints, 6) - 1);
        byte maxZ = (byte) (TypeHelper.castToInt(this.gridPoints, 6) - 1);
        // Scaling by gridPoints-1 maps each input onto grid coordinates; with 17 points, an input
        // of 0.5 gives 8.0, cell 8 and fraction 0.
        float scaledX = pixel[0] * TypeHelper.castToFloat(maxX, 6);
        float scaledY = pixel[1] * TypeHelper.castToFloat(maxY, 6);
        float scaledZ = pixel[2] * TypeHelper.castToFloat(maxZ, 6);
        int cellX = TypeHelper.castToInt(scaledX, 13);
        int cellY = TypeHelper.castToInt(scaledY, 13);
        int cellZ = TypeHelper.castToInt(scaledZ, 13);
        float fractionX = scaledX - cellX;
        float fractionY = scaledY - cellY;
        float fractionZ = scaledZ - cellZ;
        int[] cellXRef = {cellX};
        float[] fractionXRef = {fractionX};
        adjustEdge(maxX, cellXRef, fractionXRef);
        int indexX = cellXRef[0];
        float weightX = fractionXRef[0];
        int[] cellYRef = {cellY};
        float[] fractionYRef = {fractionY};
        adjustEdge(maxY, cellYRef, fractionYRef);
        int indexY = cellYRef[0];
        float weightY = fractionYRef[0];
        int[] cellZRef = {cellZ};
        float[] fractionZRef = {fractionZ};
        adjustEdge(maxZ, cellZRef, fractionZRef);
        int indexZ = cellZRef[0];
        float weightZ = fractionZRef[0];
        float inverseZ = 1.0f - weightZ;
        float inverseY = 1.0f - weightY;
        float inverseX = 1.0f - weightX;
        // Offset of the cell's lowest corner; for cell (8, 8, 8) in a 17-point, 3-output grid it
        // is 8*867 + 8*51 + 8*3 = 7368.
        int base = (indexX * this.cornerOffsets[1]) + (indexY * this.cornerOffsets[2]) + (indexZ * this.cornerOffsets[4]);
        // trilinear weights of the eight surrounding grid nodes
        float[] weights = new float[8];
        // Each weight pairs with the cornerOffsets entry of the same index, taking weightX where
        // bit 0 is set, weightY for bit 1 and weightZ for bit 2; the eight weights sum to 1.
        weights[0] = inverseZ * inverseY * inverseX;
        weights[1] = inverseZ * inverseY * weightX;
        weights[2] = inverseZ * weightY * inverseX;
        weights[3] = inverseZ * weightY * weightX;
        weights[4] = weightZ * inverseY * inverseX;
        weights[5] = weightZ * inverseY * weightX;
        weights[6] = weightZ * weightY * inverseX;
        weights[7] = weightZ * weightY * weightX;
        for (int channel = 0; channel < TypeHelper.castToInt(this.outputChannels, 6); channel++) {
            double sum = 0.0d;
            for (int corner = 0; corner < 8; corner++) {
                sum += (double) (this.table[base + this.cornerOffsets[corner] + channel] * weights[corner]);
            }
            pixel[channel] = IndexRange.clamp((float) sum);
        }
    }

    // On the last grid node, step back one cell and take the full weight of its upper corner.
    protected static void adjustEdge(byte max, int[] index, float[] fraction) {
        // Without this step, an input on the top edge, such as 1.0 scaling to 16 in a 17-point
        // grid, would take cell 16 and reach a node past the last one.
        if (index[0] == TypeHelper.castToInt(Byte.valueOf(max), 6)) {
            index[0]--;
            fraction[0] = 1.0f;
        }
    }
}
