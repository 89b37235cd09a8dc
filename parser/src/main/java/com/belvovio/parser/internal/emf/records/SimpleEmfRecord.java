package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Abstract base for EMF records.
/// </summary>
public abstract class SimpleEmfRecord extends EmfRecord
{
    /**
     * This is the only constructor, so subclasses must always start from an existing record.
     */
    protected SimpleEmfRecord(EmfRecord record)
    {
        super(record);
    }
}
