package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A List that also carries an int index, -1 until setIndex is called; the shown code never reads
 * the index itself.
 */
class IndexedList extends List
{
    private int index = -1;

    public final int getIndex()
    {
        return this.index;
    }

    public final void setIndex(int value)
    {
        this.index = value;
    }
}
