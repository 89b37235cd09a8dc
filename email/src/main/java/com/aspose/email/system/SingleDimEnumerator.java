/*
 * Enumerates the flat positions startIndex to startIndex+count-1 of an Array with a single
 * counter, reading and writing through getValueImpl and setValueImpl at that position. reset puts
 * the counter one before the start, so hasNext must be called before next or setCurrent, and
 * checkState enforces this. Once the counter passes endIndex, finished stays set until the next
 * reset.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/*package*/ class SingleDimEnumerator implements ArrayEnumerator
{
    private final Array array;
    private int startIndex;
    private int position;
    private int endIndex;
    private boolean finished;


    /**
     * The copy shares the same Array but keeps its own position, so the original and the clone
     * advance independently.
     */
    private SingleDimEnumerator(SingleDimEnumerator copiedObject)
    {
        this.array = copiedObject.array;
        this.startIndex = copiedObject.startIndex;
        this.position = copiedObject.position;
        this.endIndex = copiedObject.endIndex;
        this.finished = copiedObject.finished;

    }

    public SingleDimEnumerator(Array array, int index, int count)
    {
        this.array = array;
        this.startIndex = index;
        // endIndex is inclusive. For index 2 and count 3 it is 4, so hasNext returns true for
        // positions 2, 3 and 4 and false on reaching 5. A count of 0 leaves the enumerator
        // finished straight after reset.
        this.endIndex = index + count - 1;
        this.reset();
    }

    private void checkState()
    {
        // Before any hasNext the position is startIndex-1, so reading or writing there is
        // rejected.
        if (position < startIndex)
            throw new InvalidOperationException(ICredentials$Enum$EnumMap.decode(""));
        if (finished)
            throw new InvalidOperationException(ICredentials$Enum$EnumMap.decode(""));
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

    private void moveNext()
    {
        ++position;
        finished = position > endIndex;
    }

    @Override
    public boolean hasNext()
    {
        // Once finished, hasNext no longer advances, so the position stays at endIndex+1 instead
        // of growing.
        if (finished)
            return false;

        moveNext();
        return !finished;
    }

    @Override
    public void reset()
    {
        position = startIndex - 1;
        finished = startIndex > endIndex;
    }

    @Override
    public Object deepClone()
    {
        return doClone();
    }

    protected Object doClone()
    {
        // clone uses the copy constructor and never throws, so the wrapping only satisfies the
        // checked exception in its signature.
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
        return new SingleDimEnumerator(this);
    }

    @Override
    public void remove()
    {
        // Removal would change the array's length, so it is not supported.
        throw new NotSupportedException(ICredentials$Enum$EnumMap.decode(""));
    }
}
