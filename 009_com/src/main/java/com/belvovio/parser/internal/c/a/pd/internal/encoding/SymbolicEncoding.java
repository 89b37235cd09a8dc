/*
 * Finds a TrueType glyph for a code of a symbolic font. The parent encoding's glyph list names the
 * code, and a symbol glyph list turns that name into a symbol code. The symbol code is then looked
 * up in the (1, 0) cmap subtable; the post table serves as a by-name fallback.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.glyphlist.GlyphList;
import com.belvovio.parser.internal.c.a.pd.internal.glyphlist.GlyphListFactory;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FlagsA;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.PathNode;

public class SymbolicEncoding extends ImageHeaderChunk
{
    private GlyphList symbolList;

    public SymbolicEncoding(FontEncoding fontEncoding)
    {
        super(fontEncoding);
        symbolList = GlyphListFactory.create(5);
    }

    @Override
    public GlyphId fontGlyph(int value)
    {
        long glyph = 0;
        // Stays true when the name has no symbol code or the font has no (1, 0) subtable. A
        // subtable lookup that returns 0 still counts as found and skips the post table.
        boolean toNotDef = true;
        String gname = parentEncoding.getGlyphList().getGlyphName(value);
        int gGlyph = symbolList.getCode(gname);
        // Look the symbol code up in the (1, 0) cmap subtable.
        if (gGlyph != 0)
        {
            PathNode[] scan = trueTypeFont.getTables().getCmapTable().findSubtables(1, 0);
            if (scan.length > 0)
            {
                glyph = scan[0].lookupGlyph((char) gGlyph);
                toNotDef = false;
            }
        }
        // Otherwise look the glyph up by its name.
        if (toNotDef)
        {
            // Without a post table the glyph stays 0.
            if (trueTypeFont.getTables().getPostTable() != null)
                glyph = trueTypeFont.getTables().getPostTable().getGlyphIndexByName(gname);
        }
        return new FlagsA(glyph);
    }
}
