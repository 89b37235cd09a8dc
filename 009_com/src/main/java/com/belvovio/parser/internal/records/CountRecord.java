/*
 * Holds one integer count on top of the shared record base; it is set and read with no range
 * check, so negative values are kept.
 */
package com.belvovio.parser.internal.records;

public class CountRecord extends AbstractIntRecord
{
	public CountRecord(Record flags)
    {
        super(flags);
    }

    private int count;

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {        
        count = value;
    }
}
