package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/** 
 Enumerator used to iterate the attribute entries in reverse order.
*/
class ReverseEntryEnumerator implements IGenericEnumerable<AttributeEntry>, IGenericEnumerator
{
    /** 
     Creates new instance of enumerator for specified handle.
     
     @param handle Entry handle.
    */
    ReverseEntryEnumerator(EntryHandle handle)
    {
        visitor = new TwoBitFlags();
        handle.getFlags().fill(visitor);
        extraEntries = handle.table.entries[handle.getIndex()].extraEntries;
        // indexes 1 to 16 are flag entries, 17 and above are extra entries
        index = 17 + (extraEntries != null ? extraEntries.length : 0);
        current = new AttributeEntry();
            AttributeEntry.EMPTY.copyTo(current);
    }
    TwoBitFlags visitor;
    AttributeEntry[] extraEntries;
    int index;
    AttributeEntry current;

    @SuppressWarnings("unchecked")
	@Override
	public final IGenericEnumerator<AttributeEntry> iterator() {
		return this;
	}

    /** 
     Gets the current object from enumerable.
     
     @return Current object from enumerable.
    */
    public final AttributeEntry getCurrent()
    {
        return current;
    }

    /** 
     Advances the enumerator to the next element of the collection.
     
     @return <c>true</c> if the enumerator was successfully advanced to the next element; <c>false</c> if the enumerator has passed the end of the collection.
    */
    @Override
    public final boolean hasNext()
    {
        if (index <= 17)
        {
            while (index > 1)
            {
                index--;
                if (visitor.isDefined(index))
                {
                    current.set(index, new UnitLength(visitor.isTrue(index)));
                    return true;
                }
            }
            AttributeEntry.EMPTY.copyTo(current);
            return false;
        }
        index--;
        extraEntries[index - 17].copyTo(current);
        return true;
    }

    /** 
     Sets the enumerator back to prestart stage.
    */
    @Override
    public final void reset()
    {
        index = 17 + (extraEntries != null ? extraEntries.length : 0);
        AttributeEntry.EMPTY.copyTo(current);
    }

    /** 
     Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
    */
    @Override
    public final void dispose()
    {
        extraEntries = null;
    }

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() 
	{
		// get next object from current object
		return this.getCurrent();
	}
}
