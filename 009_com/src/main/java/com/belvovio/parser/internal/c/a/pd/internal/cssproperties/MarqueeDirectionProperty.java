/*
 * Declares the non-inherited marquee-direction property, which accepts exactly two keywords,
 * "forward" and "reverse", and starts at forward. Matching and resolution come from ValueResolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MarqueeDirectionProperty extends ValueResolver {
    /**
     * This static map is filled once by the static block, and getKeywords hands out this same
     * shared map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("forward", CssKeywords.NamedColors.FORWARD);
        keywords.add("reverse", CssKeywords.NamedColors.REVERSE);
    }

    @Override
    public String getName() {
        return "marquee-direction";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MARQUEE_DIRECTION;
    }

    @Override
    public boolean inherits() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The default is the same FORWARD constant that the "forward" entry registers, so an unset
        // value and an explicit "forward" are one object.
        return CssKeywords.NamedColors.FORWARD;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
