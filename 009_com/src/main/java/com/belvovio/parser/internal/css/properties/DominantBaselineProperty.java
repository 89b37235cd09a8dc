/*
 * Describes the dominant-baseline property: its name, its id and a static table of twelve
 * keywords, from auto to text-before-edge, given to the inherited parser through getValues.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class DominantBaselineProperty extends CalcValueParser
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    public DominantBaselineProperty()
    {
    }
    
    /**
     * This block comes after the constructor in the source, but it still runs at class
     * initialisation, after the field initialiser above and before any constructor. The table is
     * therefore full before the first instance exists.
     */
    static
    {
        keywords.put("auto", CssValues.Keywords.keywordAuto);
        keywords.put("use-script", CssValues.Keywords.keywordUseScript);
        keywords.put("no-change", CssValues.Keywords.keywordNoChange);
        keywords.put("reset-size", CssValues.Keywords.keywordResetSize);
        keywords.put("alphabetic", CssValues.Keywords.keywordAlphabetic);
        keywords.put("hanging", CssValues.Keywords.keywordHanging);
        keywords.put("ideographic", CssValues.Keywords.keywordIdeographic);
        keywords.put("mathematical", CssValues.Keywords.keywordMathematical);
        keywords.put("central", CssValues.Keywords.keywordCentral);
        keywords.put("middle", CssValues.Keywords.keywordMiddle);
        keywords.put("text-after-edge", CssValues.Keywords.keywordTextAfterEdge);
        keywords.put("text-before-edge", CssValues.Keywords.keywordTextBeforeEdge);
    }

    @Override
    public String getName()
    {
        return "dominant-baseline";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.DOMINANT_BASELINE;
    }

    @Override
    public StringDictionary<Node2> getValues()
    {
        return keywords;
    }
}
