package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.codecs.ImageCodecs;

/**
 * Wraps a transformation matrix.
 */
public final class MatrixWrapper {
    private ImageCodecs matrix;

    /**
     * Creates instance of MatrixWrapper.
     *
     * @param matrix Matrix
     */
    MatrixWrapper(ImageCodecs matrix) {
        // Stores the reference as given, so later changes to the argument show through.
        this.matrix = matrix;
    }

    /**
     * Creates identity matrix instance.
     *
     * @return Identity matrix.
     */
    public static MatrixWrapper createIdentity() {
        // Each call wraps a new identity value from ImageCodecs.
        return new MatrixWrapper(ImageCodecs.identity());
    }

    /**
     * Gets matrix.
     */
    ImageCodecs getMatrix() {
        return this.matrix;
    }

    /**
     * Gets matrix representation.
     */
    @Override
    public String toString() {
        return getMatrix().toString();
    }
}
