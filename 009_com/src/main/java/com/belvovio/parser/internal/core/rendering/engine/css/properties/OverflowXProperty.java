/*
 * Declares overflow-x for CalcValueParser with a name, a PropertyId and four keywords, with
 * parsing inherited. Values reach it directly or through the overflow shorthand, which writes its
 * first value under "overflow-x".
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * overflow-x property
 * Specifies whether or not to clip the left/right edges of the content, if it overflows 
 * the element's content area.
 */
public class OverflowXProperty extends CalcValueParser
{
    /**
     * This table has the same four entries as the overflow-y table, but the two are separate
     * objects, so editing one leaves the other unchanged.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("visible", CssValues.Keywords.keywordVisible);
        keywords.put("hidden", CssValues.Keywords.keywordHidden);
        keywords.put("scroll", CssValues.Keywords.keywordScroll);
        keywords.put("auto", CssValues.Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "overflow-x";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OVERFLOW_X;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
