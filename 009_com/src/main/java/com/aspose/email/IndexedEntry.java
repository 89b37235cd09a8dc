/*
 * Adds a mutable integer index to EntryBase, and toString formats the base text together with that
 * index.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;

class IndexedEntry extends EntryBase
{
    private int index;

    public final int getIndex()
    {
        return index;
    }

    /**
     * Package-private, so only this package can renumber an entry.
     */
    final void setIndex(int value)
    {
        index = value;
    }

    public String toString()
    {
        return InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] {super.toString(), Integer.valueOf(getIndex())});
    }

}
