/*
 * Exposes PointProperty host objects to scripts as SVGAnimatedLengthList, offering a writable
 * baseVal and a read-only animVal. Both getters cast the property's value to EventDispatcher and
 * wrap it with this binding's context, returning null when the cast yields nothing. The setter
 * stores the script value's host object as an SvgLengthList.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.PointProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLengthList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class AnimatedLengthListBridge extends ElementBinding<PointProperty> {
    public AnimatedLengthListBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedLengthList";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The Func1 and Action2 adapters cast the binder's Object arguments to PointProperty and
        // PropertyValue before calling the private helpers; a mismatched type throws
        // ClassCastException.
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue apply(PointProperty member) {
                return getBaseVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((PointProperty) target);
            }
        }, new Action2() {
            public void apply(PointProperty member, PropertyValue x) {
                setBaseVal(member, x);
            }

            @Override
            public void invoke(Object target, Object value) {
                apply((PointProperty) target, (PropertyValue) value);
            }
        });
        // Only a getter is supplied here, so animVal cannot be assigned from script.
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue apply(PointProperty member) {
                return getAnimVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((PointProperty) target);
            }
        }, null);
    }

    /**
     * Wrapping needs an EventDispatcher; when tryCast gives null, the script sees null rather than
     * a wrapper.
     */
    private PropertyValue getBaseVal(PointProperty member) {
        EventDispatcher value = ValueConverter.tryCast(member.getBaseValue(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, this.getContext()).toPropertyValue() : null;
    }

    private void setBaseVal(PointProperty member, PropertyValue value) {
        // The host object must be an SvgLengthList; otherwise the cast throws before setBaseValue
        // runs, and the stored list is left unchanged.
        member.setBaseValue((SvgLengthList)value.getHostObject());
    }

    private PropertyValue getAnimVal(PointProperty member) {
        // Has the same shape as getBaseVal but reads getConvertedValue, so animVal reflects the
        // converted list rather than the base list.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(member.getConvertedValue(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, this.getContext()).toPropertyValue() : null;
    }
}
