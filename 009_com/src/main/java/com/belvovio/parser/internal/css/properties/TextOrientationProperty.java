/*
 * Defines text-orientation for the CalcValueParser base with its name, its PropertyId and a
 * six-entry keyword table. No parsing is overridden here, so value handling is inherited.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class TextOrientationProperty extends CalcValueParser
{
    /**
     * Each key has its own entry, so sideways is not an alias of sideways-right or sideways-left
     * in this table; the table is static and filled once.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("mixed", CssValues.Keywords.keywordMixed);
        keywords.put("upright", CssValues.Keywords.keywordUpright);
        keywords.put("sideways-right", CssValues.Keywords.keywordSidewaysRight);
        keywords.put("sideways-left", CssValues.Keywords.keywordSidewaysLeft);
        keywords.put("sideways", CssValues.Keywords.keywordSideways);
        keywords.put("use-glyph-orientation", CssValues.Keywords.keywordUseGlyphOrientation);
    }

    @Override
    public String getName()
    {
        return "text-orientation";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_ORIENTATION;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
