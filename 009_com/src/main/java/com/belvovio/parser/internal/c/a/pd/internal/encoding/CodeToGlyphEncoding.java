/*
 * Turns a character code into a glyph in two steps. First the font's CMap maps the code to a glyph
 * code. Then the kind of font reference decides how that becomes a glyph: a MappedFont either
 * looks the glyph code up as a Unicode character or uses it directly as an index; an italic font
 * maps the original code to Unicode and looks that up; any other font uses the glyph code as the
 * index.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontSource;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FlagsA;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.MappedFont;

public class CodeToGlyphEncoding extends ImagesProduct
{
    public CodeToGlyphEncoding(FontSource fontSource)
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
        int glyphCode = getCMap().getMapping().getGlyphCode(ValueConverter.fromInt(c, 9));
        // Glyph code 0 returns null only when the CMap has no entry for the code; a real mapping
        // to 0 carries on.
        if (glyphCode == 0)
        {
            if (!getCMap().getMapping().hasCode(ValueConverter.fromInt(c, 9)))
            {
                return glyph;
            }
        }
        if (getFont().getFontRef() instanceof MappedFont)
        {
            if (((MappedFont) getFont().getFontRef()).isCharMapped())
                glyph = getFont().getFontRef().getUnicodeMap().getGlyph((char) glyphCode);
            else
                glyph = new FlagsA(glyphCode);
        }
        else if (getFont().isItalic())
            glyph = getFont().getFontRef().getUnicodeMap().getGlyph(mapToUnicode(ValueConverter.fromInt(c, 9)));
        else
            glyph = new FlagsA(glyphCode);
        // A failed Unicode lookup becomes glyph 0 rather than null.
        return (glyph == null) ? new FlagsA(0L) : glyph;
    }
}
