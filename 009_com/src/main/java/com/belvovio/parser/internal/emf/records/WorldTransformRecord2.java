package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;

/// <summary>
/// Represents a record holding a single point value.
/// </summary>
public final class WorldTransformRecord2 extends ExtraEmfRecord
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

    public WorldTransformRecord2(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 12.
     */
    public WorldTransformRecord2()
    {
        super(12);
    }
}
