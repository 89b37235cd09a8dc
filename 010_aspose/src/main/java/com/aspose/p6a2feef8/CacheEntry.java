/*
 * Holds one cached font with the revision number and format label that PageCache compares to tell
 * entries under one key apart; only the constructor sets them.
 */
package com.aspose.p6a2feef8;

import com.aspose.slides.font.subset.FontFileKey;

class CacheEntry
{
    private FontFileKey value;

    public FontFileKey getValue()
    {
        return value;
    }

    private int revision;

    public int getRevision()
    {
        return revision;
    }

    private String label;

    public String getLabel()
    {
        return label;
    }

    public CacheEntry(FontFileKey value, int revision, String label)
    {
        super();

        this.value = value;
        this.revision = revision;
        this.label = label;
    }
}
