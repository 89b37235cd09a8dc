package com.belvovio.parser.internal.c.a.pd.internal.fontresolvers;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontData;
import com.belvovio.parser.internal.html.HtmlDocument;

/**
 * Represents a class for resolving font by name.
 *
 * @see FontResolver
 */
public class NamedFontResolver extends FontResolver
{
    private String fontName;

    /**
     * Initializes the new instance of FontResolver using font name.
     */
    public NamedFontResolver(String fontName)
    {
        this.fontName = fontName;
    }

    /**
     * Resolves the font and returns the result
     */
    @Override
    public FontData resolveFont(HtmlDocument document)
    {
        // Callers must treat a null FontData from this resolver as an unresolved font.
        return null;
    }
}
