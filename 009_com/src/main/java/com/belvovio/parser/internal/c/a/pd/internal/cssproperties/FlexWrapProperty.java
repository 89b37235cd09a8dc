/*
 * Defines the non-inherited flex-wrap property with three keywords and the noWrap initial value.
 * It extends ValueResolver directly. FlexFlowProperty reads its getKeywords table to decide which
 * flex-flow tokens belong to wrapping.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class FlexWrapProperty extends ValueResolver
{

    /**
     * Changing this table also changes which tokens the flex-flow shorthand treats as wrap
     * keywords.
     */
    private static final com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> keywords = new com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase>(CssValueBase.class);

    public FlexWrapProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "flex-wrap";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.flexWrap;
    }

    @Override
    public boolean isInherited()
    {
        return false;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        // This is the same constant that "nowrap" maps to.
        return CssKeywords.NamedColors.noWrap;
    }

    @Override
    public com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap<CssValueBase> getKeywords()
    {
        return keywords;
    }

    static
    {
        keywords.put("nowrap", CssKeywords.NamedColors.noWrap);

        keywords.put("wrap", CssKeywords.NamedColors.wrap);

        keywords.put("wrap-reverse", CssKeywords.NamedColors.wrapReverse);
    }
}
