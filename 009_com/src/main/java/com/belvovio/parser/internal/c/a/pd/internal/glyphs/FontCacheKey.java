/*
 * Identifies a glyph-cache entry by four FontDescriptor fields (variant, fallbackFont, weight and
 * style), copied when the key is built. hashCode and matches use exactly these four fields, so two
 * descriptors that agree on them share one cached GlyphEntry in FontRule.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.HashUtils;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class FontCacheKey {
    private final CssValueBase fallbackFont;
    private final CssValueBase style;
    private final int variant;
    private final int weight;

    public FontCacheKey(FontDescriptor fontDescriptor) {
        this.style = fontDescriptor.style;
        this.weight = fontDescriptor.weight;
        this.fallbackFont = fontDescriptor.fallbackFont;
        this.variant = fontDescriptor.variant;
    }

    @Override
    public int hashCode() {
        // fallbackFont and style are hashed through their own hashCode, so both must be non-null
        // for the key to be stored in or looked up from a Dictionary.
        return HashUtils.combine4(IntParser.getHashCode(this.variant), this.fallbackFont.hashCode(), IntParser.getHashCode(this.weight), this.style.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to matches after tryCast; matches treats a null argument as unequal.
        return matches(ValueConverter.tryCast(obj, FontCacheKey.class));
    }

    public boolean matches(FontCacheKey fontCacheKey) {
        if (ElementNameUtil.referenceEquals(null, fontCacheKey)) {
            return false;
        }
        // The same instance short-circuits before any field comparison.
        if (ElementNameUtil.referenceEquals(this, fontCacheKey)) {
            return true;
        }
        if (this.variant != fontCacheKey.variant || !CssValueBase.areEqual(this.fallbackFont, fontCacheKey.fallbackFont) || this.weight != fontCacheKey.weight || !CssValueBase.areEqual(this.style, fontCacheKey.style)) {
            return false;
        }
        return true;
    }
}
