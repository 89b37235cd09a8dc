/*
 * Supplies outline-color's name, PropertyId and a one-entry keyword table to ReferenceValueParser,
 * which does the parsing.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.ReferenceValueParser;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * outline-color property
 * Sets the color of an outline
 */
public class OutlineColorProperty extends ReferenceValueParser
{
    /**
     * Only "invert" is listed here. This table is exposed through getKeywordTable, not
     * getKeywords.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("invert", CssValues.Keywords.keywordInvert);
    }

    @Override
    public String getName()
    {
        return "outline-color";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OUTLINE_COLOR;
    }

    /**
     * This protected hook is read by the base class, not by outside callers.
     */
    @Override
    protected StringDictionary<Node2> getKeywordTable()
    {
        return keywords;
    }
}
