/*
 * Contract for turning character codes into Unicode chars and font glyphs, beyond CharEncoding. It
 * covers per-code char lookup, whole-string glyph conversion, two per-code glyph lookups and a
 * reset.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.glyphlist.CharEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;

public interface GlyphMapper extends CharEncoding
{
    void reset();

    char getChar(int currentByte, boolean eitherChar);

    GlyphId[] toGlyphArray(PdfFormField value);

    GlyphId fontGlyph(int c);

    GlyphId glyphFromCode(int c, boolean symbolTypeB1);
}
