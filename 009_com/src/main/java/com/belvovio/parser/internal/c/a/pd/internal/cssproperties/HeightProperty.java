/*
 * Defines the non-inherited height property, with auto as its only keyword and initial value.
 * computeValue lets CssKeywordPropertyBase parse the input and then checks the sign of numeric
 * results. Any result that converts to AbstractCssValue and is a PercentOrUnitValue or LengthValue
 * is read as a float in its own unit type. A value below zero makes it throw an
 * invalid-property-value error instead of returning.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssparser.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

public class HeightProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "height";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.height;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.auto;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    public HeightProperty() {
    }

    @Override
    public CssValueBase computeValue(CssValue valueNode, CascadeResolver cascadeResolver) {
        CssValueBase value = super.computeValue(valueNode, cascadeResolver);
        // A null result here, for values that are not an AbstractCssValue, skips the sign check,
        // and the value returns as parsed.
        AbstractCssValue cssValue = ValueConverter.as(value, AbstractCssValue.class);
        // Negative heights are rejected
        if (cssValue != null && (ValueConverter.is(cssValue, PercentOrUnitValue.class) || ValueConverter.is(cssValue, LengthValue.class))) {
            // Reading the value in its own unit type means no conversion happens, so only the sign
            // matters. For example, 50% reads as 50 and passes, while -10px reads as -10 and
            // throws.
            float widthValue = cssValue.getFloatValue(cssValue.getUnitType());
            // Zero is allowed because only values strictly below 0 fail. Negative zero also
            // passes, since -0.0F < 0.0F is false.
            if (widthValue < 0.0F) {
                throw CssErrors.invalidPropertyValue(cssValue.getCssText());
            }
        }

        return value;
    }

    static {
        // auto is the same constant that getInitialValue returns.
        keywords.add("auto", CssKeywords.NamedColors.auto);
    }
}
