/*
 * Header for a list of rectangles, holding a fixed size and type, an entry count, a total data
 * size and bounds. EmfPathObject2.prepareHeader fills it in. The size and type setters reject
 * every value except 32 and 1.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.imaging.core.graphics.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class EmfPathHeader extends EmfItemBase
{
    private int size;
    private int type;
    private int count;

    /**
     * Final, so getBounds always returns the same object that prepareHeader tests for emptiness.
     */
    private final Rectangle2 bounds = new Rectangle2();
    private int dataSize;

    public int getSize()
    {
        return size;
    }

    public void setSize(int value)
    {
        // For example, setSize(16) throws and size stays 0 on a fresh header.
        if (value != 32)
        {
            throw new ArgumentOutOfRangeException2("value");
        }
        size = value;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int value)
    {
        if (value != 1)
        {
            throw new ArgumentOutOfRangeException2("value");
        }
        type = value;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    public int getDataSize()
    {
        return dataSize;
    }

    public void setDataSize(int value)
    {
        dataSize = value;
    }

    public Rectangle2 getBounds()
    {
        return bounds;
    }

    public void copyBoundsTo(Rectangle2 dest)
    {
        dest.copyTo(bounds);
    }
}
