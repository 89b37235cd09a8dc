/*
 * Describes the clear property: its CSS name, its PropertyId, and a keyword table for none, left,
 * right and both. The table is handed out through getValueMap, and parsing itself is inherited
 * from CalcValueParser since parseValue is not overridden.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * CSS PROPERTY DESCRIPTOR:: clear Syntax: none | left | right | both
 */
public class ClearProperty extends CalcValueParser
{
    /**
     * Static and filled once, so every ClearProperty instance sees the same four entries.
     * getValueMap returns this map without copying it.
     */
    private static StringDictionary<Node2> keywordValues = new StringDictionary<>();

    static
    {
        keywordValues.put("none", Keywords.keywordNone);
        keywordValues.put("left", Keywords.keywordLeft);
        keywordValues.put("right", Keywords.keywordRight);
        keywordValues.put("both", Keywords.keywordBoth);
    }

    @Override
    public String getName()
    {
        return "clear";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.CLEAR;
    }

    @Override
    public StringDictionary<Node2> getValueMap()
    {
        return keywordValues;
    }
}
