/*
 * Presents one FontData as a TextGlyphSource. Height and flags are read straight from the font,
 * and the kind comes from its style bits. mapCharacter creates GlyphData once for each descriptor
 * key and keeps it in a dictionary, so later calls with the same key reuse the stored object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs;

import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontData;
import com.belvovio.parser.internal.c.a.pd.internal.glyphdata.GlyphData;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

public class TextGlyphCache extends TextGlyphSource
{
    private final FontData fontData;
    /**
     * Keyed only by the descriptor, so the character being mapped has no effect on which entry is
     * cached.
     */
    private final Dictionary<GlyphKey, GlyphData> glyphCache;

    public TextGlyphCache(FontData fontData)
    {
        this.fontData = fontData;
        this.glyphCache = new Dictionary<GlyphKey, GlyphData>();
    }

    /**
     * Retrieves the font height.
     */
    @Override
    public int getFontHeight()
    {
        return fontData.getHeight();
    }

    /**
     * Retrieves the font kind.
     */
    @Override
    public CssValueBase getFontKind()
    {
        // Bit value 2 of the style flags selects italic; for example flags 3 give italic and flags
        // 1 give normal.
        return ((fontData.getStyleFlags()) & 2) == 2 ? CssKeywords.NamedColors.italic : CssKeywords.NamedColors.normal;
    }

    @Override
    public int getFontFlags()
    {
        return fontData.getFlags();
    }

    /**
     * Caches the glyph data for the descriptor and tells whether the font has a glyph for the character.
     */
    @Override
    public boolean mapCharacter(char ch, FontDescriptor key, HtmlDocument document, GlyphData[] entry)
    {
        GlyphKey glyphKey = new GlyphKey(key);
        // entry is a one-element array used as an output; when the key is already cached, entry[0]
        // receives the stored data.
        if (!glyphCache.tryGetValue(glyphKey, entry))
        {
            // On a miss the data is built from this font and stored, so the next call with an
            // equal key hits.
            entry[0] = createGlyphData(key, fontData);
            glyphCache.addItem(glyphKey, entry[0]);
        }

        // The result depends only on whether the character map has a glyph for ch; entry[0] is
        // filled either way.
        return fontData.getCharMap().getGlyph(ch) != null;
    }
}
