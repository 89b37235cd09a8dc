/*
 * Describes the inherited text-space-collapse property to the resolver base class: a fixed name,
 * value group and initial value, plus a shared table that maps its three accepted keywords to
 * CssValueBase constants, with NamedColors.COLLAPSE serving as both a keyword and the initial
 * value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class TextSpaceCollapseProperty extends ValueResolver {
    /**
     * Filled once by the static initializer below and shared by every instance; getKeywords hands
     * back this same map object.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("collapse", NamedColors.COLLAPSE);
        keywords.add("preserve", NamedColors.preserve);
        keywords.add("preserve-breaks", NamedColors.preserveBreaks);
    }

    @Override
    public String getName() {
        return "text-space-collapse";
    }

    @Override
    public CssValueType getGroup() {
        return CssValueType.TEXT_SPACE_COLLAPSE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.COLLAPSE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
