package com.belvovio.parser.internal.c.a.pd.internal.fontresolvers;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontData;
import com.belvovio.parser.internal.html.HtmlDocument;

/**
 * Represents a class for font resolving.
 */
public abstract class FontResolver
{
    /**
     * Resolves the font and returns the result
     */
    public abstract FontData resolveFont(HtmlDocument document);
}
