package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

/// <summary>
/// Represents an EMF record with bounds, offsets, extents, a pen and a palette.
/// </summary>
public final class ExtendedTextRecord extends RecordBase
{
    /// <summary>
    /// Gets a bounding box.
    /// </summary>
    private final Rectangle2 bounds = new Rectangle2();
    /**
     * Returns the record's own rectangle rather than a copy; the left, top, width and height
     * fields are separate from it.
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

    private int flags;
    /// <summary>
    /// Gets or sets a flags.
    /// </summary>
    public int getFlags()
    {
        return this.flags;
    }
    /**
     * Stored as a raw int; no bits are checked.
     */
    public void setFlags(int value)
    {
        this.flags = value;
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

    private Matrix pen;
    /// <summary>
    /// Gets or sets a pen.
    /// </summary>
    public Matrix getPen()
    {
        return this.pen;
    }
    /**
     * Stored as given, so null is accepted and replaces the Matrix set by the no-argument
     * constructor.
     */
    public void setPen(Matrix value)
    {
        this.pen = value;
    }

    private int cx;
    /// <summary>
    /// Gets or sets a CX.
    /// </summary>
    public int getCx()
    {
        return this.cx;
    }
    /**
     * The cx and cy values are stored independently of the extents and of width and height.
     */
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

    private WmfBitmapInfo palette;
    /// <summary>
    /// Gets or sets a palette data.
    /// </summary>
    public WmfBitmapInfo getPalette()
    {
        return this.palette;
    }
    public void setPalette(WmfBitmapInfo value)
    {
        this.palette = value;
    }

    /**
     * The pen is not set here, unlike in the no-argument constructor.
     */
    public ExtendedTextRecord(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 77 and a new Matrix as the pen, so getPen is
     * non-null for records built this way.
     */
    public ExtendedTextRecord()
    {
        super(77);

        this.setPen(new Matrix());
    }

    /**
     * Fills x, y, extentX and extentY from box and leaves bounds untouched; a null box throws a
     * NullPointerException. A box at (10, 20) of size 30 by 40 gives x 10, y 20, extentX 30 and
     * extentY 40.
     */
    public void loadOffsetAndExtent(Rectangle2 box)
    {
        this.x = box.getX();
        this.y = box.getY();
        this.extentX = box.getWidth();
        this.extentY = box.getHeight();
    }

    /**
     * Fills left, top, width and height from rect, not the bounds field. A rect at (5, 6) of size
     * 7 by 8 gives left 5, top 6, width 7 and height 8.
     */
    public void loadBoundsFrom(Rectangle2 rect)
    {
        this.left = rect.getX();
        this.top = rect.getY();
        this.width = rect.getWidth();
        this.height = rect.getHeight();
    }
}
