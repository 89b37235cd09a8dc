package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Abstract base for EMF records.
/// </summary>
public abstract class PlainEmfRecord extends EmfRecord
{
    /**
     * This is the only constructor, so subclasses must always start from an existing record.
     */
    protected PlainEmfRecord(EmfRecord record)
    {
        super(record);
    }
}
