/*
 * Exposes a MatrixProperty to script as SVGAnimatedRect, with baseVal readable and assignable and
 * animVal read-only. Both getters take the property's base or converted value and keep it only
 * when it is an EventDispatcher. They then wrap it through ElementWrapper with the binding's
 * context and return null in any other case. The setter unwraps the incoming script value and
 * stores it as the base value after casting it to SvgRect. The binder reaches the helpers only
 * through anonymous adapters that cast their untyped arguments.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;

/**
 * Script binding for the SVGAnimatedRect interface.
 */
public class SvgAnimatedRectBinding extends ElementBinding<MatrixProperty> {
    public SvgAnimatedRectBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGAnimatedRect";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Only baseVal gets an Action2, so assignment from script is wired for it alone; animVal
        // passes null as its setter.
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue convert(MatrixProperty matrixProperty) {
                return SvgAnimatedRectBinding.this.getBaseVal(matrixProperty);
            }

            @Override
            public Object apply(Object matrixProperty) {
                return this.convert((MatrixProperty) matrixProperty);
            }
        }, new Action2() {
            public void assign(MatrixProperty matrixProperty, PropertyValue elem) {
                SvgAnimatedRectBinding.this.setBaseVal(matrixProperty, elem);
            }

            @Override
            public void accept(Object matrixProperty, Object elem) {
                // The binder supplies untyped arguments; a target that is not a MatrixProperty, or
                // a value that is not a PropertyValue, throws ClassCastException.
                this.assign((MatrixProperty) matrixProperty, (PropertyValue) elem);
            }
        });
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue convert(MatrixProperty matrixProperty) {
                return SvgAnimatedRectBinding.this.getAnimVal(matrixProperty);
            }

            @Override
            public Object apply(Object matrixProperty) {
                return this.convert((MatrixProperty) matrixProperty);
            }
        }, null);
    }

    private PropertyValue getBaseVal(MatrixProperty matrixProperty) {
        PropertyValue result = null;
        // asType filters the base value: a result that is not an EventDispatcher, or null, makes
        // the method return null instead of a wrapper.
        EventDispatcher object = ValueConverter.asType(matrixProperty.getBaseValue(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }

    private void setBaseVal(MatrixProperty matrixProperty, PropertyValue elem) {
        // Assigning from script requires a wrapped SvgRect; an object of another type fails the
        // cast with ClassCastException, and a null unwrap result is passed on as null.
        matrixProperty.setBaseValue((SvgRect) elem.unwrap());
    }

    private PropertyValue getAnimVal(MatrixProperty matrixProperty) {
        PropertyValue result = null;
        // Differs from getBaseVal only in reading getConvertedValue.
        EventDispatcher object = ValueConverter.asType(matrixProperty.getConvertedValue(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }
}
