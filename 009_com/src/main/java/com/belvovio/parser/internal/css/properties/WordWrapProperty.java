/*
 * Describes word-wrap by name, PropertyKey and a two-keyword table, with the parsing supplied by
 * KeywordOrStringHandler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/** 
 This CssProperty can affect line breaking behavior if the specified value of 'overflow'
 is something other than 'visible'.
 *
*/
public class WordWrapProperty extends KeywordOrStringHandler
{
    /**
     * Static dictionary shared by all instances and filled once in the static block;
     * getValueRegistry returns it directly, not a copy.
     */
    private static StringDictionary<Node2> wordWrapValues = new StringDictionary<Node2>();

    static
    {
        // Keys are lower case as written; 'normal' reuses the constant shared with word-break.
        wordWrapValues.put("normal", CssValues.Keywords.keywordNormal);
        wordWrapValues.put("break-word", CssValues.Keywords.keywordBreakWord);
    }

    @Override
    public String getName()
    {
        return "word-wrap";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.WORD_WRAP;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return wordWrapValues;
    }
}
