/*
 * Parses the non-inherited "rx" property. The CssKeywordPropertyBase base does the parse against a
 * keyword map holding only "auto", and this class then rejects negative lengths and percentages.
 * parse returns the original parsed object rather than the cast, so results that are not
 * AbstractCssValue instances pass through unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class RxValueParser extends CssKeywordPropertyBase {
    /**
     * Filled once by the static block and shared by every instance; getKeywords hands it to the
     * base parse.
     */
    private static final KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("auto", CssKeywords.NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "rx";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.RX;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver resolver) {
        CssValueBase parsed = super.parse(value, resolver);
        AbstractCssValue abstractValue = ValueConverter.tryCast(parsed, AbstractCssValue.class);
        // When the cast does not apply, abstractValue is null and every check below is skipped.
        if (abstractValue != null) {
            if (ValueConverter.isInstance(abstractValue, PercentOrUnitValue.class) || ValueConverter.isInstance(abstractValue, LengthValue.class)) {
                // negative radii are rejected
                float cssUnit = abstractValue.getFloatValue(abstractValue.getUnitType());
                if (cssUnit < 0) {
                    throw CssErrors.invalidPropertyValue(abstractValue.getCssText());
                }
            }
        }

        // Returns parsed, not abstractValue, so the object from the base parse reaches the caller
        // as is.
        return parsed;
    }
}
