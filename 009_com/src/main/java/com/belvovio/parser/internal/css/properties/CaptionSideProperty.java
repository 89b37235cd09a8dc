/*
 * Describes the caption-side property: its CSS name, its PropertyId, and a keyword table mapping
 * top and bottom to shared keyword nodes. The table is exposed through the getValueMap override,
 * and value parsing is inherited from CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * CSS PROPERTY DESCRIPTOR:: caption-side Syntax: top | bottom
 */
public class CaptionSideProperty extends CalcValueParser
{
    /**
     * Populated once at class initialization and shared by all instances. getValueMap returns this
     * exact map.
     */
    private static StringDictionary<Node2> keywordValues = new StringDictionary<>();

    static
    {
        keywordValues.put("top", Keywords.keywordTop);
        keywordValues.put("bottom", Keywords.keywordBottom);
    }

    @Override
    public String getName()
    {
        return "caption-side";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.CAPTION_SIDE;
    }

    @Override
    public StringDictionary<Node2> getValueMap()
    {
        return keywordValues;
    }
}
