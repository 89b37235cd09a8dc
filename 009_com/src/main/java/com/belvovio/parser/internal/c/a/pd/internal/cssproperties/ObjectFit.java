/*
 * Defines object-fit as a keyword-only, non-inherited property whose initial value is fill. The
 * static map links the five accepted identifiers (fill, contain, cover, none and scale-down) to
 * their NamedColors constants, and getKeywords hands that map out. Parsing and resolution are not
 * overridden here, so they come from ValueResolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class ObjectFit extends ValueResolver {
    /**
     * Filled once when the class loads, so every instance returns this same map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.M("fill", NamedColors.FILL);
        keywords.M("contain", NamedColors.CONTAIN);
        keywords.M("cover", NamedColors.COVER);
        keywords.M("none", NamedColors.NONE);
        keywords.M("scale-down", NamedColors.scaleDown);
    }

    @Override
    public String getPropertyName() {
        return "object-fit";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.KEYWORD;
    }

    @Override
    public boolean isInheritable() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.FILL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

}
