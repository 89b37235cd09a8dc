/*
 * Declares overflow-wrap for KeywordOrStringHandler with a name, a PropertyId and two keywords,
 * normal and break-word, leaving parsing to the base class.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * overflow-wrap property
 * Allows the content to be broken onto the next line.
 */
public class OverflowWrapProperty extends KeywordOrStringHandler
{
    /**
     * This static table is built once, and getKeywords returns the same instance every time. Keys
     * are lowercase.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("break-word", CssValues.Keywords.keywordBreakWord);
    }

    @Override
    public String getName()
    {
        return "overflow-wrap";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OVERFLOW_WRAP;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
