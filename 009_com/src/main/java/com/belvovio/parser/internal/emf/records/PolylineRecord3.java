package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

/// <summary>
/// Represents a drawing record with bounds and a list of points.
/// </summary>
public final class PolylineRecord3 extends EmfDrawRecord
{
    /// <summary>
    /// Gets or sets a bounding box.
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
     * Hands the record's own bounds to copyTo on the argument.
     */
    public void copyBoundsTo(Rectangle2 result)
    {
        result.copyTo(this.bounds);
    }

    /// <summary>
    /// Gets or sets a matrices.
    /// </summary>
    private Point2[] matrices;
    public Point2[] getMatrices()
    {
        return this.matrices;
    }
    /**
     * Keeps the caller's array itself; getMatrices returns that same array, or null until this
     * setter runs.
     */
    public void setMatrices(Point2[] value)
    {
        this.matrices = value;
    }

    public PolylineRecord3(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 5.
     */
    public PolylineRecord3()
    {
        super(5);
    }
}
