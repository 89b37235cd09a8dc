/*
 * Enumerates ResultRecord values for one MessageSource in reverse: first every record in the
 * source's results array from last to first, then flag slots 16 down to 1 whose bit is set in a
 * copied SectorState, each as a Measure of its flag. hasNext moves the index and fills the one
 * shared current record, and next only returns it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseRecordEnumerator implements IGenericEnumerable<ResultRecord>, IGenericEnumerator
{
    SectorState records = new SectorState();
    ResultRecord[] items;
    int index;
    ResultRecord current = new ResultRecord();

    ReverseRecordEnumerator(MessageSource source) 
    {
        source.getState().copyTo(this.records);

        this.items = source.table.entries[source.getEntryIndex()].results;

        // Starting one past the last array slot means the first hasNext loads items[length - 1];
        // with no items it starts at 0x11 and only flags are read.
        this.index = 0x11 + ((this.items != null) ? this.items.length : 0);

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
        // indices up to 0x11 address the flag slots, higher ones the record array
        if (this.index <= 0x11)
        {
            // Slots 0x10 down to 1 are tested; slot 0 is never read.
            while (this.index > 1)
            {
                this.index--;

                if (records.hasBit(this.index))
                {
                    this.current.set(this.index, new Measure(this.records.hasFlag(this.index)));
                    
                    return true;
                }
            }

            ResultRecord.DEFAULT.copyFrom(this.current);
            
            return false;
        }

        // Example with two items: index 0x13 becomes 0x12 and loads items[1], then 0x11 and
        // items[0]; the next call switches to the flags.
        this.index--;

        this.items[this.index - 0x11].copyFrom(this.current);

        return true;
    }

    @Override
    public final void reset()
    {
        this.index = 0x11 + ((this.items != null) ? this.items.length : 0);

        ResultRecord.DEFAULT.copyFrom(this.current);
    }

    @Override
    public final void dispose()
    {
        // After this, reset starts at 0x11, so only flag slots are enumerated.
        this.items = null;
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
