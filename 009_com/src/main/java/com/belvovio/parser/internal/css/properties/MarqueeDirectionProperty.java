/*
 * Supplies its CalcValueParser base with the marquee-direction name, its PropertyId and a keyword
 * table holding forward and reverse, each mapped to its shared CssKeywords node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class MarqueeDirectionProperty extends CalcValueParser
{
    /**
     * Static and filled once at class load, so every instance returns this same table from
     * getValueRegistry rather than building its own.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("forward", CssKeywords.keywordForward);
        keywords.put("reverse", CssKeywords.keywordReverse);
    }
    
    @Override
    public String getName ()
    {
        return "marquee-direction";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.marqueeDirection;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
