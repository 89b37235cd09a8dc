/*
 * Describes the page-break-inside property: its CSS name, its PropertyId, and a keyword table
 * mapping avoid and auto to shared keyword nodes. The table is returned by getValueMap, and
 * parsing is inherited from CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * CSS PROPERTY DESCRIPTOR:: page-break-inside. Syntax: auto | avoid
 */
public class PageBreakInsideProperty extends CalcValueParser
{
    /**
     * Shared static table filled once below. getValueMap hands out this exact map.
     */
    private static StringDictionary<Node2> keywordValues = new StringDictionary<>();

    static
    {
        keywordValues.put("avoid", Keywords.keywordAvoid);
        keywordValues.put("auto", Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "page-break-inside";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PAGE_BREAK_INSIDE;
    }

    @Override
    public StringDictionary<Node2> getValueMap()
    {
        return keywordValues;
    }
}
