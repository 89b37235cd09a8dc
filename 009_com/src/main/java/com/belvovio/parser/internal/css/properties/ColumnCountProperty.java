/*
 * Describes the column-count property with its CSS name, PropertyId and a single-entry keyword
 * table mapping auto to the shared keyword node. The table is returned through getValueMap, and
 * parsing is inherited from KeywordLookupHandler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * CSS PROPERTY DESCRIPTOR:: column-count. Keyword: auto
 */
public class ColumnCountProperty extends KeywordLookupHandler
{
    /**
     * Shared static table, built once in the static block. getValueMap returns it directly.
     */
    private static StringDictionary<Node2> keywordValues = new StringDictionary<>();

    static
    {
        keywordValues.put("auto", Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "column-count";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.COLUMN_COUNT;
    }

    @Override
    public StringDictionary<Node2> getValueMap()
    {
        return keywordValues;
    }
}
