/*
 * Reads elements of a nested Java array such as int[][] as one multi-dimensional array, by an
 * index per dimension or by one flat index. A flat index is split into per-dimension indices, with
 * the last dimension varying fastest, and then handled by the index-vector overloads.
 */
package com.aspose.email.system;

import com.aspose.email.internal.arrays.ArrayHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <code>Array</code> implementation for multi-dimensional arrays.
 */
final class MultiDimArray extends ArrayBase
{
    MultiDimArray(Object internalObject, int rank, boolean allowNullLeaf)
    {
        super(internalObject, rank, allowNullLeaf);
    }

    @Override
    protected ArrayEnumerator createEnumerator(int index, int count)
    {
        return new MultiDimArrayEnumerator(this, index, count);
    }

    @Override
    protected Object getValueImpl(int index)
    {
        return getValueImpl(toIndices(index));
    }

    /**
     * Converts a flat index into an index vector.
     *
     * @param index
     *            The index into the leaves.
     * @return The index for each dimension.
     */
    private int[] toIndices(int index)
    {
        ArrayInfo info = getArrayInfo();
        int[] indices = new int[info.rank];
        // Splits from the last dimension back. For lengths {3, 4}, flat index 7 gives 7 % 4 = 3,
        // then 7 / 4 = 1 and 1 % 3 = 1, so the result is {1, 3}.
        for (int i = info.rank - 1; i >= 0; --i)
        {
            int len = getLength(i);
            indices[i] = index % len;
            index = index / len;
        }
        return indices;
    }

    @Override
    protected Object getValueImpl(int... indices)
    {
        if (getArrayInfo().rank != indices.length)
        {
            throw new ArgumentException(Messages$WebProxy.getString(""));
        }

        Object current = this.getInternalObject();
        for(int i = 0; i < indices.length; i++)
        {
            boolean isFinal = i == indices.length - 1;
            // Each level but the last holds sub-arrays, so it is read as objects. Only the
            // innermost step uses the leaf element accessor.
            current = Array.getElementAt(isFinal ? getArrayHelper() : ArrayHelper.forObjects(), current, indices[i]);
        }
        return current;
    }

    @Override
    protected void setValueImpl(Object value, int index)
    {
        setValueImpl(value, toIndices(index));
    }
}
