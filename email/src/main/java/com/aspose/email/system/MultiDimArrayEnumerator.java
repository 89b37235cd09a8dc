package com.aspose.email.system;

import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Enumerates a multi-dimensional array.
 */
class MultiDimArrayEnumerator implements ArrayAccessor, ArrayEnumerator
{
    /**
     * The enumerated array.
     */
    private final Array array;

    /**
     * The position of the end enumeration.
     */
    private int last;

    /**
     * The position at the start of enumeration.
     */
    private int start;

    /**
     * The position in the enumeration.
     */
    private int position;

    /**
     * The current set of indices.
     */
    private int[] indices;

    /**
     * Is the enumeration finished.
     */
    private boolean done;

    /**
     * Create a clone of an enumerator.
     * 
     * @param other
     *            The enumerator to clone.
     */
    private MultiDimArrayEnumerator(MultiDimArrayEnumerator other)
    {
        this.array = other.array;
        this.last = other.last;
        this.position = other.position;
        this.start = other.start;
        this.done = other.done;
        this.indices = other.indices.clone();
    }

    /**
     * Create an enumerator for a given array.
     * 
     * @param array
     *            The array to enumerate.
     * @param index
     *            The first index.
     * @param count
     *            The number of indices to enumerate.
     */
    MultiDimArrayEnumerator(Array array, int index, int count)
    {
        this.array = array;
        this.start = index;
        this.last = index + count - 1;
        this.indices = new int[array.getRank()];
        reset();
    }

    /**
     * Initialized checked. Called by methods that should not be called prior to
     * {@see #reset}
     * 
     */
    private void checkState()
    {
        if (position < start)
        {
            throw new InvalidOperationException(Strings$EnumExtensions.getString(""));
        }
        if (done)
        {
            throw new InvalidOperationException(Strings$EnumExtensions.getString(""));
        }
    }

    @Override
    public Object next()
    {
        checkState();
        return array.getValueImpl(indices);
    }

    @Override
    public void setCurrent(Object current)
    {
        checkState();
        array.setValueImpl(current, indices);
    }

    /**
     * Advance the enumeration.
     * 
     */
    private void advance()
    {
        // Advance to the next set of indices
        // by incrementing the last rank of indices, and rolling over
        // into each earlier rank (or several ranks) if required.

        // Increment position in enumeration (result is ++position).
        position++;

        // If at end of enumeration, finish.
        if (position > last)
        {
            done = true;
            return;
        }

        // Increment the last dimension index.
        int rank = array.getRank();
        indices[rank - 1]++;

        // Walk backwards incrementing and maybe reseting
        // previous dimensions whenever the later dimension
        // exceeds its upper bounds.
        for (int i = rank - 1; i >= 0; --i)
        {
            // Would this bound go out of limits
            // if so, and no dimension left, fix all dimensions at min bounds
            // and finish enumeration
            // if no reset all dimensions greater than this index to
            // min bound, and increment current dimension by one.
            if (indices[i] <= array.getUpperBound(i))
            {
                continue;
            }

            if (i == 0)
            {
                done = true;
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

    @Override
    public boolean hasNext()
    {
        if (done)
        {
            return false;
        }

        advance();
        return !done;
    }

    @Override
    public void reset()
    {
        int dim = array.getRank() - 1;
        position = start - 1;

        // The last dimension moves fastest, so the flat start is split from the last one back.
        int quotient = start;

        int totalLength = 1;
        while (dim >= 0)
        {
            int dimLength = array.getLength(dim);
            indices[dim] = dimLength == 0 ? 0 : quotient % dimLength;
            quotient = dimLength == 0 ? 0 : quotient / dimLength;
            totalLength *= dimLength;
            dim--;
        }

        // Initialize last as reset call to advance will stop at start index.
        int lastLength = array.getLength(indices.length - 1);
        indices[indices.length - 1]--;
        done = (totalLength * lastLength == 0) || (start > last);
    }

    @Override
    public Object deepClone()
    {
        return copy();
    }

    protected Object copy()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException cnex)
        {
            throw new IllegalStateException(cnex);
        }
    }

    /**
     * Create a clone of the current enumerator.
     * 
     * @return A clone of the current instance of <code>this</code>.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return new MultiDimArrayEnumerator(this);
    }

    @Override
    public void remove()
    {
        throw new NotSupportedException(NullArgumentMessages.getString(""));
    }
}
