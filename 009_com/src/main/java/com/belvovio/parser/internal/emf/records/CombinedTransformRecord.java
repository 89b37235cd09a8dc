package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

/// <summary>
/// Represents a drawing record with bounds, a start and an end point.
/// </summary>
public final class CombinedTransformRecord extends EmfDrawRecord
{
    /// <summary>
    /// Gets a bounding box.
    /// </summary>
    private final Rectangle2 bounds = new Rectangle2();
    /**
     * Returns the record's own rectangle rather than a copy, so edits through it change this
     * record.
     */
    public Rectangle2 getBounds()
    {
        return this.bounds;
    }
    /**
     * Hands the record's own bounds to copyTo on the argument; result must not be null.
     */
    public void copyBoundsTo(Rectangle2 result)
    {
        result.copyTo(this.bounds);
    }

    /// <summary>
    /// Gets a start matrix.
    /// </summary>
    private final Point2 startMatrix = new Point2();
    /**
     * Returns the live start point; it is never null because the field is final and set at
     * construction.
     */
    public Point2 getStartMatrix()
    {
        return this.startMatrix;
    }
    /**
     * Hands the record's own start matrix to copyTo on the argument.
     */
    public void copyStartMatrixTo(Point2 result)
    {
        result.copyTo(this.startMatrix);
    }

    /// <summary>
    /// Gets an end matrix.
    /// </summary>
    private final Point2 endMatrix = new Point2();
    /**
     * Returns the live end point; it is kept apart from the start point, so editing one never
     * moves the other.
     */
    public Point2 getEndMatrix()
    {
        return this.endMatrix;
    }
    public void copyEndMatrixTo(Point2 result)
    {
        result.copyTo(this.endMatrix);
    }

    public CombinedTransformRecord(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 47.
     */
    public CombinedTransformRecord()
    {
        super(47);
    }
}
