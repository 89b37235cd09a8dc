/*
 * Describes word-break by name, PropertyKey and a three-keyword table, parsed through
 * CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/** 
 This CssProperty defines line breaking behavior within words, particularly where multiple scripts are involved.
 *
*/
public class WordBreakProperty extends CalcValueParser
{
    /**
     * Static table shared by every instance and filled once at class load; getValueRegistry
     * returns the object itself rather than a copy.
     */
    private static StringDictionary<Node2> wordBreakValues = new StringDictionary<Node2>();

    static
    {
        // Keys are stored lower case and exactly as spelled here; 'normal' shares its constant
        // with unicode-bidi, word-spacing and word-wrap.
        wordBreakValues.put("normal", CssValues.Keywords.keywordNormal);
        wordBreakValues.put("keep-all", CssValues.Keywords.keywordKeepAll);
        wordBreakValues.put("break-all", CssValues.Keywords.keywordBreakAll);
    }

    @Override
    public String getName()
    {
        return "word-break";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.WORD_BREAK;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return wordBreakValues;
    }
}
