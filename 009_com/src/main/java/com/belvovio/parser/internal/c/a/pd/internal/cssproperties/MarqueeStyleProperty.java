/*
 * Declares the non-inherited marquee-style property, which accepts three keywords, "scroll",
 * "slide" and "alternate", and starts at scroll. Matching and resolution come from ValueResolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MarqueeStyleProperty extends ValueResolver {
    /**
     * This static map is filled once by the static block; each of its three keywords maps to a
     * distinct constant.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("scroll", CssKeywords.NamedColors.SCROLL);
        keywords.add("slide", CssKeywords.NamedColors.SLIDE);
        keywords.add("alternate", CssKeywords.NamedColors.ALTERNATE);
    }

    @Override
    public String getName() {
        return "marquee-style";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MARQUEE_STYLE;
    }

    @Override
    public boolean inherits() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The default is the same SCROLL constant that the "scroll" entry registers, so an unset
        // value and an explicit "scroll" are one object.
        return CssKeywords.NamedColors.SCROLL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
