/*
 * Handles fit-position. readValue gathers every token into a ValueList, and resolveValue turns it
 * into a horizontal and vertical pair. Items for which isNullValue holds are matched against
 * keywords by mapFirstValue and mapSecondValue; other items pass through unchanged.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.List;

public class FitPosition extends ObjectValueReader {
    private static KeywordMap<StyleValue> valueMap = new KeywordMap<>();

    @Override
    public String getName() {
        return "fit-position";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.FIT_POSITION;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        // A fresh list on each call, holding two token0Short entries in the same two-slot shape
        // that resolveValue produces.
        ValueList value = new ValueList();
        value.add(CssKeywords.token0Short);
        value.add(CssKeywords.token0Short);
        return value;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return valueMap;
    }

    static {
        valueMap.put("left", CssKeywords.leftValue);
        valueMap.put("center", CssKeywords.centerValue);
        valueMap.put("right", CssKeywords.rightValue);
        valueMap.put("top", CssKeywords.topValue);
        valueMap.put("bottom", CssKeywords.bottomValue);
    }

    @Override
    public StyleValue readValue(Token valueToken, StyleResolver resolver) {
        ValueList value = new ValueList();
        // valueToken must be non-null, because the first token is parsed before the loop test.
        do {
            value.add(super.readValue(valueToken, resolver));
            valueToken = valueToken.getNext();
        } while (valueToken != null);
        return value;
    }

    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver resolver, String familyName, PageRuleBlock block, StyleValue value, int weight) {
        // The copy leaves the parsed list unchanged. A single item is padded with center, so with
        // keyword items "left" resolves to [token0Short, token50Short], and "top" goes through the
        // swap branch to [token50Short, token0Short].
        List<StyleValue> values = new List<>((ValueList) value);
        if (values.size() == 1) {
            values.addItem(CssKeywords.centerValue);
        }
        if (isNullValue((StyleValue) values.get_Item(0)) && isNullValue((StyleValue) values.get_Item(1))) {
            // The order of the tests matters. A pair with left or right first, or top or bottom
            // second, is kept in the order given, so "center top" gives [token50Short,
            // token0Short]. A pair like "left right" lands here and throws in mapSecondValue.
            if (values.get_Item(0) == CssKeywords.leftValue || values.get_Item(0) == CssKeywords.rightValue || values.get_Item(1) == CssKeywords.topValue || values.get_Item(1) == CssKeywords.bottomValue) {
                values.set_Item(0, mapFirstValue((StyleValue) values.get_Item(0)));
                values.set_Item(1, mapSecondValue((StyleValue) values.get_Item(1)));
            } else if (values.get_Item(0) == CssKeywords.topValue || values.get_Item(0) == CssKeywords.bottomValue || values.get_Item(1) == CssKeywords.leftValue || values.get_Item(1) == CssKeywords.rightValue) {
                // Vertical keyword given first: swap the pair into horizontal, vertical order.
                StyleValue vFirst = mapFirstValue((StyleValue) values.get_Item(1));
                StyleValue vSecond = mapSecondValue((StyleValue) values.get_Item(0));
                values.set_Item(0, vFirst);
                values.set_Item(1, vSecond);
            } else {
                // Neither item fixes the axis, so both must be center; "center center" gives two
                // token50Short values.
                values.set_Item(0, mapFirstValue((StyleValue) values.get_Item(0)));
                values.set_Item(1, mapSecondValue((StyleValue) values.get_Item(1)));
            }
        } else {
            // If either item fails isNullValue, nothing is swapped and each position is mapped on
            // its own.
            values.set_Item(0, mapFirstValue((StyleValue) values.get_Item(0)));
            values.set_Item(1, mapSecondValue((StyleValue) values.get_Item(1)));
        }
        // Any items after index 1 are copied into the result without mapping.
        return new ValueList(values);
    }

    /**
     * Maps left, center and right to token0Short, token50Short and token100Short; any other item
     * for which isNullValue holds throws invalidIdentifier with the formatted value.
     */
    private StyleValue mapFirstValue(StyleValue value) {
        if (!isNullValue(value)) {
            return value;
        }
        if (value == CssKeywords.leftValue) {
            return CssKeywords.token0Short;
        }
        if (value == CssKeywords.centerValue) {
            return CssKeywords.token50Short;
        }
        if (value == CssKeywords.rightValue) {
            return CssKeywords.token100Short;
        }
        throw CssErrors.invalidIdentifier(value.format());
    }

    /**
     * Counterpart for the vertical slot: top, center and bottom map to token0Short, token50Short
     * and token100Short, and any other item for which isNullValue holds throws.
     */
    private StyleValue mapSecondValue(StyleValue value) {
        if (!isNullValue(value)) {
            return value;
        }
        if (value == CssKeywords.topValue) {
            return CssKeywords.token0Short;
        }
        if (value == CssKeywords.centerValue) {
            return CssKeywords.token50Short;
        }
        if (value == CssKeywords.bottomValue) {
            return CssKeywords.token100Short;
        }
        throw CssErrors.invalidIdentifier(value.format());
    }
}
