/*
 * Holds a single integer count with no bounds check; the getter returns what the setter last
 * stored, or 0 before any set.
 */
package com.belvovio.parser.internal.records;

public class IntValueRecord extends AbstractIntRecord
{
    public IntValueRecord(Record flags)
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
