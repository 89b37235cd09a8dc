/*
 * Describes the CSS hyphens property to the CalcValueParser base: its name, its PropertyId and a
 * table of the three keywords none, manual and auto, each mapped to a shared keyword node from
 * CssValues.Keywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class HyphensProperty extends CalcValueParser
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("manual", CssValues.Keywords.keywordManual);
        keywords.put("auto", CssValues.Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "hyphens";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.HYPHENS;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        // Returns the static table itself, not a copy, so a change made through the returned map
        // affects all instances.
        return keywords;
    }
}
