/*
 * Handles 'font-size-adjust', whose only keyword is 'none'. parseValue lets the base class parse
 * the value and then rejects lengths in some units.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Represents the 'font-size-adjust' property.
 */
public class FontSizeAdjust extends KeywordLookupHandler
{
    private static KeywordDictionary<Node2> keywords;

    @Override
    public String getName()
    {
        return "font-size-adjust";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT_SIZE_ADJUST;
    }

    @Override
    public KeywordDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue cssValue, StyleContext ruleState)
    {
        Node2 parsedValue = super.parseValue(cssValue, ruleState);
        // Only nodes of kind 1 are inspected, and the cast assumes every such node is a ShortNode.
        // When its short value is anything but 23, a length whose unit is not 1 is rejected with
        // its formatted text. Non-length nodes, value 23 and nodes of other kinds are returned
        // unchanged. Unlike font-size, 'initial' is not mapped to a default here.
        if (parsedValue.getKind() == 1)
        {
            if (((ShortNode)parsedValue).getValue() != 23)
            {
                CssLength length = TypeHelper.castTo(parsedValue, CssLength.class);
                if (length != null && length.getUnit() != 1)
                {
                    throw ErrorFactory.invalidPropertyValue(length.format());
                }
            }
        }

        return parsedValue;
    }

    /**
     * The keyword "none" is stored as the shared 'none' keyword node.
     */
    static
    {
        keywords = new KeywordDictionary<Node2>();
        keywords.put("none", CssValues.Keywords.keywordNone);
    }
}
