package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Represents a property record without own data.
/// </summary>
public final class EmptyPropertyRecord extends PropertyRecord
{
    public EmptyPropertyRecord(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 35; the class adds no fields of its own.
     */
    public EmptyPropertyRecord()
    {
        super(35);
    }
}
