/*
 * Exposes an SVG animated string to scripts as "SVGAnimatedString" with a settable baseVal and a
 * getter-only animVal. Reads pass the property's base or converted string through toValue. Writes
 * take the assigned value's primitive, convert it to String with Convert.changeType, and store it
 * as the new base value. Each delegate's untyped invoke casts its receiver and forwards to a
 * private helper.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class SvgAnimatedStringBinding extends ElementBinding<StringProperty> {
    public SvgAnimatedStringBinding(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedString";
    }

    @Override
    protected void defineMembers(MemberBinder members) {
        members.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue apply(StringProperty target) {
                return getBaseVal(target);
            }

            // Untyped entry point called by the binder
            @Override
            public Object invoke(Object target) {
                return apply((StringProperty) target);
            }
        }, new Action2() {
            public void accept(StringProperty target, PropertyValue arg) {
                setBaseVal(target, arg);
            }

            @Override
            public void invoke(Object target, Object arg) {
                accept((StringProperty) target, (PropertyValue) arg);
            }
        });
        members.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue apply(StringProperty target) {
                return getAnimVal(target);
            }

            @Override
            public Object invoke(Object target) {
                return apply((StringProperty) target);
            }
        }, null);
    }

    private PropertyValue getBaseVal(StringProperty target) {
        return toValue(target.getBaseValue());
    }

    private void setBaseVal(StringProperty target, PropertyValue arg) {
        // The value is converted rather than cast, so the stored base value is whatever
        // Convert.changeType produces from the primitive. This differs from the length binding,
        // where a wrong type raises ClassCastException.
        target.setBaseValue((String) Convert.changeType(arg.getPrimitive(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAnimVal(StringProperty target) {
        // animVal reads getConvertedValue, not the base value, so it returns the converted string
        // rather than exactly what baseVal last stored.
        return toValue(target.getConvertedValue());
    }
}
