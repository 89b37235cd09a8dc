/*
 * Supplies the direction property with its name, its id and a two-entry keyword table, ltr and
 * rtl, which the inherited parser receives through getValues. The table is static and is filled
 * once at class load, so every instance shares it.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class DirectionProperty extends CalcValueParser
{
    
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("ltr", CssValues.Keywords.keywordLtr);
        keywords.put("rtl", CssValues.Keywords.keywordRtl);
    }

    public DirectionProperty()
    {
    }

    @Override
    public String getName()
    {
        return "direction";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.DIRECTION;
    }

    @Override
    public StringDictionary<Node2> getValues()
    {
        return keywords;
    }

}
