/*
 * Adds nothing to Record beyond a constructor that passes the given record on to the base
 * constructor.
 */
package com.belvovio.parser.internal.records;

public abstract class AbstractIntRecord extends Record
{
    protected AbstractIntRecord(Record flags)
    {
        super(flags);
    }
}
