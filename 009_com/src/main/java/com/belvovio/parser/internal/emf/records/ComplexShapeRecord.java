package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

/// <summary>
/// Represents an EMF record with points, placement values and two bitmap infos.
/// </summary>
public final class ComplexShapeRecord extends RecordBase
{
    /// <summary>
    /// Sets a bounding box.
    /// </summary>
    private final Rectangle2 bounds = new Rectangle2();
    /**
     * There is no getter for bounds, so this method is the only way to reach the rectangle; it
     * hands the record's own rectangle to copyTo on the argument.
     */
    public void copyBoundsTo(Rectangle2 result)
    {
        result.copyTo(this.bounds);
    }

    /// <summary>
    /// Sets a matrices.
    /// </summary>
    private Point2[] matrices;

    /**
     * Keeps the caller's array itself, so later writes to that array show through this record;
     * null is accepted.
     */
    public void setMatrices(Point2[] value)
    {
        this.matrices = value;
    }

    /**
     * The origin is stored as two separate ints, and nothing keeps them inside bounds.
     */
    private int originX, originY;
    /// <summary>
    /// Sets a X-position of an origin point.
    /// </summary>
    public void setOriginX(int value)
    {
        this.originX = value;
    }

    public void setOriginY(int value)
    {
        this.originY = value;
    }

    private int width;
    /// <summary>
    /// Sets a width.
    /// </summary>
    public void setWidth(int value)
    {
        this.width = value;
    }

    private int height;
    public void setHeight(int value)
    {
        this.height = value;
    }

    private Matrix color;
    /// <summary>
    /// Sets a color.
    /// </summary>
    public void setColor(Matrix value)
    {
        this.color = value;
    }

    private int offsetX, offsetY;
    /// <summary>
    /// Sets a offset X.
    /// </summary>
    public void setOffsetX(int value)
    {
        this.offsetX = value;
    }

    public void setOffsetY(int value)
    {
        this.offsetY = value;
    }

    private int stride;
    /// <summary>
    /// Sets a stride.
    /// </summary>
    public void setStride(int value)
    {
        this.stride = value;
    }

    private int count;
    /// <summary>
    /// Sets a count.
    /// </summary>
    public void setCount(int value)
    {
        this.count = value;
    }

    private int flags;

    /**
     * Stored as a raw int; no bits are checked or masked.
     */
    public void setFlags(int value)
    {
        this.flags = value;
    }

    private WmfBitmapInfo palette;
    /// <summary>
    /// Sets a palette.
    /// </summary>
    public void setPalette(WmfBitmapInfo value)
    {
        this.palette = value;
    }

    private WmfBitmapInfo brush;
    /// <summary>
    /// Sets a brush.
    /// </summary>
    public void setBrush(WmfBitmapInfo value)
    {
        this.brush = value;
    }

    /**
     * This is the only constructor, so every field other than bounds starts at 0 or null until its
     * setter runs.
     */
    public ComplexShapeRecord(EmfRecord record)
    {
        super(record);
    }
}
