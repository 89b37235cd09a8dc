/*
 * Declares marquee-speed as a non-inherited keyword property whose table holds slow, normal and
 * fast, with normal as the default value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class MarqueeSpeedProperty extends ValueResolver {
    /**
     * One map serves the whole class; it is created here and filled by the static block below, and
     * static initializers run top to bottom, which keeps this order working.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "marquee-speed";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.MARQUEE_SPEED;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    /**
     * Returns the same normal constant stored in the table, so the default and a declared normal
     * are one reference.
     */
    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NORMAL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords.put("slow", CssKeywords.SLOW);
        keywords.put("normal", CssKeywords.NORMAL);
        keywords.put("fast", CssKeywords.FAST);
    }
}
