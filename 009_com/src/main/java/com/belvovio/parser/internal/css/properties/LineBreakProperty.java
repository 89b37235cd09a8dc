/*
 * Supplies its CalcValueParser base with what line-break needs: the CSS name, its PropertyId and a
 * keyword table for auto, loose, normal and strict, each mapped to its node in CssKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class LineBreakProperty extends CalcValueParser
{
    /**
     * Static and filled once at class load, so every instance returns the same table from
     * getValueRegistry; an entry added here is visible to all of them.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("auto", CssKeywords.keywordAuto);
        keywords.put("loose", CssKeywords.keywordLoose);
        keywords.put("normal", CssKeywords.keywordNormal);
        keywords.put("strict", CssKeywords.keywordStrict);
    }
    
    @Override
    public String getName ()
    {
        return "line-break";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.lineBreak;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
