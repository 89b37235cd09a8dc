/*
 * Parses outline-width through KeywordLookupHandler with thin, medium and thick as keywords, then
 * rejects negative numeric results. The outline shorthand reads the keyword table of the parser
 * registered under OUTLINE_WIDTH to route its own keywords.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/**
 * outline-width property
 * Sets the width of an outline
 */
public class OutlineWidthProperty extends KeywordLookupHandler
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("thin", CssValues.Keywords.keywordThin);
        keywords.put("medium", CssValues.Keywords.keywordMedium);
        keywords.put("thick", CssValues.Keywords.keywordThick);
    }

    @Override
    public String getName()
    {
        return "outline-width";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OUTLINE_WIDTH;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        // The base parse runs first. Only results whose kind is 1 are cast to ShortNode and
        // range-checked; results of any other kind return unchanged.
        Node2 result = super.parseValue(value, context);
        if (result.getKind() == 1)
        {
            ShortNode shortNode = (ShortNode) result;

            // Negative widths are rejected
            if (shortNode.getValue() != 23
                    && shortNode.scale((short) 1) < 0)
                throw ErrorFactory.invalidPropertyValue(result.format());
        }
        return result;
    }
}
