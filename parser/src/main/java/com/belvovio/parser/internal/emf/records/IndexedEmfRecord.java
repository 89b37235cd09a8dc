package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Abstract base for EMF records created by type.
/// </summary>
public abstract class IndexedEmfRecord extends EmfRecord
{
    /**
     * This is the only constructor, so a subclass can be built from a type code alone and never
     * from an existing record.
     */
    protected IndexedEmfRecord(int type)
    {
        super(type);
    }
}
