package com.aspose.email.internal.drawing;

/**
 * A width and a height in whole units (pixels). It is a value: deepClone() gives a new one.
 */
public class Size
{
    private final int width;
    private final int height;

    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public Size deepClone()
    {
        return new Size(width, height);
    }
}
