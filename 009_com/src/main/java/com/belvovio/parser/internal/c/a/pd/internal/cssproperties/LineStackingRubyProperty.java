/*
 * Declares the non-inherited line-stacking-ruby property, whose static table accepts exclude-ruby
 * and include-ruby. Its default is exclude-ruby, and the table is supplied to the ValueResolver
 * base through lookupTable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.external.core.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'line-stacking-ruby' property.
 */
public class LineStackingRubyProperty extends ValueResolver {

    // LookupTable
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
    static {
        // The two keywords are registered once when the class loads. The default, exclude-ruby, is
        // one of them.
        keywords.put("exclude-ruby", NamedColors.ExcludeRuby);
        keywords.put("include-ruby", NamedColors.IncludeRuby);
    }

    @Override
    public String getName() {
        return "line-stacking-ruby";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.LineStackingRuby;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.ExcludeRuby;
    }

    @Override
    public KeywordMap<CssValueBase> lookupTable() {
        return keywords;
    }
}
