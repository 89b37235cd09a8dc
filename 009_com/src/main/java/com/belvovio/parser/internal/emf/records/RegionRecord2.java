package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Size2;

/// <summary>
/// Represents a record holding a single size value.
/// </summary>
public final class RegionRecord2 extends ExtraEmfRecord
{
    /// <summary>
    /// Gets or sets a size.
    /// </summary>
    private final Size2 region = new Size2();
    /**
     * Returns the record's own Size2 rather than a copy, so edits through it change this record.
     */
    public Size2 getRegion()
    {
        return this.region;
    }
    /**
     * Hands the record's own size to copyTo on the argument; result must not be null.
     */
    public void copyRegionTo(Size2 result)
    {
        result.copyTo(this.region);
    }

    public RegionRecord2(EmfRecord record)
    {
        super(record);
    }

    /**
     * Builds a fresh record with the fixed code 9.
     */
    public RegionRecord2()
    {
        super(9);
    }
}
