package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.Font2;

/// <summary>
/// Represents a record holding a font object.
/// </summary>
public final class FontRecord2 extends ExtraEmfRecord
{
    /// <summary>
    /// Gets or sets a font.
    /// </summary>
    private Font2 font;
    public Font2 getFont()
    {
        return this.font;
    }
    /**
     * Stored without a check, so getFont returns null until a font is set.
     */
    public void setFont(Font2 value)
    {
        this.font = value;
    }

    /**
     * This is the only constructor, so a font record always starts from an existing record.
     */
    public FontRecord2(EmfRecord record)
    {
        super(record);
    }
}
