package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Represents a property record holding a single integer value.
/// </summary>
public final class IntValueRecord extends PropertyRecord
{
    /// <summary>
    /// Gets or sets a value of the property record.
    /// </summary>
    private int value;
    public int getValue()
    {
        return this.value;
    }
    public void setValue(int value)
    {
        this.value = value;
    }

    public IntValueRecord(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 36 instead of one taken from an existing record;
     * value starts at 0.
     */
    public IntValueRecord()
    {
        super(36);
    }
}
