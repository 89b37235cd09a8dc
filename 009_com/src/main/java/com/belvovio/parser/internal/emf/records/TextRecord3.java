package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

/// <summary>
/// Represents a drawing record carrying a text.
/// </summary>
public final class TextRecord3 extends EmfDrawRecord
{
    /**
     * The position and size below are plain ints kept apart from bounds; nothing keeps the two in
     * step.
     */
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

    private float scaleX;

    public float getScaleX()
    {
        return this.scaleX;
    }
    /// <summary>
    /// Gets or sets a scale by X.
    /// </summary>
    public void setScaleX(float value)
    {
        this.scaleX = value;
    }

    private float scaleY;

    public float getScaleY()
    {
        return this.scaleY;
    }
    public void setScaleY(float value)
    {
        this.scaleY = value;
    }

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

    private String text;

    public String getText()
    {
        return this.text;
    }
    /// <summary>
    /// Gets or sets a text.
    /// </summary>
    public void setText(String value)
    {
        this.text = value;
    }

    /**
     * This is the only constructor, so every field other than bounds starts at 0 or null.
     */
    public TextRecord3(EmfRecord record)
    {
        super(record);
    }
}
