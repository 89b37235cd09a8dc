/*
 * Parses and resolves object-position as a list of up to two positions, turning the keywords left,
 * center, right, top and bottom into CssKeywords.token0Short, token50Short or token100Short.
 * readValue collects one StyleValue per token in the chain. resolveValue pads a lone value with
 * center, puts keyword pairs into horizontal-then-vertical order and converts each item through
 * mirrorHorizontal or mirrorVertical. Both steps compare values with == against the CssKeywords
 * constants that the static keywords map holds.
 */
package com.aspose.css.properties;

import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;

import com.aspose.slides.Collections.Generic.List;

public class ObjectPositionProperty extends ObjectValueReader
{
    /**
     * Filled once by the static block at the end of the class; newReader hands this same map
     * object to every caller.
     */
    private static KeywordMap<StyleValue> keywords;

    @Override
    public String getName()
    {
        return "object-position";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OBJECT_POSITION;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        // A new ValueList is built on each call, so callers never share one default list.
        ValueList defaultValue = new ValueList();
        defaultValue.addValue(CssKeywords.token50Short);
        defaultValue.addValue(CssKeywords.token50Short);
        return defaultValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader()
    {
        return keywords;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver)
    {
        ValueList values = new ValueList();
        // The do-while reads the first token before it tests getNext, so the list has at least one
        // item. Each later sibling goes through the inherited readValue in turn, and anything that
        // method throws passes straight out.
        do
        {
            values.addValue(super.readValue(token, resolver));
        }
        while ((token = token.getNext()) != null);

        return values;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String writeTo, PageRuleBlock rule, StyleValue value, int side)
    {
        // Items are read and replaced through this List, and a new ValueList is built from it at
        // the end; only items 0 and 1 are rewritten, and any further items pass through unchanged.
        List<StyleValue> values = new List<StyleValue>((ValueList) value);

        // A single value gets center as its partner. For example, [top] becomes [top, center],
        // which the swap branch turns into token50Short horizontally and token0Short vertically.
        if (values.size() == 1)
        {
            values.addItem(CssKeywords.centerValue);
        }

        // Reordering is considered only when isNullValue holds for both items; a pair where either
        // item fails it takes the final else.
        boolean normalOrder = isNullValue(values.get_Item(0)) && isNullValue(values.get_Item(1));

        if (normalOrder)
        {
            // A horizontal keyword first or a vertical keyword second means the pair is already
            // horizontal-then-vertical; for example, [left, top] maps to token0Short and
            // token0Short.
            if (values.get_Item(0) == CssKeywords.leftValue || values.get_Item(0) == CssKeywords.rightValue ||
                    values.get_Item(1) == CssKeywords.topValue || values.get_Item(1) == CssKeywords.bottomValue)
            {
                values.set_Item(0, mirrorHorizontal(values.get_Item(0)));
                values.set_Item(1, mirrorVertical(values.get_Item(1)));
            }
            else
            {
                // keywords given in vertical-then-horizontal order are swapped
                if (values.get_Item(0) == CssKeywords.topValue || values.get_Item(0) == CssKeywords.bottomValue ||
                        values.get_Item(1) == CssKeywords.leftValue || values.get_Item(1) == CssKeywords.rightValue)
                {
                    StyleValue horizontal = mirrorHorizontal(values.get_Item(1));
                    StyleValue vertical = mirrorVertical(values.get_Item(0));
                    values.set_Item(0, horizontal);
                    values.set_Item(1, vertical);
                }
                else
                {
                    // Neither item names a side here, as in [center, center], so both are
                    // converted where they stand, giving token50Short twice.
                    values.set_Item(0, mirrorHorizontal(values.get_Item(0)));
                    values.set_Item(1, mirrorVertical(values.get_Item(1)));
                }
            }
        }
        else
        {
            // Converted in place without a swap, so a vertical keyword in position 0 here reaches
            // mirrorHorizontal and throws invalidIdentifier.
            values.set_Item(0, mirrorHorizontal(values.get_Item(0)));
            values.set_Item(1, mirrorVertical(values.get_Item(1)));
        }

        return new ValueList(values);
    }

    /**
     * Maps left, center and right to token0Short, token50Short and token100Short when isNullValue
     * holds. Any other such value, top or bottom included, throws invalidIdentifier with its
     * formatted text, and values failing isNullValue come back unchanged.
     */
    private StyleValue mirrorHorizontal(StyleValue value)
    {
        if (isNullValue(value))
        {
            if (value == CssKeywords.leftValue)
            {
                return CssKeywords.token0Short;
            }

            if (value == CssKeywords.centerValue)
            {
                return CssKeywords.token50Short;
            }

            if (value == CssKeywords.rightValue)
            {
                return CssKeywords.token100Short;
            }

            throw CssErrors.invalidIdentifier(value.format());
        }

        return value;
    }

    /**
     * Vertical counterpart: top, center and bottom map to token0Short, token50Short and
     * token100Short, while left or right throw invalidIdentifier.
     */
    private StyleValue mirrorVertical(StyleValue value)
    {
        if (isNullValue(value))
        {
            if (value == CssKeywords.topValue)
            {
                return CssKeywords.token0Short;
            }

            if (value == CssKeywords.centerValue)
            {
                return CssKeywords.token50Short;
            }

            if (value == CssKeywords.bottomValue)
            {
                return CssKeywords.token100Short;
            }

            throw CssErrors.invalidIdentifier(value.format());
        }

        return value;
    }

    /**
     * All five words share one map; which axis a word belongs to is decided later in resolveValue,
     * not here.
     */
    static
    {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("left", CssKeywords.leftValue);
        keywords.put("center", CssKeywords.centerValue);
        keywords.put("right", CssKeywords.rightValue);
        keywords.put("top", CssKeywords.topValue);
        keywords.put("bottom", CssKeywords.bottomValue);
    }

}
