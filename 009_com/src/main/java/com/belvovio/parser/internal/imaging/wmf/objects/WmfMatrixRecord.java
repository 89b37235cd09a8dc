package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * Class WmfMatrixRecord.
 */
public class WmfMatrixRecord extends WmfRecord {
    /**
     * Initialised at declaration, so subclasses such as WmfSizeRecord begin with a non-null
     * matrix.
     */
    private Rectangle2 matrix= new Rectangle2();

    /**
     * Gets the matrix.
     *
     */
    public Rectangle2 getMatrix() {
        // Returns a copy, so the stored matrix cannot be changed through the result.
        return this.matrix.copy();
    }

    /**
     * Sets the matrix.
     *
     * @param matrix The matrix.
     */
    public void setMatrix(Rectangle2 matrix) {
        this.matrix = matrix.copy();
    }

}
