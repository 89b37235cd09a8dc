package com.belvovio.parser.internal.c.a.pd.internal.matching;

import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.glyphdata.GlyphData;
import com.belvovio.parser.internal.html.services.Service;

/**
 * Represents a class for providing the information of font's matcher.
 *
 * @see Service
 */
public interface FontMatcher extends Service
{
    /**
     * Matches a font and returns GlyphData.
     */
    GlyphData matchFont(FontDescriptor descriptor);
}
