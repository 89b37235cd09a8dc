/*
 * Handles the numeric, non-inherited opacity property, whose initial value is ONE. Parsing wraps
 * the lexical value in a LengthValue with unit type 1, and resolution clamps whatever the base
 * class produces into the range 0 to 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.propertybases.CssPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

/**
 * &lt;number&gt;
 */
public class Opacity extends CssPropertyBase {
    @Override
    public String getPropertyName() {
        return "opacity";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.NUMBER;
    }

    @Override
    public boolean isInheritable() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.ONE;
    }


    @Override
    public CssValueBase parseValue(CssValue cssValue, CascadeResolver ctx) {
        // Type 13 reads the value through getLength and type 14 through getNumber; any other
        // lexical type throws an unsupported-unit error.
        switch (cssValue.getType()) {
            case 13:
                return new LengthValue(cssValue.getLength(), 1);
            case 14:
                return new LengthValue(cssValue.getNumber(), 1);
            default:
                throw CssErrors.unsupportedLexicalUnit(cssValue.getType());
        }
    }


    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver ctx, String pseudoElt, CssStyleDeclaration style, CssValueBase value, int flags) {
        // The cast expects the base resolution to yield a LengthValue.
        LengthValue lv = (LengthValue) super.resolveValue(element, ctx, pseudoElt, style, value, flags);
        float fv = lv.getFloatValue(lv.getUnitType());
        // Out-of-range values snap to the shared constants: -0.2 gives ZERO and 1.5 gives ONE,
        // while 0.4 is returned as resolved.
        if (fv < 0) {
            return NamedColors.ZERO;
        } else if (fv > 1) {
            return NamedColors.ONE;
        }

        return lv;
    }

}
