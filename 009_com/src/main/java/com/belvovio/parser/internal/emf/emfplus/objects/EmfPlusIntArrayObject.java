/*
 * Keeps an integer count and an index array; nothing ties the count to the array length.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusIntArrayObject extends EmfPlusStructure
{
    private int count;
    private int[] indices;

    public EmfPlusIntArrayObject()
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

    public int[] getIndices()
    {
        if (indices == null)
        {
            return null;
        }

        // Returns a fresh copy, so callers cannot alter the stored array through it, though
        // setIndices keeps the caller's own array.
        int[] clone = new int[indices.length];
        System.arraycopy(indices, 0, clone, 0, indices.length);
        return clone;
    }

    public void setIndices(int[] value)
    {
        indices = value;
    }
}
