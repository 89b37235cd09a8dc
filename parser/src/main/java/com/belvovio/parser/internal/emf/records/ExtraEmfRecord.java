package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Abstract base for EMF records.
/// </summary>
public abstract class ExtraEmfRecord extends EmfRecord
{
    /**
     * Lets subclasses build a record from an existing one.
     */
    protected ExtraEmfRecord(EmfRecord record)
    {
        super(record);
    }

    /**
     * Lets subclasses build a fresh record from a type code alone.
     */
    protected ExtraEmfRecord(int type)
    {
        super(type);
    }
}
