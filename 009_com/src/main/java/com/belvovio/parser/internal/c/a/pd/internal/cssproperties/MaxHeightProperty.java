/*
 * Declares the non-inherited max-height property, which accepts the "none" keyword and starts at
 * none. The parse override runs the CssKeywordPropertyBase parse first and then inspects the
 * result. A negative length or percentage is rejected with an exception, and every other result is
 * returned as the base parser produced it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MaxHeightProperty extends CssKeywordPropertyBase {
    /**
     * This static map is filled once by the static block and holds only "none".
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("none", CssKeywords.NamedColors.NONE);
    }

    @Override
    public String getName() {
        return "max-height";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MAX_HEIGHT;
    }

    @Override
    public boolean inherits() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parse(CssValue cssValue, CascadeResolver cascadeResolver) {
        // The base parse runs first, so any error it raises is thrown before the sign check is
        // reached.
        CssValueBase result = super.parse(cssValue, cascadeResolver);
        // When tryCast gives null, the sign check is skipped and the parsed result is returned
        // unchanged.
        AbstractCssValue abstractValue = ValueConverter.tryCast(result, AbstractCssValue.class);
        // Negative lengths and percentages are rejected
        if (abstractValue != null &&
                (ValueConverter.isInstance(abstractValue, PercentOrUnitValue.class) || ValueConverter.isInstance(abstractValue, LengthValue.class))) {
            // The value is read in its own primitive unit, so only the sign matters. For example,
            // -5px reads as -5 and throws, while 0 passes because the test is strictly below zero.
            float value = abstractValue.getFloatValue(abstractValue.getPrimitiveType());
            if (value < 0) {
                // The error carries the value's CSS text and is thrown, so nothing is returned for
                // a negative input.
                throw CssErrors.invalidPropertyValue(abstractValue.getCssText());
            }
        }
        // The same object the base parse produced is returned, never a copy.
        return result;
    }
}
