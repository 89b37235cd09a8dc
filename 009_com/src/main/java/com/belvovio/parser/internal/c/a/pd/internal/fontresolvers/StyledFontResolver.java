package com.belvovio.parser.internal.c.a.pd.internal.fontresolvers;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontData;
import com.belvovio.parser.internal.c.a.pd.internal.glyphs.GlyphEntry;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

/**
 * Represents a class for resolving font by specified styles.
 *
 * @see FontResolver
 */
public class StyledFontResolver extends FontResolver
{
    private final HtmlUrl fontKey;
    private CssValueBase[] fontStyles;

    /**
     * Initializes the new instance of FontResolver with specified styles.
     */
    public StyledFontResolver(HtmlUrl key, CssValueBase[] fontStyles)
    {
        this.fontKey = key;
        this.fontStyles = fontStyles;
    }

    /**
     * Resolves the font and returns the result
     */
    @Override
    public FontData resolveFont(HtmlDocument document)
    {
        // Looks up only by the URL key given at construction. The result is null when the document
        // has no entry for that key.
        GlyphEntry glyphEntry = document.getFontEntry(fontKey);

        return glyphEntry != null ? glyphEntry.getFont() : null;
    }
}
