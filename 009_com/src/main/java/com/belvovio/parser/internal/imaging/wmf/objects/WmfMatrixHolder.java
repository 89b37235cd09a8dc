package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * Class WmfMatrixHolder.
 */
public class WmfMatrixHolder extends WmfRecord {
    /**
     * Never null. The constructor creates it, and the setter copies before it assigns.
     */
    private Rectangle2 matrix;

    /**
     * Gets the matrix.
     *
     */
    public Rectangle2 getMatrix() {
        // Returns a copy, so callers cannot change the stored rectangle through it.
        return this.matrix.copy();
    }

    /**
     * Sets the matrix.
     *
     * @param value The value.
     */
    public void setMatrix(Rectangle2 value) {
        this.matrix = value.copy();
    }

    /**
     * Initializes a new instance of the WmfMatrixHolder class.
     */

    public WmfMatrixHolder()
    {
        this.matrix = new Rectangle2();
    }

}
