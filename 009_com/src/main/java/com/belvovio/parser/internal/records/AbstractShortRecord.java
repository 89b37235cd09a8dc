/*
 * Declares no members; the only step is passing the given record to the base constructor.
 */
package com.belvovio.parser.internal.records;

public abstract class AbstractShortRecord extends Record
{
    protected AbstractShortRecord(Record flags)
    {
        super(flags);
    }
}
