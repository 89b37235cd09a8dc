/*
 * Binds BooleanProperty objects to the SVGAnimatedBoolean script interface. defineProperties
 * registers baseVal as read-write and animVal as getter-only. The anonymous adapters cast the raw
 * objects and forward them to the private accessors. Reads box the element's boolean, and the
 * write path converts the script value to boolean before storing it. Because each side reaches the
 * element through a different accessor, a script write to baseVal lands in setBaseValue while
 * animVal is read from getConvertedValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.datatypes.BooleanProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

// Script binding for the SVGAnimatedBoolean interface.
public class SvgAnimatedBooleanBinding extends ElementBinding<BooleanProperty> {
    public SvgAnimatedBooleanBinding(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getName() {
        return "SVGAnimatedBoolean";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // baseVal gets flag 3 and both a Func1 getter and an Action2 setter. The setter adapter
        // casts its second object to PropertyValue, so a value of any other type fails there.
        binder.addIndexedProperty("baseVal", 3,
                new Func1() {
                    public PropertyValue getBaseVal(BooleanProperty element) {
                        return SvgAnimatedBooleanBinding.this.getBaseVal(element);
                    }

                    @Override
                    public Object apply(Object booleanProperty) {
                        return getBaseVal((BooleanProperty) booleanProperty);
                    }
                },
                new Action2() {
                    public void setBaseVal(BooleanProperty element, PropertyValue boolean1) {
                        SvgAnimatedBooleanBinding.this.setBaseVal(element, boolean1);
                    }

                    @Override
                    public void accept(Object booleanProperty, Object propertyValue) {
                        setBaseVal((BooleanProperty) booleanProperty, (PropertyValue) propertyValue);
                    }
                });

        // animVal gets flag 1 and a null setter, so scripts have no path here to assign it.
        binder.addIndexedProperty("animVal", 1,
                new Func1() {
                    public PropertyValue getAnimVal(BooleanProperty element) {
                        return SvgAnimatedBooleanBinding.this.getAnimVal(element);
                    }

                    @Override
                    public Object apply(Object booleanProperty) {
                        return getAnimVal((BooleanProperty) booleanProperty);
                    }
                }, null);
    }

    private PropertyValue getBaseVal(BooleanProperty element) {
        return toPropertyValue(ValueConverter.box(element.getBaseValue()));
    }

    /**
     * The script value's primitive form is converted with Convert.changeType to the boolean type,
     * then unboxed before setBaseValue receives it. A null PropertyValue throws a
     * NullPointerException at getPrimitiveValue, before the element changes.
     */
    private void setBaseVal(BooleanProperty element, PropertyValue value) {
        element.setBaseValue(ValueConverter.unbox(Convert.changeType(value.getPrimitiveValue(), ValueConverter.typeOf(boolean.class)), boolean.class));
    }

    /**
     * Reads getConvertedValue instead of getBaseValue, which is what separates animVal from
     * baseVal in this binding.
     */
    private PropertyValue getAnimVal(BooleanProperty element) {
        return toPropertyValue(ValueConverter.box(element.getConvertedValue()));
    }
}
