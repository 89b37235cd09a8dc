package com.aspose.email.system;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Enumerates a single-dimensional array.
 */
class SingleDimArrayEnumerator implements ArrayEnumerator
{
    /**
     * The array.
     */
    private final Array array;

    /**
     * The start of the enumeration.
     */
    private int start;

    /**
     * The position in the enumeration.
     */
    private int position;

    /**
     * The end of the enumeration.
     */
    private int end;

    /**
     * Is the enumeration finished.
     */
    private boolean done;

    /**
     * Create a clone of an enumerator.
     * 
     * @param that
     *            The enumerator to clone.
     */
    private SingleDimArrayEnumerator(SingleDimArrayEnumerator that)
    {
        this.array = that.array;
        this.start = that.start;
        this.position = that.position;
        this.end = that.end;
        this.done = that.done;
    }

    /**
     * Create an enumerator for a given array.
     * 
     * @param array
     *            The array.
     * @param index
     *            The start index.
     * @param count
     *            The number of indices.
     */
    public SingleDimArrayEnumerator(Array array, int index, int count)
    {
        this.array = array;
        this.start = index;
        this.end = index + count - 1;
        reset();
    }

    /**
     * Check the enumerator is initialized. Called by methods that should not be
     * called before <code>reset</code>.
     */
    private void checkState()
    {
        if (position < start)
        {
            throw new InvalidOperationException(Messages$WebProxy.getString(""));
        }
        if (done)
        {
            throw new InvalidOperationException(Messages$WebProxy.getString(""));
        }
    }

    @Override
    public Object next()
    {
        checkState();
        return array.getValueImpl(position);
    }

    @Override
    public void setCurrent(Object value)
    {
        checkState();
        array.setValueImpl(value, position);
    }

    /**
     * Advance a one dimensional iterator.
     */
    private void advance()
    {
        position++;
        done = position > end;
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
        position = start - 1;
        done = start > end;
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
     * Create a clone of this enumerator.
     * 
     * @return A clone of <code>this</code>.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return new SingleDimArrayEnumerator(this);
    }
    
    @Override
    public void remove()
    {
        throw new NotSupportedException(NullArgumentMessages.getString(""));
    }
}
