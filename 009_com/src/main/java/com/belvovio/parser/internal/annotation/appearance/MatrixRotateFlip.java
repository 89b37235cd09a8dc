/*
 * Applies one of the numbered rotate/flip operations to a six-element affine matrix. writePixel
 * rewrites the four linear entries by sign changes and swaps, then moves the translation through a
 * PointRotateFlip built from the same width and height. writeRgb rescales the whole matrix for a
 * target size. setTransformMatrix must run first: it stores the given array as both the transform
 * and the result matrix, so every operation works in place on the caller's array.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;

public class MatrixRotateFlip implements IPixelWriter {

    private double[] transformMatrix = new double[6];
    /**
     * Null until setTransformMatrix runs. From then on it is the same array as transformMatrix, so
     * each helper's writes are visible to its own later reads.
     */
    private double[] resultMatrix;
    private PointRotateFlip pointRotator;
    private int width;
    private int height;

    public MatrixRotateFlip(int width, int height) {
        this.width = width;
        this.height = height;
        this.pointRotator = new PointRotateFlip(width, height);
    }

    public final double[] getTransformMatrix() {
        return transformMatrix;
    }

    public final void setTransformMatrix(double[] value) {
        if (value != null && (value.length == 6)) {
            this.transformMatrix = value;
            this.resultMatrix = value;
        } else {
            throw new ImageException2("Length of Transform Matrix must be 6 and it can not be null");
        }
    }

    public final double[] getResultMatrix() {
        return this.resultMatrix;
    }

    @Override
    public final void writePixel(int flipType) {
        // Codes are paired onto seven operations. Codes 0 and 14, and any unlisted value, throw
        // FormatException2 before anything is written.
        switch (flipType) {
            case 1:
            case 15:
                rotate90Matrix(getTransformMatrix());
                break;
            case 2:
            case 12:
                rotate180Matrix(getTransformMatrix());
                break;
            case 3:
            case 13:
                flipDiagonalMatrix(getTransformMatrix());
                break;
            case 4:
            case 10:
                flipHorizontalMatrix(getTransformMatrix());
                break;
            case 5:
            case 11:
                transposeMatrix(getTransformMatrix());
                break;
            case 6:
            case 8:
                flipVerticalMatrix(getTransformMatrix());
                break;
            case 7:
            case 9:
                rotate270Matrix(getTransformMatrix());
                break;
            default:
                throw new FormatException2("Unsupported rotate flip operation.");
        }

        // Runs after the linear part. Entries 4 and 5 are not touched by any helper above, so the
        // point still reads the original translation.
        applyPointRotation(flipType);
    }

    @Override
    public final void writeRgb(int width, int height, int blockSize) {
        // this.width * 2 is int arithmetic, but the division is double because width is cast
        // first. Example: this.width 100 and width 300 give 300 / 200 = 1.5.
        double horizontalScale = (double) width / (this.width * 2);
        double verticalScale = (double) height / (this.height * 2);
        // Indices 0, 1 and 2 take the horizontal factor and 3, 4 and 5 the vertical one. Because
        // both fields share one array the scaling is in place, so a second call compounds it.
        for (int i = 0; i < 3; i++) {
            resultMatrix[i] = transformMatrix[i] * horizontalScale;
            resultMatrix[i + 3] = transformMatrix[i + 3] * verticalScale;
        }
    }

    private void applyPointRotation(int flipType) {
        // The rotated point comes back as float values and is widened into result entries 4 and 5.
        pointRotator.setSourcePoint(new PointF((float) getTransformMatrix()[4], (float) getTransformMatrix()[5]));
        pointRotator.writePixel(flipType);
        this.resultMatrix[4] = pointRotator.getTargetPoint().getX();
        this.resultMatrix[5] = pointRotator.getTargetPoint().getY();
    }

    /**
     * The two final negations cancel the ones above, so each pair is only swapped: [a, b, c, d]
     * becomes [b, a, d, c].
     */
    private void transposeMatrix(double[] transformMatrix) {
        double m11 = transformMatrix[0];
        this.resultMatrix[0] = -transformMatrix[1];
        this.resultMatrix[1] = m11;
        double m21 = transformMatrix[2];
        this.resultMatrix[2] = -transformMatrix[3];
        this.resultMatrix[3] = m21;
        this.resultMatrix[0] = -this.resultMatrix[0];
        this.resultMatrix[2] = -this.resultMatrix[2];
    }

    /**
     * [a, b, c, d] becomes [-b, a, -d, c].
     */
    private void rotate90Matrix(double[] transformMatrix) {
        // The source values are kept in locals because both matrices may share one array
        double m11 = transformMatrix[0];
        this.resultMatrix[0] = -transformMatrix[1];
        this.resultMatrix[1] = m11;
        double m21 = transformMatrix[2];
        this.resultMatrix[2] = -transformMatrix[3];
        this.resultMatrix[3] = m21;
    }

    /**
     * The last two lines read entries 1 and 3 after they were overwritten in the shared array, so
     * [a, b, c, d] ends as [-b, -a, -d, -c].
     */
    private void rotate270Matrix(double[] transformMatrix) {
        double m11 = transformMatrix[0];
        this.resultMatrix[0] = -transformMatrix[1];
        this.resultMatrix[1] = m11;
        double m21 = transformMatrix[2];
        this.resultMatrix[2] = -transformMatrix[3];
        this.resultMatrix[3] = m21;
        this.resultMatrix[1] = -transformMatrix[1];
        this.resultMatrix[3] = -transformMatrix[3];
    }

    /**
     * With the shared array, each later read sees the value just written, so [a, b, c, d] ends as
     * [b, -a, d, -c].
     */
    private void flipDiagonalMatrix(double[] transformMatrix) {
        double m11 = transformMatrix[0];
        this.resultMatrix[0] = -transformMatrix[1];
        this.resultMatrix[1] = m11;
        double m21 = transformMatrix[2];
        this.resultMatrix[2] = -transformMatrix[3];
        this.resultMatrix[3] = m21;
        this.resultMatrix[1] = -transformMatrix[1];
        this.resultMatrix[3] = -transformMatrix[3];
        this.resultMatrix[0] = -transformMatrix[0];
        this.resultMatrix[2] = -transformMatrix[2];
    }

    /**
     * Negates entries 0 and 2: [a, b, c, d] becomes [-a, b, -c, d].
     */
    private void flipHorizontalMatrix(double[] transformMatrix) {
        this.resultMatrix[0] = -transformMatrix[0];
        this.resultMatrix[2] = -transformMatrix[2];
    }

    private void rotate180Matrix(double[] transformMatrix) {
        this.resultMatrix[0] = -transformMatrix[0];
        this.resultMatrix[1] = -transformMatrix[1];
        this.resultMatrix[2] = -transformMatrix[2];
        this.resultMatrix[3] = -transformMatrix[3];
    }

    /**
     * Negates entries 1 and 3: [a, b, c, d] becomes [a, -b, c, -d].
     */
    private void flipVerticalMatrix(double[] transformMatrix) {
        this.resultMatrix[1] = -transformMatrix[1];
        this.resultMatrix[3] = -transformMatrix[3];
    }
}
