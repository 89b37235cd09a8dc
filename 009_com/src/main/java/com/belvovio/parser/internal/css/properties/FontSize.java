/*
 * Handles the 'font-size' longhand. A fixed keyword dictionary feeds the inherited keyword lookup,
 * and parseValue post-processes the base result: 'initial' becomes 'medium', and negative lengths
 * or percentages are rejected. The font shorthand reads the same dictionary to recognize size
 * keywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.core.engine.impl.css.value.CssPercentage;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.values2.CssValue;

/**
 * Represents the 'font-size' property.
 */
public class FontSize extends KeywordLookupHandler
{
    /**
     * Shared by all instances and filled once by the static block. It is also handed to the font
     * shorthand through getValueRegistry.
     */
    private static KeywordDictionary<Node2> keywords;

    @Override
    public String getName()
    {
        return "font-size";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT_SIZE;
    }

    public Node2 getDefaultValue()
    {
        return CssValues.Keywords.keywordMedium;
    }

    @Override
    public KeywordDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue cssValue, StyleContext ruleState)
    {
        // The identity test below works only if 'initial' comes back as the shared keywordInitial
        // node; in that case the method returns keywordMedium.
        Node2 parsedValue = super.parseValue(cssValue, ruleState);
        if (parsedValue == CssValues.Keywords.keywordInitial)
        {
            return this.getDefaultValue();
        }

        // The 'font-size' property cannot have negative values.
        CssValueBase valueWithScale = TypeHelper.castTo(parsedValue, CssValueBase.class);
        // Only percentages and lengths are range-checked; other value kinds pass through
        // unchanged. The sign is tested on the scaled value: a length that scales to -2 throws
        // with its formatted text, while 0 is accepted.
        if (valueWithScale != null
                && (TypeHelper.isInstance(valueWithScale, CssPercentage.class)
                    || TypeHelper.isInstance(valueWithScale, CssLength.class)))
        {
            if (valueWithScale.scale(valueWithScale.getValue()) < 0.0F)
            {
                throw ErrorFactory.invalidPropertyValue(valueWithScale.format());
            }
        }

        return parsedValue;
    }

    static
    {
        // Besides the absolute sizes, the relative 'larger' and 'smaller' are listed, so the
        // shorthand also routes those words to font-size.
        keywords = new KeywordDictionary<Node2>();
        keywords.put("xx-small", CssValues.Keywords.keywordXxSmall);
        keywords.put("x-small", CssValues.Keywords.keywordXSmall);
        keywords.put("small", CssValues.Keywords.keywordSmall);
        keywords.put("medium", CssValues.Keywords.keywordMedium);
        keywords.put("large", CssValues.Keywords.keywordLarge);
        keywords.put("x-large", CssValues.Keywords.keywordXLarge);
        keywords.put("xx-large", CssValues.Keywords.keywordXxLarge);
        keywords.put("xxx-large", CssValues.Keywords.keywordXxxLarge);
        keywords.put("larger", CssValues.Keywords.keywordLarger);
        keywords.put("smaller", CssValues.Keywords.keywordSmaller);
    }
}
