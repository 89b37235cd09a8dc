/*
 * Pairs an integer offset with an integer index; both are plain stored values with no validation.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public final class EmfIndexObject extends EmfItemBase
{
    private int offset;
    private int index;

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int value)
    {
        offset = value;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }
}
