/*
 * Adds no members of its own; the constructor hands the given record straight to the Record base.
 */
package com.belvovio.parser.internal.records;

public abstract class AbstractGraphicRecord extends Record
{
    protected AbstractGraphicRecord(Record flags)
    {
        super(flags);
    }
}
