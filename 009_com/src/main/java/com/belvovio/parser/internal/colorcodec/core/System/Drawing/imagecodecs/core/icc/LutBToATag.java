/*
 * Reads a table-based transform tag with the 'mft1' signature. The stream holds a fixed header, a
 * 3x3 matrix, input curves, a lookup grid and output curves, in that order. Subclasses change only
 * how counts and curve samples are read and the channel count given to the grid. setRange may move
 * the input curves into the second stage and turn the matrix into a matrix transform.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class LutBToATag extends ColorTransformBase {
    private byte gridPoints;

    private float[] matrix;

    public LutBToATag() {
        super();
    }

    @Override
    public void read(IccStreamReader reader) {
        this.signature = TypeCast.toInt32(reader.readUInt32(), 10);
        checkSignature();
        this.reserved = reader.readUInt32();
        this.inputChannels = reader.readByte();
        this.outputChannels = reader.readByte();
        byte padding = reader.readByte();
        this.gridPoints = reader.readByte();

        // Nine s15.16 values, kept until setRange decides how to use them.
        matrix = reader.readFixed16s(9);

        // In this class readCount returns 256 without reading, so both counts are fixed and no
        // bytes are consumed here.
        int thirdCount = readCount(reader);
        int firstCount = readCount(reader);

        // curves and lookup table
        readCurves(getThirdCurves(), reader, thirdCount);
        getClut(padding, getChannelCount()).readGrid(reader);
        readCurves(getFirstCurves(), reader, firstCount);
    }

    @Override
    protected void checkSignature() {
        // 'mft1'
        if (signature != 1835430961) {
            throw new IccInvalidProfileException();
        }
    }

    /**
     * One CurveTag is created per slot in curves, and each is filled with count samples read in
     * sequence.
     */
    private void readCurves(TransferCurve[] curves, IccStreamReader reader, int count) {
        for (byte c = 0; TypeCast.toInt32(c, 6) < curves.length; c++) {
            // 'curv'
            curves[TypeCast.toInt32(c, 6)] = (TransferCurve) IccTagData.create(1668641398);
            curves[TypeCast.toInt32(c, 6)].setData(readValues(reader, count));
        }
    }

    @Override
    public void setRange(int inputSpace, int outputSpace) {
        // 'XYZ '
        if (inputSpace == 1482250784) {
            // The guard keeps a second setRange call from moving the curves again or building a
            // second matrix transform.
            if (secondCurves == null && peekMatrixTransform() == null) {
                secondCurves = thirdCurves;
                thirdCurves = null;

                getMatrixTransform(matrix);
            }
        } else {
            // For any input space other than XYZ, the stored matrix is overwritten with a diagonal
            // of 1/65536 and zeros elsewhere before the base class applies the range.
            float u = 1f / 65536f;
            matrix[0] = matrix[4] = matrix[8] = u;
            matrix[1] = matrix[2] = matrix[3] = 0;
            matrix[5] = matrix[6] = matrix[7] = 0;
        }

        super.setRange(inputSpace, outputSpace);
    }

    protected int readCount(IccStreamReader reader) {
        return 256;
    }

    protected float[] readValues(IccStreamReader reader, int count) {
        return reader.readUnitBytes(TypeCast.toInt32(count, 8));
    }

    protected byte getChannelCount() {
        return 1;
    }
}
