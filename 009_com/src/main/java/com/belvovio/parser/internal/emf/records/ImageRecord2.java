package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;

/// <summary>
/// Represents a drawing record with bounds, an index and an object.
/// </summary>
public final class ImageRecord2 extends EmfDrawRecord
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
    /// Gets or sets an index.
    /// </summary>
    private int index;

    public int getIndex()
    {
        return this.index;
    }
    /**
     * No range check is made, so negative values are stored as given.
     */
    public void setIndex(int value)
    {
        this.index = value;
    }

    /// <summary>
    /// Gets or sets an image.
    /// </summary>
    private EmfPathObject2 image;
    public EmfPathObject2 getImage()
    {
        return this.image;
    }

    /**
     * Stored without a check, so getImage returns null until an image is set.
     */
    public void setImage(EmfPathObject2 value)
    {
        this.image = value;
    }

    public ImageRecord2(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 74; index starts at 0 and image starts as null.
     */
    public ImageRecord2()
    {
        super(74);
    }
}
