/*
 * Defines page-policy for the CalcValueParser base: its name, its PropertyId and a table of the
 * start, first and last keywords, with the value parsing itself inherited.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class PagePolicyProperty extends CalcValueParser
{
    /**
     * Static and filled once; its values are the shared nodes from CssValues.Keywords, not new
     * nodes made for each entry.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("start", CssValues.Keywords.keywordStart);
        keywords.put("first", CssValues.Keywords.keywordFirst);
        keywords.put("last", CssValues.Keywords.keywordLast);
    }

    @Override
    public String getName()
    {
        return "page-policy";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PAGE_POLICY;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
