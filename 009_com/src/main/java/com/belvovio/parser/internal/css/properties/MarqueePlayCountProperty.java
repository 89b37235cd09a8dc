/*
 * Supplies its KeywordLookupHandler base with the marquee-play-count name, its PropertyId and a
 * one-entry keyword table mapping "infinite" to its shared CssKeywords node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class MarqueePlayCountProperty extends KeywordLookupHandler
{
    /**
     * Static and filled once at class load, so every instance returns this same table from
     * getValueRegistry rather than building its own.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("infinite", CssKeywords.keywordInfinite);
    }
    
    @Override
    public String getName ()
    {
        return "marquee-play-count";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.marqueePlayCount;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
