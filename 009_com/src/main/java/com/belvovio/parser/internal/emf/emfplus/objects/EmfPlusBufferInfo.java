/*
 * Carries three plain integers, count, index and length, beside the version header inherited from
 * EmfPlusTypedObject. Setters assign without checks, so zero or negative values are kept as given.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusBufferInfo extends EmfPlusTypedObject
{
    private int count;
    private int index;
    private int length;

    public EmfPlusBufferInfo()
    {
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }

    public int getLength()
    {
        return length;
    }

    public void setLength(int value)
    {
        length = value;
    }
}
