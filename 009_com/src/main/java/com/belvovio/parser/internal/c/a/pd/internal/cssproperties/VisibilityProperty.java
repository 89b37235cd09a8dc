/*
 * Defines the inherited visibility property as a choice among three keywords, looked up through
 * the map that getKeywords hands to the ValueResolver base. The default, NamedColors.VISIBLE, is
 * the same object registered for "visible".
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class VisibilityProperty extends ValueResolver {
    /**
     * Static and built once when the class loads, so every instance returns the same map from
     * getKeywords.
     */
    private static KeywordMap<CssValueBase> keywords;

    @Override
    public String getName() {
        return "visibility";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.VISIBILITY;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.VISIBLE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

        keywords.put("visible", NamedColors.VISIBLE);
        keywords.put("hidden", NamedColors.HIDDEN);
        keywords.put("collapse", NamedColors.COLLAPSE);
    }
}
