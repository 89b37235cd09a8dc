/*
 * Exposes a float-valued property object to script as SVGAnimatedNumber, with a baseVal that can
 * be read and assigned and an animVal that can only be read. registerProperties gives the binder a
 * getter adapter for each property and a setter adapter only for baseVal. Each adapter casts the
 * untyped argument and forwards it to a private helper. Reads box the float through ValueConverter
 * and wrap it with createValue. Writes coerce the script value's raw value to float before storing
 * it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;

/**
 * Script binding for the SVGAnimatedNumber interface.
 */
public class SvgAnimatedNumberBinding extends ElementBinding<FloatProperty> {
    public SvgAnimatedNumberBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGAnimatedNumber";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue convert(FloatProperty floatProperty) {
                return SvgAnimatedNumberBinding.this.getBaseVal(floatProperty);
            }

            @Override
            public Object apply(Object floatProperty) {
                return this.convert((FloatProperty) floatProperty);
            }
        }, new Action2() {
            public void assign(FloatProperty floatProperty, PropertyValue elem) {
                SvgAnimatedNumberBinding.this.setBaseVal(floatProperty, elem);
            }

            @Override
            public void accept(Object floatProperty, Object elem) {
                this.assign((FloatProperty) floatProperty, (PropertyValue) elem);
            }
        });
        // animVal passes null in the setter slot, so no write delegate is registered for it.
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue convert(FloatProperty floatProperty) {
                return SvgAnimatedNumberBinding.this.getAnimVal(floatProperty);
            }

            @Override
            public Object apply(Object floatProperty) {
                return this.convert((FloatProperty) floatProperty);
            }
        }, null);
    }

    private PropertyValue getBaseVal(FloatProperty floatProperty) {
        // Reads the stored base value, not the converted one that animVal returns; box turns the
        // primitive float into an object that createValue can wrap.
        return createValue(ValueConverter.box(floatProperty.getBaseValue()));
    }

    private void setBaseVal(FloatProperty floatProperty, PropertyValue elem) {
        // The order matters: changeType first coerces the raw script value to the float type, and
        // only then does unbox produce the primitive that setBaseValue takes.
        floatProperty.setBaseValue(ValueConverter.unbox(Convert.changeType(elem.getRawValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    private PropertyValue getAnimVal(FloatProperty floatProperty) {
        // Differs from getBaseVal only in reading getConvertedValue instead of getBaseValue.
        return createValue(ValueConverter.box(floatProperty.getConvertedValue()));
    }
}
