/*
 * Exposes a ShapeProperty to script as SVGAnimatedNumberList, where baseVal can be read and
 * assigned and animVal can only be read. Each getter takes the property's base or converted value
 * and keeps it only if it is an EventDispatcher. It then wraps that value with ElementWrapper
 * against the binding's context, so script gets a bound object rather than the raw list. The
 * setter goes the other way: it unwraps the script value and casts it to SvgNumberList.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumberList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ShapeProperty;

/**
 * Script binding for the SVGAnimatedNumberList interface.
 */
public class SvgAnimatedNumberListBinding extends ElementBinding<ShapeProperty> {
    public SvgAnimatedNumberListBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGAnimatedNumberList";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // baseVal is the only property here registered with a setter adapter; the Action2 casts
        // both of its arguments and forwards them to setBaseVal.
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue convert(ShapeProperty shapeProperty) {
                return SvgAnimatedNumberListBinding.this.getBaseVal(shapeProperty);
            }

            @Override
            public Object apply(Object shapeProperty) {
                // The binder calls apply with an untyped argument, and the cast assumes it is a
                // ShapeProperty; any other object throws ClassCastException.
                return this.convert((ShapeProperty) shapeProperty);
            }
        }, new Action2() {
            public void assign(ShapeProperty shapeProperty, PropertyValue elem) {
                SvgAnimatedNumberListBinding.this.setBaseVal(shapeProperty, elem);
            }

            @Override
            public void accept(Object shapeProperty, Object elem) {
                this.assign((ShapeProperty) shapeProperty, (PropertyValue) elem);
            }
        });
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue convert(ShapeProperty shapeProperty) {
                return SvgAnimatedNumberListBinding.this.getAnimVal(shapeProperty);
            }

            @Override
            public Object apply(Object shapeProperty) {
                return this.convert((ShapeProperty) shapeProperty);
            }
        }, null);
    }

    private PropertyValue getBaseVal(ShapeProperty shapeProperty) {
        PropertyValue result = null;
        // When asType gives null, result stays null and the method returns null instead of a
        // wrapped object.
        EventDispatcher object = ValueConverter.asType(shapeProperty.getBaseValue(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }

    private void setBaseVal(ShapeProperty shapeProperty, PropertyValue elem) {
        // The unwrapped object must be an SvgNumberList or a ClassCastException is thrown; a null
        // unwrap result passes the cast unchanged.
        shapeProperty.setBaseValue((SvgNumberList) elem.unwrap());
    }

    private PropertyValue getAnimVal(ShapeProperty shapeProperty) {
        PropertyValue result = null;
        // Same wrapping as getBaseVal, but the source is getConvertedValue.
        EventDispatcher object = ValueConverter.asType(shapeProperty.getConvertedValue(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }
}
