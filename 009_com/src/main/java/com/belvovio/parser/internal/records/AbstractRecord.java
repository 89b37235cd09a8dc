/*
 * Adds no fields or methods; its constructor forwards the given record to the Record base
 * unchanged.
 */
package com.belvovio.parser.internal.records;

public abstract class AbstractRecord extends Record
{
    protected AbstractRecord(Record flags)
    {
        super(flags);
    }
}
