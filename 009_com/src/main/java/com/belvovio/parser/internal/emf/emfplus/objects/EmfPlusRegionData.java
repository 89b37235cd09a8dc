/*
 * Describes region data with integer flags, cache index, id and depth, an optional path, and a
 * RectangleF point list. Only the point list is created with the object; it is never reassigned,
 * so getPointList always returns the same non-null rectangle.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.graphics.RectangleF;

/**
 * Region data.
 */
public final class EmfPlusRegionData extends EmfPlusShapeBase
{
    private int flags;
    private int cacheIndex;
    private EmfPlusPath path;
    private RectangleF pointList = new RectangleF();
    private int id;
    private int depth;

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    public int getCacheIndex()
    {
        return cacheIndex;
    }

    public void setCacheIndex(int value)
    {
        cacheIndex = value;
    }

    public EmfPlusPath getPath()
    {
        return path;
    }

    public void setPath(EmfPlusPath value)
    {
        path = value;
    }

    public RectangleF getPointList()
    {
        return pointList;
    }

    /**
     * Hands the held rectangle to the argument's copyTo; a null argument throws
     * NullPointerException.
     */
    public void copyPointListTo(RectangleF value)
    {
        value.copyTo(pointList);
    }

    public int getId()
    {
        return id;
    }

    public void setId(int value)
    {
        id = value;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }
}
