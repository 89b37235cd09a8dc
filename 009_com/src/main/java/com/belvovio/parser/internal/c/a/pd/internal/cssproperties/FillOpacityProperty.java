/*
 * Handles the inherited fill-opacity property, whose initial value is the shared one constant.
 * parse turns three lexical unit types into LengthValue objects and rejects all others. resolve
 * lets the number resolver compute the value and then clamps it to the range from zero to one,
 * substituting shared constants at the ends.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.resolvers.NumberValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

public class FillOpacityProperty extends NumberValueResolver
{

    public FillOpacityProperty()
    {
        super();
    }

    @Override
    public String getName()
    {
        return "fill-opacity";
    }

    @Override
    public CssValueType getPropertyId()
    {
        return CssValueType.fillOpacity;
    }

    @Override
    public boolean isInherited()
    {
        return true;
    }

    @Override
    public CssValueBase getInitialValue()
    {
        return CssKeywords.NamedColors.one;
    }

    @Override
    public CssValueBase parse(com.belvovio.parser.internal.c.a.pd.internal.parser.CssValue _cssValue, CascadeResolver resolver)
    {
        switch (_cssValue.getType())
        {
            case 13:
                // Type 13 reads getLength while type 14 reads getNumber. Both results are tagged
                // with unit type 1.
                return new LengthValue(_cssValue.getLength(), 1);

            case 14:
                return new LengthValue(_cssValue.getNumber(), 1);

            // percentage, scaled down to a fraction
            case 23:
                // For example, a percentage of 50 becomes 0.5 with unit type 2, so resolve can
                // compare it directly against 0 and 1.
                return new LengthValue(_cssValue.getNumber() / 100f, 2);

            default:
                // Every other lexical unit type fails at parse time, before any resolving happens.
                throw CssErrors.unsupportedLexicalUnit(_cssValue.getType());
        }
    }

    @Override
    public CssValueBase resolve(HtmlElement element, CascadeResolver resolver, String sourceValue, CssStyleDeclaration styledecl, CssValueBase _value, int pseudoElementType)
    {
        // The cast assumes the super resolver returns a LengthValue; any other result type would
        // throw ClassCastException.
        LengthValue alpha = (LengthValue)super.resolve(element, resolver, sourceValue, styledecl, _value, pseudoElementType);
        // The value is read in its own unit type, so a percentage stored as 0.5 is compared as
        // 0.5.
        float f = alpha.getFloatValue(alpha.getUnitType());
        // clamp to the [0, 1] range
        if (f < 0)
        {
            // For example, -0.2 resolves to the shared zero constant rather than to a new
            // LengthValue.
            return CssKeywords.NamedColors.zero;
        }

        if (f > 1)
        {
            // For example, 1.5 resolves to one. Exactly 0 or exactly 1 passes neither check and
            // returns alpha itself.
            return CssKeywords.NamedColors.one;
        }
        return alpha;
    }
}
