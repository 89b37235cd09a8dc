/*
 * Picks a name for a font by trying three sources in order: the glyph info's name, the font's own
 * name, then the font object's name. It returns the first that is neither null nor empty.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;

/**
 * Default font name resolver.
 */
class DefaultFontNameResolver implements FontNameResolver {

    @Override
    public String resolveName(FontMetricsSource f)
    {
        FontGlyphInfo ft = f.getGlyphInfo();
        if (ft != null && !StringUtils.isNullOrEmpty(ft.getName()))
        {
            return ft.getName();
        }
        if (!StringUtils.isNullOrEmpty(f.getFontName()))
        {
            return f.getFontName();
        }
        FontObject ftf = f.getFontObject();
        if (ftf != null && !StringUtils.isNullOrEmpty(ftf.getName()))
        {
            return ftf.getName();
        }

        // All three sources were null or empty, so callers get an empty string, never null.
        return "";
    }
}
