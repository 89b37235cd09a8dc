/*
 * Describes the non-inherited marker-offset property to the keyword property base: its name, its
 * MARKER_OFFSET value kind, a default of auto and a keyword table whose only entry is auto. The
 * table is static, so every instance returns the same map, filled once when the class loads.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class MarkerOffsetProperty extends CssKeywordPropertyBase {
    /**
     * Static initializers run in textual order, so this map exists before the static block below
     * fills it.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "marker-offset";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.MARKER_OFFSET;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords.put("auto", CssKeywords.AUTO);
    }
}
