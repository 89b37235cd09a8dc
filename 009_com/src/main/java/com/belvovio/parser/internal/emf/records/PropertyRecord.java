package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Matrix;

/**
 * Represents a base class for EMF records that carry a matrix.
 */
public abstract class PropertyRecord extends EmfRecord {
    /**
     * The matrix.
     */
    private Matrix matrix;

    /**
     * Initializes a new instance of the PropertyRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    protected PropertyRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the PropertyRecord class.
     *
     * @param recordType Type of EMF record.
     */
    protected PropertyRecord(int recordType) {
        super(recordType);
    }

    /**
     * Gets the matrix.
     *
     * @return The matrix.
     */
    public Matrix getMatrix() {
        return this.matrix;
    }

    /**
     * Sets the matrix.
     *
     * @param value The matrix.
     */
    public void setMatrix(Matrix value) {
        this.matrix = value;
    }
}
