/*
 * Holds one registered font together with its embedded flag, both set by the constructor. The
 * encoding cache, font data and offsets fields start as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMapObject;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

public class FontEntry {
    private CMapObject encodingCache = null;
    private byte[] fontData = null;
    private FontMetricsSource font;
    private boolean embedded;
    private Future2<Long> offsets = null;

    public FontEntry(FontMetricsSource font, boolean isEmbedded) {
        this.font = font;
        this.embedded = isEmbedded;
    }
}
