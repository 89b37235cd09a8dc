/*
 * Exposes LongProperty host objects to scripts as SVGAnimatedInteger, with a writable baseVal and
 * a read-only animVal. Both getters box the long held by the property and pass it to the base
 * binding's wrapValue. The setter converts the script's primitive value to long through
 * Convert.changeType and unboxes it before storing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class AnimatedIntegerBridge extends ElementBinding<LongProperty> {
    public AnimatedIntegerBridge(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTypeName() {
        return "SVGAnimatedInteger";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Supplying both a Func1 and an Action2 makes baseVal assignable. The invoke overrides
        // cast their Object arguments to LongProperty and PropertyValue, so a mismatched type
        // throws ClassCastException.
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue apply(LongProperty member) {
                return getBaseVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((LongProperty) target);
            }
        }, new Action2() {
            public void apply(LongProperty member, PropertyValue x) {
                setBaseVal(member, x);
            }

            @Override
            public void invoke(Object target, Object value) {
                apply((LongProperty) target, (PropertyValue) value);
            }
        });
        // With a null setter, animVal can be read but not assigned.
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue apply(LongProperty member) {
                return getAnimVal(member);
            }

            @Override
            public Object invoke(Object target) {
                return apply((LongProperty) target);
            }
        }, null);
    }

    private PropertyValue getBaseVal(LongProperty member) {
        return wrapValue(ValueConverter.box(member.getBaseValue()));
    }

    // the script value is converted to long before it is stored
    private void setBaseVal(LongProperty member, PropertyValue value) {
        // Conversion happens before unboxing: changeType yields a boxed long, and unbox turns it
        // into the primitive that setBaseValue takes.
        member.setBaseValue(ValueConverter.unbox(Convert.changeType(value.getPrimitiveValue(), ValueConverter.typeOf(long.class)), long.class));
    }

    /**
     * Differs from getBaseVal only in reading getConvertedValue, so animVal shows the converted
     * value rather than the base one.
     */
    private PropertyValue getAnimVal(LongProperty member) {
        return wrapValue(ValueConverter.box(member.getConvertedValue()));
    }
}
