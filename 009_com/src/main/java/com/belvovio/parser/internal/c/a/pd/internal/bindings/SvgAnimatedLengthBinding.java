/*
 * Exposes an SVG animated length to scripts as "SVGAnimatedLength" with a settable baseVal and a
 * getter-only animVal. baseVal reads the property's base value, and animVal reads its converted
 * value. Each result is wrapped for this binding's document when it is an EventDispatcher and
 * returned as null otherwise. Assigning to baseVal stores the assigned value as an SvgLength.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgAnimatedLengthBinding extends ElementBinding<NodeProperty> {
    public SvgAnimatedLengthBinding(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedLength";
    }

    @Override
    protected void defineMembers(MemberBinder members) {
        // baseVal is registered with both a getter delegate and a setter delegate; animVal below
        // gets null for its setter.
        members.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue apply(NodeProperty target) {
                return getBaseVal(target);
            }

            // Untyped entry point called by the binder
            @Override
            public Object apply(Object target) {
                return apply((NodeProperty) target);
            }
        }, new Action2() {
            public void accept(NodeProperty target, PropertyValue arg) {
                setBaseVal(target, arg);
            }

            @Override
            public void accept(Object target, Object arg) {
                // The setter receives a single PropertyValue rather than an argument array, so the
                // cast is to PropertyValue.
                accept((NodeProperty) target, (PropertyValue) arg);
            }
        });
        members.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue apply(NodeProperty target) {
                return getAnimVal(target);
            }

            @Override
            public Object apply(Object target) {
                return apply((NodeProperty) target);
            }
        }, null);
    }

    private PropertyValue getBaseVal(NodeProperty target) {
        EventDispatcher attrs = ValueConverter.as(target.getBaseValue(), EventDispatcher.class);
        // The result is wrapped against this binding's document. A base value that is not an
        // EventDispatcher comes back as null rather than raising an error.
        return attrs != null ? ElementWrapper.wrap(attrs, getDocument()).toPropertyValue() : null;
    }

    private void setBaseVal(NodeProperty target, PropertyValue arg) {
        // The assigned value is cast rather than converted, so assigning anything but an SvgLength
        // raises ClassCastException.
        target.setBaseValue((SvgLength) arg.getValue());
    }

    private PropertyValue getAnimVal(NodeProperty target) {
        // animVal reads getConvertedValue instead of the base value and wraps it the same way, so
        // it reflects the converted value rather than the stored base.
        EventDispatcher attrs = ValueConverter.as(target.getConvertedValue(), EventDispatcher.class);
        return attrs != null ? ElementWrapper.wrap(attrs, getDocument()).toPropertyValue() : null;
    }
}
