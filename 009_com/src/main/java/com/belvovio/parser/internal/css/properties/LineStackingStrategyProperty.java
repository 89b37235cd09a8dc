/*
 * Supplies its CalcValueParser base with the line-stacking-strategy name, its PropertyId and a
 * keyword table holding four entries, inline-line-height, block-line-height, max-height and
 * grid-height, each mapped to its shared node in CssKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.components.markup.engine.css.values.keywords.CssKeywords;

public class LineStackingStrategyProperty extends CalcValueParser
{
    /**
     * Static and filled once at class load, so every instance of this class returns this same
     * table from getValueRegistry; adding an entry in the block below makes it visible to all of
     * them.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    static
    {
        keywords.put("inline-line-height", CssKeywords.keywordInlineLineHeight);
        keywords.put("block-line-height", CssKeywords.keywordBlockLineHeight);
        keywords.put("max-height", CssKeywords.keywordMaxHeight);
        keywords.put("grid-height", CssKeywords.keywordGridHeight);
    }
    
    @Override
    public String getName ()
    {
        return "line-stacking-strategy";
    }

    @Override
    public PropertyId getSyntax ()
    {
        return PropertyId.lineStackingStrategy;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry ()
    {
        return keywords;
    }
}
