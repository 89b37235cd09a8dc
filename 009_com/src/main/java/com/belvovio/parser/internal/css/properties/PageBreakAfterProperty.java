/*
 * Describes the page-break-after property: its CSS name, its PropertyId, and a keyword table
 * mapping auto, always, avoid, left and right to shared keyword nodes. The table is exposed
 * through getValueMap, and parsing is inherited from CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * CSS PROPERTY DESCRIPTOR:: page-break-after. Syntax: auto | always | avoid |
 * left | right
 */
public class PageBreakAfterProperty extends CalcValueParser
{

    /**
     * Built once by the static block and shared by all instances. getValueMap returns this map
     * directly rather than a copy, so its five entries are the same for every caller.
     */
    private static StringDictionary<Node2> keywordValues = new StringDictionary<>();

    static
    {
        keywordValues.put("auto", Keywords.keywordAuto);
        keywordValues.put("always", Keywords.keywordAlways);
        keywordValues.put("avoid", Keywords.keywordAvoid);
        keywordValues.put("left", Keywords.keywordLeft);
        keywordValues.put("right", Keywords.keywordRight);
    }

    @Override
    public String getName()
    {
        return "page-break-after";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PAGE_BREAK_AFTER;
    }

    @Override
    public StringDictionary<Node2> getValueMap()
    {
        return keywordValues;
    }

}
