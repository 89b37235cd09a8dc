/*
 * Looks up glyphs by character, with an optional second lookup through PrivateCharMapper's
 * counterpart character when the first lookup misses. Glyphs are stored under the character each
 * one reports, and a separately held fallback glyph is only stored and returned through its
 * accessors.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.util.PrivateCharMapper;

// Maps characters (codepoints) to character glyph info.
public class GlyphMap
{
    private final Hashtable2 glyphsByChar = new Hashtable2();
    private final boolean fallbackEnabled;
    private CellsProduct fallbackGlyph;

    public GlyphMap(boolean fallbackEnabled)
    {
        this.fallbackEnabled = fallbackEnabled;
    }

    /**
     * Tries the exact character first, so a glyph stored under the character itself always wins
     * over its mapped counterpart.
     */
    public final CellsProduct findGlyph(char ch)
    {
        CellsProduct glyph = (CellsProduct) glyphsByChar.get(Character.valueOf(ch));
        if (glyph != null)
            return glyph;

        if (fallbackEnabled)
        {
            // Private characters are looked up by their unmapped form and all others by their
            // mapped form; with fallback disabled a miss returns null.
            if (PrivateCharMapper.isPrivateChar(ch))
            {
                final char unmappedChar = PrivateCharMapper.unmapChar(ch);
                glyph = (CellsProduct) glyphsByChar.get(Character.valueOf(unmappedChar));
            }
            else
            {
                final char mappedChar = PrivateCharMapper.mapChar(ch);
                glyph = (CellsProduct) glyphsByChar.get(Character.valueOf(mappedChar));
            }
        }

        return glyph;
    }

    public final void addGlyph(CellsProduct value)
    {
        // The key comes from the glyph itself, so findGlyph can only find it under the character
        // that getChar reports.
        this.glyphsByChar.put(Character.valueOf(value.getChar()), value);
    }

    public final CellsProduct getFallbackGlyph()
    {
        return this.fallbackGlyph;
    }

    public final void setFallbackGlyph(CellsProduct value)
    {
        this.fallbackGlyph = value;
    }
}
