/*
 * Stores an X/Y position as ints and left, top, right and bottom edges as shorts. Only setters
 * exist, so this class offers no way to read the values back.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public final class EmfRectObject extends EmfItemBase
{
    private int x;
    private int y;
    private short left;
    private short top;
    private short right;
    private short bottom;

    public void setX(int value)
    {
        x = value;
    }

    public void setY(int value)
    {
        y = value;
    }

    public void setLeft(short value)
    {
        left = value;
    }

    public void setTop(short value)
    {
        top = value;
    }

    public void setRight(short value)
    {
        right = value;
    }

    public void setBottom(short value)
    {
        bottom = value;
    }
}
