package com.belvovio.parser.internal.emf.records;

/// <summary>
/// Represents an indexed record carrying a label and a chunk of data.
/// </summary>
public final class IndexedDataRecord extends EmfIndexRecord
{
    private int index;
    /// <summary>
    /// Gets or sets a record index.
    /// </summary>
    public int getIndex2()
    {
        return this.index;
    }
    public void setIndex2(int value)
    {
        this.index = value;
    }

    private int count;
    /// <summary>
    /// Gets or sets a count of data.
    /// </summary>
    public int getCount()
    {
        return this.count;
    }
    public void setCount(int value)
    {
        this.count = value;
    }

    private String label;
    /// <summary>
    /// Sets a record label.
    /// </summary>
    public void setLabel(String value)
    {
        this.label = value;
    }

    private byte[] data;
    /// <summary>
    /// Sets a chunk of record data.
    /// </summary>
    public void setData(byte[] value)
    {
        this.data = value;
    }

    /**
     * This is the only constructor, so index and count start at 0 and label and data start as
     * null.
     */
    public IndexedDataRecord(EmfRecord record)
    {
        super(record);
    }
}
