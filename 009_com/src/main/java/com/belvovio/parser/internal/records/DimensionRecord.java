/*
 * Keeps a width and height pair for a record; both start at 0 and accept any int, including
 * negatives, without checks.
 */
package com.belvovio.parser.internal.records;

public class DimensionRecord extends DetailBase
{
    private int width;
    private int height;

    public DimensionRecord(Record flags)
    {
        super(flags);
    }

    public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }
}
