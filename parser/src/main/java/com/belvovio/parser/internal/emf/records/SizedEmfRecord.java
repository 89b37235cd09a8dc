package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Abstract base for EMF records.
/// </summary>
public abstract class SizedEmfRecord extends EmfRecord
{
    /**
     * Lets subclasses build a record from an existing one.
     */
    protected SizedEmfRecord(EmfRecord record)
    {
        super(record);
    }

    /**
     * Lets subclasses build a fresh record from a type code alone.
     */
    protected SizedEmfRecord(int type)
    {
        super(type);
    }
}
