/*
 * Parses max-width, a non-inherited property that defaults to none and has none in its keyword
 * table, on top of the keyword property base. parseValue first lets the base class parse the
 * entry, then throws an invalid-value error for any negative percentage or length. Everything
 * else, keywords included, is returned as parsed, and the static keyword table is shared by all
 * instances.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;

public class MaxWidthProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "max-width";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.MAX_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parseValue(CssValue entry, CascadeResolver resolver) {
        // The base parse runs first, so keyword lookup and any base handling happen before the
        // sign check.
        CssValueBase value = super.parseValue(entry, resolver);
        // A null from castTo skips the check below, and the value is returned as the base parsed
        // it.
        AbstractCssValue symbol = ValueConverter.castTo(value, AbstractCssValue.class);
        if (symbol != null && (ValueConverter.isOfType(symbol, PercentOrUnitValue.class) || ValueConverter.isOfType(symbol, LengthValue.class))) {
            // The number is read in the value's own unit, so only its sign matters: -10px gives
            // -10 and throws, while 0 and 50% pass because only values below zero are rejected.
            float number = symbol.getFloatValue(symbol.getUnitType());
            if (number < 0.0F) {
                throw CssErrors.invalidPropertyValue(symbol.getCssText());
            }
        }

        return value;
    }

    static {
        keywords.put("none", CssKeywords.NONE);
    }
}
