/*
 * Wraps a nested Java array of a fixed rank and addresses it either by a flat index or by one
 * index per dimension. A flat index is split in row-major order, with the last dimension moving
 * fastest, and then handled by the per-dimension form. Reads descend one nesting level per index,
 * and writes by flat index pass the split indices on to setValueImpl.
 */
package com.aspose.email.system;

import com.aspose.email.internal.binary.ArrayHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Class designated for working with multidimensional arrays.
 */
/*package*/ final class MultiDimArray extends ArrayBase
{
    /*package*/MultiDimArray(Object array, int rank, boolean acceptsBox)
    {
        super(array, rank, acceptsBox);
    }

    @Override
    protected ArrayEnumerator createEnumerator(int startIndex, int length)
    {
        return new MultiDimEnumerator(this, startIndex, length);
    }

    @Override
    protected Object getValueImpl(int index)
    {
        return getValueImpl(toIndices(index));
    }

    /**
     * Splits from the last dimension back using each dimension's length. For lengths 2x3 and index
     * 4: dim 1 gets 4 % 3 = 1 and leaves 1, dim 0 gets 1 % 2 = 1, giving [1,1], since 1*3+1 = 4.
     */
    private int[] toIndices(int index)
    {
        ArrayInfo info = getArrayInfo();
        int[] indices = new int[info.rank];

        for (int dim = info.rank - 1; dim >= 0; --dim)
        {
            int length = getLength(dim);
            indices[dim] = index % length;
            index /= length;
        }

        return indices;
    }

    @Override
    protected Object getValueImpl(int... indices)
    {
        // Exactly one index per dimension is required.
        if (getArrayInfo().rank != indices.length)
            throw new ArgumentException(ResolveEventHandler$Enum$FlaggedEnum.decode(""));

        Object array = getInternalObject();
        ArrayHelper helper;
        for (int i = 0; i < indices.length; ++i)
        {
            // Every level but the last holds sub-arrays, so only the final step uses the
            // component-type helper.
            helper = i == indices.length - 1 ? getArrayHelper() : ArrayHelper.forObjects();
            array = Array.getElement(helper, array, indices[i]);
        }

        return array;
    }

    @Override
    protected void setValueImpl(Object value, int index)
    {
        setValueImpl(value, toIndices(index));
    }
}
