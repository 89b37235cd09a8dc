/*
 * Declares z-index as a non-inherited property whose only keyword and initial value is auto, and
 * it narrows which computed values are allowed. computeValue lets the base class compute the value
 * first and then rejects primitive values whose unit types fall outside the permitted set by
 * throwing an invalid-property-value error. Values that are not primitive pass through unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssparser.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;

public class ZIndexProperty extends CssKeywordPropertyBase {
    /**
     * Holds only auto; the static block fills it at class initialization, after this field
     * initializer because that initializer comes first in the text.
     */
    private static KeywordMap<CssValueBase> keywordValues = new KeywordMap<>(CssValueBase.class);

    public ZIndexProperty() {
    }

    @Override
    public String getPropertyName() {
        return "z-index";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.Z_INDEX;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.auto;
    }

    static {
        keywordValues.put("auto", CssKeywords.NamedColors.auto);
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordValues;
    }

    @Override
    public CssValueBase computeValue(CssValue value, CascadeResolver resolver) {
        CssValueBase computed = super.computeValue(value, resolver);
        // Primitive values other than unit type 23 must be of unit type 1 and not a LengthValue
        if (computed.getCssValueType() == 1 && (((CssPrimitiveValue)computed).getUnitType() & '\uffff') != 23) {
            // If tryCast gives null, the check is skipped and the computed value is returned as it
            // is.
            AbstractCssValue abstractValue = ValueConverter.tryCast(computed, AbstractCssValue.class);
            if (abstractValue != null && ((abstractValue.getUnitType() & '\uffff') != 1 || ValueConverter.isInstanceOf(abstractValue, LengthValue.class))) {
                // The error carries the value's CSS text, so the message shows the text that was
                // rejected.
                throw CssErrors.invalidPropertyValue(abstractValue.getCssText());
            }
        }

        return computed;
    }
}
