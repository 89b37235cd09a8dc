/*
 * Describes text-justify to the CalcValueParser base: its name, its PropertyId and a keyword table
 * with auto, none, inter-word and distribute, each mapped to a shared node from
 * CssValues.Keywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class TextJustifyProperty extends CalcValueParser
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("auto", CssValues.Keywords.keywordAuto);
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("inter-word", CssValues.Keywords.keywordInterWord);
        keywords.put("distribute", CssValues.Keywords.keywordDistribute);
    }

    @Override
    public String getName()
    {
        return "text-justify";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_JUSTIFY;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        // Hands out the static table itself rather than a copy, so any change through the returned
        // map is seen by all instances.
        return keywords;
    }
}
