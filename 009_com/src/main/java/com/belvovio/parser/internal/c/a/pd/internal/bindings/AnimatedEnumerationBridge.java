/*
 * Exposes IntegerProperty host objects to scripts as SVGAnimatedEnumeration, with a writable
 * baseVal and a read-only animVal. Reads box the int held by the property and pass it to wrapValue
 * from the base binding. Writes run the script's primitive value through Convert.changeType to
 * int, then unbox and store it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class AnimatedEnumerationBridge extends ElementBinding<IntegerProperty> {
    public AnimatedEnumerationBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedEnumeration";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // baseVal gets both a getter and a setter, so scripts can assign to it. Each delegate
        // casts its Object arguments before forwarding, which throws ClassCastException on a
        // target or value of the wrong type.
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue apply(IntegerProperty member) {
                return getBaseVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((IntegerProperty) target);
            }
        }, new Action2() {
            public void apply(IntegerProperty member, PropertyValue x) {
                setBaseVal(member, x);
            }

            @Override
            public void invoke(Object target, Object value) {
                apply((IntegerProperty) target, (PropertyValue) value);
            }
        });
        // animVal is registered with a null setter, leaving it read-only.
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue apply(IntegerProperty member) {
                return getAnimVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((IntegerProperty) target);
            }
        }, null);
    }

    private PropertyValue getBaseVal(IntegerProperty member) {
        return wrapValue(ValueConverter.box(member.getBaseValue()));
    }

    // the script value is converted to int before it is stored
    private void setBaseVal(IntegerProperty member, PropertyValue value) {
        // The steps run in order: the primitive is read from the script value, converted to the
        // boxed int type, then unboxed to a plain int, so the property receives an int rather than
        // the untyped script value.
        member.setBaseValue(ValueConverter.unbox(Convert.changeType(value.getPrimitiveValue(), ValueConverter.typeOf(int.class)), int.class));
    }

    /**
     * Reads getConvertedValue rather than getBaseValue, so animVal reports the property's
     * converted value, not its stored base value.
     */
    private PropertyValue getAnimVal(IntegerProperty member) {
        return wrapValue(ValueConverter.box(member.getConvertedValue()));
    }
}
