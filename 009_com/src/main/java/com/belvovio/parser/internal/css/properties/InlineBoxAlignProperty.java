/*
 * Gives the KeywordLookupHandler base the name inline-box-align, its PropertyId and a table
 * holding the initial and last keywords, and leaves the value parsing to the inherited code.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class InlineBoxAlignProperty  extends KeywordLookupHandler
{
    /**
     * Static and filled once at class load; getKeywords hands out this same map, so changes made
     * through it reach every instance.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("initial", CssValues.Keywords.keywordInitial);
        keywords.put("last", CssValues.Keywords.keywordLast);
    }

    @Override
    public String getName()
    {
        return "inline-box-align";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.INLINE_BOX_ALIGN;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
