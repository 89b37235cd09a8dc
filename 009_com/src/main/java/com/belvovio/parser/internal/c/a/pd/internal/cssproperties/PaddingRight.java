/*
 * Handles padding-right, a non-inherited length or percentage that starts at zero. Parsing uses
 * the base class and then rejects negative values. Resolution keeps inherited entries on the base
 * path. Otherwise it asks the resolver for the computed value of a property type chosen by the
 * element's direction: PADDING_LEFT when direction is LTR and PADDING_RIGHT in every other case.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadedValue;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.propertybases.CssPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

/**
 * &lt;length&gt; | &lt;percentage&gt;
 */
public class PaddingRight extends CssPropertyBase {
    @Override
    public String getPropertyName() {
        return "padding-right";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.LENGTH_OR_PERCENT;
    }

    @Override
    public boolean isInheritable() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.ZERO;
    }


    @Override
    public CssValueBase parseValue(CssValue stylingValue, CascadeResolver ctx) {
        CssValueBase value = super.parseValue(stylingValue, ctx);
        AbstractCssValue v = ValueConverter.tryCast(value, AbstractCssValue.class);
        // A negative amount such as -1em throws an invalid-value error; zero, and values that
        // don't cast to AbstractCssValue, are accepted.
        if (v != null) {
            if ((ValueConverter.isInstanceOf(v, PercentOrUnitValue.class) || ValueConverter.isInstanceOf(v, LengthValue.class)) && v.getFloatValue(v.getUnitType()) < 0) {
                throw CssErrors.invalidPropertyValue(v.getCssText());
            }
        }

        return value;
    }

    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver ctx, String pseudoElt, CssStyleDeclaration style, CssValueBase value, int flags) {
        // The cascade entry is found by flags, and a missing entry is treated like a non-inherited
        // one.
        CascadedValue entry = style.getEntry(flags);
        if (entry != null && entry.isInherited()) {
            return super.resolveValue(element, ctx, pseudoElt, style, value, flags);
        }

        // Here value itself is not used: the result is whatever the resolver computes for the
        // chosen property on the same element and pseudo-element. For example, an LTR direction
        // resolves the PADDING_LEFT type.
        return ctx.resolveComputed(element, pseudoElt, ctx.getValueOfType(CssValueBase.areEqual(style.getValueByRef(CssValueType.DIRECTION), NamedColors.LTR) ?
                CssValueType.PADDING_LEFT :
                CssValueType.PADDING_RIGHT));
    }

}
