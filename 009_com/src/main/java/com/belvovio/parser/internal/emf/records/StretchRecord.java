package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

/// <summary>
/// Represents an EMF record with bounds, offsets, extents, sizes and a palette.
/// </summary>
public final class StretchRecord extends RecordBase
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
     * Hands the record's own bounds to copyTo on the argument.
     */
    public void copyBoundsTo(Rectangle2 result)
    {
        result.copyTo(this.bounds);
    }

    /**
     * The left and top values are stored apart from bounds; nothing keeps them in step with the
     * rectangle.
     */
    private int left;
    /// <summary>
    /// Gets or sets a left.
    /// </summary>
    public int getLeft()
    {
        return this.left;
    }
    public void setLeft(int value)
    {
        this.left = value;
    }

    private int top;
    public int getTop()
    {
        return this.top;
    }
    public void setTop(int value)
    {
        this.top = value;
    }

    private int x;
    /// <summary>
    /// Gets or sets a X.
    /// </summary>
    public int getX()
    {
        return this.x;
    }
    public void setX(int value)
    {
        this.x = value;
    }

    private int y;
    /// <summary>
    /// Gets or sets a Y.
    /// </summary>
    public int getY()
    {
        return this.y;
    }
    public void setY(int value)
    {
        this.y = value;
    }

    /**
     * The extents and the width and height below are separate fields; nothing ties one pair to the
     * other, so a stretch between them is possible.
     */
    private int extentX;
    /// <summary>
    /// Gets or sets an extent by X.
    /// </summary>
    public int getExtentX()
    {
        return this.extentX;
    }
    public void setExtentX(int value)
    {
        this.extentX = value;
    }

    private int extentY;
    /// <summary>
    /// Gets or sets an extent by Y.
    /// </summary>
    public int getExtentY()
    {
        return this.extentY;
    }
    public void setExtentY(int value)
    {
        this.extentY = value;
    }

    private int mode;
    /// <summary>
    /// Gets or sets a mode.
    /// </summary>
    public int getMode()
    {
        return this.mode;
    }
    /**
     * The mode and flags are raw ints and are never checked here.
     */
    public void setMode(int value)
    {
        this.mode = value;
    }

    private int flags;
    /// <summary>
    /// Gets or sets a flags.
    /// </summary>
    public int getFlags()
    {
        return this.flags;
    }
    public void setFlags(int value)
    {
        this.flags = value;
    }

    private int width;
    /// <summary>
    /// Gets or sets a width.
    /// </summary>
    public int getWidth()
    {
        return this.width;
    }
    public void setWidth(int value)
    {
        this.width = value;
    }

    private int height;
    /// <summary>
    /// Gets or sets a height.
    /// </summary>
    public int getHeight()
    {
        return this.height;
    }
    public void setHeight(int value)
    {
        this.height = value;
    }

    private WmfBitmapInfo palette;
    /// <summary>
    /// Gets or sets a palette data.
    /// </summary>
    public WmfBitmapInfo getPalette()
    {
        return this.palette;
    }
    /**
     * Stored without a check, so null is accepted.
     */
    public void setPalette(WmfBitmapInfo value)
    {
        this.palette = value;
    }

    /**
     * This is the only constructor, so every field other than bounds starts at 0 or null until its
     * setter runs.
     */
    public StretchRecord(EmfRecord record)
    {
        super(record);
    }
}
