/*
 * Supplies its CalcValueParser base with the line-stacking-ruby name, its PropertyId and a keyword
 * table holding exclude-ruby and include-ruby, each mapped to its shared node in CssKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class LineStackingRubyProperty extends CalcValueParser
{
    /**
     * Static and filled once at class load, so every instance returns this same table from
     * getValueRegistry rather than building its own.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("exclude-ruby", CssKeywords.keywordExcludeRuby);
        keywords.put("include-ruby", CssKeywords.keywordIncludeRuby);
    }
    
    @Override
    public String getName ()
    {
        return "line-stacking-ruby";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.lineStackingRuby;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
