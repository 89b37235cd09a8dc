/*
 * Resolves a character code to a TrueType glyph index by trying the font's cmap subtables one
 * after another. The first non-zero glyph is kept, and glyph 0 is returned when no subtable maps
 * the code.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.woff2.CmapTable;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FlagsA;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;

class CmapFallbackEncoding extends ImageHeaderChunk
{
    public CmapFallbackEncoding(FontEncoding fontEncoding)
    {
        super(fontEncoding);
    }

    @Override
    public GlyphId fontGlyph(int value)
    {
        long glyph = 0;
        CmapTable.Subtable[] tableCmaps = trueTypeFont.getTables().getCmapTable().getSubtables();
        // With no subtables, glyph stays 0 and FlagsA(0) is returned.
        if (tableCmaps.length != 0)
        {
            // The cast keeps only the low 16 bits of the code, so 0x10041 is looked up as 0x0041.
            glyph = lookupInCmaps(tableCmaps, (char) value);
        }
        return new FlagsA(glyph);
    }

    // Tries each cmap subtable in turn until one maps the character.
    private long lookupInCmaps(CmapTable.Subtable[] subTables, char value)
    {
        long glyph = 0;
        for (CmapTable.Subtable subTable : subTables)
        {
            // The subtable that answers is the first one findSubtables returns for this entry's
            // platform and encoding ids. A result of 0 moves on to the next entry.
            glyph = trueTypeFont.getTables().getCmapTable().findSubtables(subTable.getPlatformId(), subTable.getEncodingId())[0].lookupGlyph(value);
            if (glyph != 0L)
                break;
        }
        return glyph;
    }
}
