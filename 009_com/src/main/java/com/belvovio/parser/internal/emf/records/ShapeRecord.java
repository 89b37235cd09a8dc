package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

/// <summary>
/// Represents an EMF record with placement values, a brush, a pen and a palette.
/// </summary>
public final class ShapeRecord extends RecordBase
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
    public void copyBoundsTo(Rectangle2 result)
    {
        result.copyTo(this.bounds);
    }

    /**
     * The left, top, right and bottom values are stored apart from bounds; nothing here keeps them
     * in step with the rectangle.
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

    private int right;
    public int getRight()
    {
        return this.right;
    }
    /**
     * No ordering is enforced, so right may be less than left and bottom less than top.
     */
    public void setRight(int value)
    {
        this.right = value;
    }

    private int bottom;
    public int getBottom()
    {
        return this.bottom;
    }
    public void setBottom(int value)
    {
        this.bottom = value;
    }

    /**
     * The brush is a ColorRef reference stored as given; it is null until set.
     */
    private ColorRef brush;
    /// <summary>
    /// Gets or sets a brush.
    /// </summary>
    public ColorRef getBrush()
    {
        return this.brush;
    }
    public void setBrush(ColorRef value)
    {
        this.brush = value;
    }

    private int x;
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
     * The pen is held as a Matrix; this record keeps the reference it is given and never copies
     * it.
     */
    private Matrix pen;
    /// <summary>
    /// Gets or sets a pen.
    /// </summary>
    public Matrix getPen()
    {
        return this.pen;
    }
    public void setPen(Matrix value)
    {
        this.pen = value;
    }

    /**
     * Stored independently of the x, y and edge values, so nothing ties the sizes to right minus
     * left or bottom minus top.
     */
    private int cx;
    /// <summary>
    /// Gets or sets a CX.
    /// </summary>
    public int getCx()
    {
        return this.cx;
    }
    public void setCx(int value)
    {
        this.cx = value;
    }

    private int cy;
    /// <summary>
    /// Gets or sets a CY.
    /// </summary>
    public int getCy()
    {
        return this.cy;
    }
    public void setCy(int value)
    {
        this.cy = value;
    }

    private int flags;
    /// <summary>
    /// Gets or sets the flags.
    /// </summary>
    public int getFlags()
    {
        return this.flags;
    }
    /**
     * Stored as a raw int, and the mode below is likewise an unchecked int.
     */
    public void setFlags(int value)
    {
        this.flags = value;
    }

    private int mode;
    /// <summary>
    /// Gets or sets a mode.
    /// </summary>
    public int getMode()
    {
        return this.mode;
    }
    public void setMode(int value)
    {
        this.mode = value;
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
    public ShapeRecord(EmfRecord record)
    {
        super(record);
    }
}
