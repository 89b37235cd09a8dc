/*
 * Escape record extended with width, height, version, type, flags, a left/top/right/bottom
 * rectangle and a raw byte array, each with a plain getter and setter that stores the value
 * without checks. The byte array is stored and returned by reference, not copied.
 */
package com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords;

public class EscapeDataRecord extends EscapeRecord
{
    private int width;

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    private int height;

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int value)
    {
        this.height = value;
    }

    private int version;

    public int getVersion()
    {
        return this.version;
    }

    public void setVersion(int value)
    {
        this.version = value;
    }

    private int type;

    public int getType()
    {
        return this.type;
    }

    public void setType(int value)
    {
        this.type = value;
    }

    private int flags;

    public int getFlags()
    {
        return this.flags;
    }

    public void setFlags(int value)
    {
        this.flags = value;
    }

    /**
     * Left, top, right and bottom are four independent ints; nothing keeps left below right or top
     * below bottom, and width and height are stored separately rather than derived from them.
     */
    private int left;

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
     * Separate from the data array inherited from EscapeRecord; the two arrays can be set
     * independently.
     */
    private byte[] bytes;

    public byte[] getBytes()
    {
        return this.bytes;
    }

    public void setBytes(byte[] value)
    {
        this.bytes = value;
    }
}
