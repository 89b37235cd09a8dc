/*
 * Supplies its CalcValueParser base with the list-style-position name, its PropertyId and a
 * keyword table holding inside and outside, each mapped to its shared CssKeywords node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class ListStylePositionProperty extends CalcValueParser
{
    /**
     * The list-style shorthand reads this table through getValueRegistry and sends a keyword token
     * to list-style-position only when the token's normalized text is a key here.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("inside", CssKeywords.keywordInside);
        keywords.put("outside", CssKeywords.keywordOutside);
    }
    
    @Override
    public String getName ()
    {
        return "list-style-position";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.listStylePosition;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
