package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;

/// <summary>
/// Represents an EMF record holding a single point value.
/// </summary>
public final class TransformRecord2 extends EmfRecord
{
    /// <summary>
    /// Gets or sets the matrix.
    /// </summary>
    private final Point2 matrix = new Point2();
    /**
     * Returns the record's own Point2 rather than a copy, so edits through it change this record.
     */
    public Point2 getMatrix()
    {
        return this.matrix;
    }
    /**
     * Hands the record's own matrix to copyTo on the argument; result must not be null.
     */
    public void copyMatrixTo(Point2 result)
    {
        result.copyTo(this.matrix);
    }

    public TransformRecord2(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 27; the matrix starts as a new Point2.
     */
    public TransformRecord2()
    {
        super(27);
    }
}
