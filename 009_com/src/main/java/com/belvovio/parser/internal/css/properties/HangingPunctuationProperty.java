/*
 * Describes the hanging-punctuation property: its CSS name, its PropertyId, and a five-entry
 * keyword table for none, first, last, allow-end and force-end, each mapped to a shared keyword
 * node. The table is supplied through getValueMap, and value parsing is inherited from
 * KeywordOrStringHandler, as parseValue is not overridden.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * CSS PROPERTY DESCRIPTOR:: hanging-punctuation. Keywords: none, first, last,
 * allow-end, force-end
 * 
 */
public class HangingPunctuationProperty extends KeywordOrStringHandler
{
    /**
     * Populated once by the static initializer below and shared by every instance. The hyphenated
     * keys allow-end and force-end are stored exactly as written, and getValueMap returns this map
     * itself.
     */
    private static StringDictionary<Node2> keywordValues = new StringDictionary<>();

    static
    {
        keywordValues.put("none", Keywords.keywordNone);
        keywordValues.put("first", Keywords.keywordFirst);
        keywordValues.put("last", Keywords.keywordLast);
        keywordValues.put("allow-end", Keywords.keywordAllowEnd);
        keywordValues.put("force-end", Keywords.keywordForceEnd);
    }

    @Override
    public String getName()
    {
        return "hanging-punctuation";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.HANGING_PUNCTUATION;
    }

    @Override
    public StringDictionary<Node2> getValueMap()
    {
        return keywordValues;
    }

}
