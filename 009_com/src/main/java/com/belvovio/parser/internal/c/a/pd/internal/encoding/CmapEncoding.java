/*
 * Maps a character code to a glyph through the font's CMap. The code first becomes a CMap glyph
 * code. When an encoding is present, its reverse map may swap the character used for lookup. The
 * glyph code is then resolved in one of two ways: as a raw glyph index (through the descendant
 * font's CID-to-GID map) when the font reports isUnderlined, or through the font's Unicode map
 * otherwise.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FlagsA;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;

public class CmapEncoding extends ImagesProduct
{
    /**
     * When true, the descendant font's CID-to-GID map is bypassed and the CMap glyph code itself
     * becomes the glyph index.
     */
    private boolean useRawCode = false;

    public CmapEncoding(FontSource fontSource)
    {
        super(fontSource);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GlyphId glyphFromCode(int c, boolean symbolicFlag)
    {
        GlyphId glyph = null;
        char chr = (char) c;

        // Without a CMap, the code itself is used as the glyph index.
        if (getCMap() == null)
            return new FlagsA(c);

        int glyphCode = getCMap().getMapping().getGlyphCode(ValueConverter.fromInt(c, 9));
        // A glyph code of 0 is ambiguous, so it is kept only when the CMap really holds the code.
        // Otherwise null is returned, telling the caller the code is unmapped.
        if (glyphCode == 0)
        {
            if (!getCMap().getMapping().hasCode(ValueConverter.fromInt(c, 9)))
            {
                return glyph;
            }
        }

        if (encoding != null)
        {
            Future2<Integer> hs1Glyph = encoding.getReverseMap().getCodes(ValueConverter.fromInt(glyphCode, 9));
            // The first code of the reverse-map result replaces chr; an empty result keeps the
            // original code.
            if (hs1Glyph.size() != 0)
                chr = (char) (int) hs1Glyph.get_Item(0);
        }

        if (getFont().isUnderlined())
        {
            int cdCode = glyphCode;
            if (!useRawCode && getFontResource().getDescendantFont().getCidToGidMap() != null)
            {
                // Only the low 16 bits are looked up; for example, glyph code 0x1002A is passed as
                // 0x002A.
                cdCode = getFontResource().getDescendantFont().getCidToGidMap().getGlyphId(glyphCode & 65535);
            }
            glyph = new FlagsA(cdCode);
        }
        else
        {
            glyph = getFont().getFontRef().getUnicodeMap().getGlyph(chr);
        }

        // A failed lookup becomes glyph 0, so null comes back only from the unmapped-code case
        // above.
        if (glyph == null)
            glyph = new FlagsA(0L);

        return glyph;
    }
}
