/*
 * Describes the page-break-inside property to its resolver base class: the name, the value kind,
 * that it is not inherited, an initial value of NamedColors.AUTO, and a keyword map the base class
 * can consult.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssConstants.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;

public class PageBreakInsideProperty extends ValueResolver {

    /**
     * This static map is shared by every instance and filled once at class load with two entries.
     * The initial value AUTO is also one of those entries.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("avoid", NamedColors.avoid);
        keywords.add("auto", NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "page-break-inside";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.PAGE_BREAK_INSIDE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
