/*
 * Enumerates ResultRecord values for one MessageSource in two phases. First come flag slots 1 to
 * 16 whose bit is set in the SectorState copied from the source, each yielding a Measure of that
 * slot's flag. Then comes every record in the source's table entry results array, in order.
 * hasNext does the advancing and fills the one shared current instance, and next only returns it,
 * so callers must call hasNext before each next and copy current if they keep it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ForwardRecordEnumerator implements IGenericEnumerable<ResultRecord>, IGenericEnumerator
{
    SectorState records = new SectorState();
    ResultRecord[] items;
    int index;
    ResultRecord current = new ResultRecord();

    ForwardRecordEnumerator(MessageSource source) 
    {
        source.getState().copyTo(this.records);

        this.items = source.table.entries[source.getEntryIndex()].results;

        this.index = 0;

        ResultRecord.DEFAULT.copyFrom(this.current);
    }

    @Override
    public final IGenericEnumerator<ResultRecord> iterator()
    {
        return this;
    }

    public final ResultRecord getCurrent()
    {
        return this.current;
    }

    @Override
    public final boolean hasNext()
    {
        // the flag slots come first, then the record array starting at index 0x11
        while (this.index < 0x10)
        {
            this.index++;

            // Slot 0 is never tested, because index is incremented before the bit check.
            if (this.records.hasBit(this.index))
            {
                this.current.set(this.index, new Measure(this.records.hasFlag(this.index)));
                
                return true;
            }
        }

        if (this.items != null)
        {
            // Example with two items: the flag loop leaves index at 0x10, then calls move it to
            // 0x11 and 0x12, loading items[0] and items[1]; the third call reaches 0x13 and
            // returns false.
            if (this.index < (0x11 + this.items.length))
            {
                this.index++;

                if (this.index < (0x11 + this.items.length))
                {
                    this.items[this.index - 0x11].copyFrom(this.current);
                    
                    return true;
                }
            }
        }

        ResultRecord.DEFAULT.copyFrom(this.current);

        return false;
    }

    @Override
    public final void reset()
    {
        this.index = 0;

        ResultRecord.DEFAULT.copyFrom(this.current);
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public void remove() 
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() 
    {
        return getCurrent();
    }
}
