/*
 * Supplies its KeywordLookupHandler base with the margin-left name, its PropertyId and a one-entry
 * keyword table mapping "auto" to its shared CssKeywords node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class MarginLeftProperty extends KeywordLookupHandler
{
    /**
     * Static and filled once at class load; the margin shorthand sets this side by the same name
     * that getName returns.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("auto", CssKeywords.keywordAuto);
    }
    
    @Override
    public String getName ()
    {
        return "margin-left";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.marginLeft;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
