/*
 * Stores one integer index for a record and accepts any value, including negatives; it is not
 * linked to the inherited flags.
 */
package com.belvovio.parser.internal.records;

public class IndexRecord extends AbstractGraphicRecord
{
    public IndexRecord(Record flags)
    {
        super(flags);
    }

    private int index;

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }
}
