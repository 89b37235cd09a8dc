/*
 * Handles outline-color as a non-inherited color property whose initial value is invert; the color
 * base class supplies the rest, and getColorKeywords adds "invert" as the one extra keyword.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.propertybases.CssColorPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

/**
 * color | invert
 */
public class OutlineColor extends CssColorPropertyBase {
    /**
     * Static and filled once at class load, so all instances share this one-entry map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.M("invert", NamedColors.INVERT);
    }

    @Override
    protected KeywordMap<CssValueBase> getColorKeywords() {
        return keywords;
    }

    @Override
    public String getPropertyName() {
        return "outline-color";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.COLOR;
    }

    @Override
    public boolean isInheritable() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.INVERT;
    }
}
