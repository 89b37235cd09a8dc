/*
 * Walks the flat positions startIndex to startIndex+count-1 of a multidimensional Array and keeps
 * a per-dimension index vector in step with the position. next and setCurrent then address the
 * element with that vector, with no conversion from the flat position. reset places the enumerator
 * one step before the start, so hasNext must advance it before next or setCurrent can be called,
 * and checkState enforces this. Clones share the array but get their own index vector.
 */
package com.aspose.email.system;

import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

// Enumerates a multidimensional array by keeping the current index of every dimension.
class MultiDimEnumerator implements DeepCloneable, ArrayEnumerator
{
    private final Array array;
    private int endIndex;
    private int position;
    private int startIndex;
    private boolean finished;
    /**
     * Holds the current element's index in each dimension; it is copied in clones so each clone
     * advances on its own.
     */
    private int[] indices;

    private MultiDimEnumerator(MultiDimEnumerator copiedObject)
    {
        this.array = copiedObject.array;
        this.endIndex = copiedObject.endIndex;
        this.position = copiedObject.position;
        this.startIndex = copiedObject.startIndex;
        this.finished = copiedObject.finished;
        this.indices = copiedObject.indices.clone();
    }

    /*package*/ MultiDimEnumerator(Array array, int index, int count)
    {
        this.array = array;
        this.startIndex = index;
        // endIndex is inclusive, so a count of 0 makes it startIndex-1 and reset marks the
        // enumerator finished.
        this.endIndex = index + count - 1;
        indices = new int[array.getRank()];
        reset();
    }

    private void checkState()
    {
        // Before the first hasNext the position is startIndex-1, so a read at that point is
        // rejected.
        if (position < startIndex)
        {
            throw new InvalidOperationException(ResolveEventHandler$Enum$FlaggedEnum.decode(""));
        }

        if (finished)
        {
            throw new InvalidOperationException(ResolveEventHandler$Enum$FlaggedEnum.decode(""));
        }
    }

    @Override
    public Object next()
    {
        checkState();
        return array.getValueImpl(indices);
    }

    @Override
    public void setCurrent(Object value)
    {
        checkState();
        array.setValueImpl(value, indices);
    }

    private void moveNext()
    {
        ++position;

        if (position > endIndex)
        {
            finished = true;
            return;
        }

        // Advance the last index and carry any overflow into the preceding dimensions.
        int rank = array.getRank();
        // Carry example with upper bounds 1 and 2: [0,2] becomes [0,3], which exceeds 2, so dims
        // from 1 onward reset to their lower bound and dim 0 is bumped, giving [1,0].
        ++indices[rank - 1];
        for (int i = rank - 1; i >= 0; --i)
        {
            if (indices[i] > array.getUpperBound(i))
            {
                // A carry out of the first dimension means the array is exhausted, whatever
                // endIndex says.
                if (i == 0)
                {
                    finished = true;
                    indices[0] = array.getLowerBound(0);
                    return;
                }

                for (int j = i; j < rank; ++j)
                {
                    indices[j] = array.getLowerBound(j);
                }
                indices[i - 1]++;
            }
        }
    }

    @Override
    public boolean hasNext()
    {
        if (finished)
            return false;
        moveNext();
        return !finished;
    }

    @Override
    public void reset()
    {
        position = startIndex - 1;
        int q = startIndex;
        int totalLength = 1;
        // The last dimension moves fastest, so the flat start is split from the last one back.
        for (int dim = array.getRank() - 1; dim >= 0; --dim)
        {
            int len = array.getLength(dim);
            // A zero-length dimension would divide by zero, so its index and the carried quotient
            // are set to 0 instead.
            indices[dim] = len == 0 ? 0 : q % len;
            q = len == 0 ? 0 : q / len;
            totalLength *= len;
        }

        int arrayLen = array.getLength(indices.length - 1);
        // Backing the last index off by one lets the first moveNext land on the start. For lengths
        // 2x3 and start 3 the split gives [1,0], which becomes [1,-1], and the first increment
        // brings it back to [1,0] without a carry, because -1 never exceeds a bound.
        indices[indices.length - 1]--;
        // An empty array or an empty range leaves nothing to enumerate.
        finished = (totalLength * arrayLen) == 0 || startIndex > endIndex;
    }

    @Override
    public Object deepClone()
    {
        return doClone();
    }

    /**
     * The copy constructor never throws, so the checked exception from clone is only wrapped to
     * satisfy its signature.
     */
    protected Object doClone()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return new MultiDimEnumerator(this);
    }

    @Override
    public void remove()
    {
        // Removal would change the array's length, so it is not supported.
        throw new NotSupportedException(ICredentials$Enum$EnumMap.decode(""));
    }
}
