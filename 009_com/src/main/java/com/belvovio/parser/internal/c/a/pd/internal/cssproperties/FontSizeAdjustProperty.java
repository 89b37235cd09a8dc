/*
 * Defines the inherited font-size-adjust property, whose only keyword and initial value is none.
 * All other input is parsed by CssKeywordPropertyBase. computeValue then narrows what the base
 * accepts by testing the unit type of primitive results. A rejected value is reported by throwing
 * the error that CssErrors builds, not by returning null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssparser.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

public class FontSizeAdjustProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "font-size-adjust";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.fontSizeAdjust;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.none;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    public FontSizeAdjustProperty() {
    }

    @Override
    public CssValueBase computeValue(CssValue valueNode, CascadeResolver cascadeResolver) {
        // The base parse runs first. Its result is dereferenced below without a null check, so
        // this override relies on the base returning a non-null value.
        CssValueBase value = super.computeValue(valueNode, cascadeResolver);
        // Primitive values other than unit type 23 must be lengths of unit type 1
        if (value.getCssValueType() == 1 && (((CssPrimitiveValue) value).getUnitType() & 0xffff) != 23) {
            // The null check below lets through, unchanged, any primitive that does not convert to
            // a LengthValue.
            LengthValue lengthValue = ValueConverter.as(value, LengthValue.class);
            // Masking with 0xffff compares only the low 16 bits of the unit type, as the outer
            // check does. A length whose masked unit type is 1 passes, and any other masked unit
            // type reaches the throw.
            if (lengthValue != null && (lengthValue.getUnitType() & 0xffff) != 1) {
                // The error carries the value's own CSS text from getCssText.
                throw CssErrors.invalidPropertyValue(lengthValue.getCssText());
            }
        }

        // Values whose getCssValueType is not 1, primitives of unit type 23, and lengths of unit
        // type 1 all return exactly as the base parsed them.
        return value;
    }

    static {
        // "none" is stored as the same constant that getInitialValue returns, so the two compare
        // equal after parsing.
        keywords.add("none", CssKeywords.NamedColors.none);
    }
}
