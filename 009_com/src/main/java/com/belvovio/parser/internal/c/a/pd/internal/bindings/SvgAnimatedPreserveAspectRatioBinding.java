/*
 * Exposes a TransformProperty to script as SVGAnimatedPreserveAspectRatio, with a writable baseVal
 * and a read-only animVal. Reads take getBaseValue or getConvertedValue and keep the value only if
 * it is an EventDispatcher. That value is wrapped with ElementWrapper in the binding's context;
 * otherwise script gets null. Writes unwrap the script value and cast it to SvgPreserveAspectRatio
 * before storing it as the base value. Each anonymous Func1 or Action2 adapter only casts the
 * binder's untyped arguments and forwards them to a private helper.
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
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPreserveAspectRatio;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;

/**
 * Script binding for the SVGAnimatedPreserveAspectRatio interface.
 */
public class SvgAnimatedPreserveAspectRatioBinding extends ElementBinding<TransformProperty> {
    public SvgAnimatedPreserveAspectRatioBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGAnimatedPreserveAspectRatio";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // baseVal is registered with 3 and a setter delegate; animVal below is registered with 1
        // and none.
        binder.addIndexedProperty("baseVal", 3, new Func1() {
            public PropertyValue convert(TransformProperty transformProperty) {
                return SvgAnimatedPreserveAspectRatioBinding.this.getBaseVal(transformProperty);
            }

            @Override
            public Object apply(Object transformProperty) {
                return this.convert((TransformProperty) transformProperty);
            }
        }, new Action2() {
            public void assign(TransformProperty transformProperty, PropertyValue elem) {
                SvgAnimatedPreserveAspectRatioBinding.this.setBaseVal(transformProperty, elem);
            }

            @Override
            public void accept(Object transformProperty, Object elem) {
                // Both casts are checked only at run time, so the binder must pass a
                // TransformProperty and a PropertyValue or a ClassCastException is thrown.
                this.assign((TransformProperty) transformProperty, (PropertyValue) elem);
            }
        });
        binder.addIndexedProperty("animVal", 1, new Func1() {
            public PropertyValue convert(TransformProperty transformProperty) {
                return SvgAnimatedPreserveAspectRatioBinding.this.getAnimVal(transformProperty);
            }

            @Override
            public Object apply(Object t) {
                return this.convert((TransformProperty) t);
            }
        }, null);
    }

    private PropertyValue getBaseVal(TransformProperty transformProperty) {
        PropertyValue result = null;
        // A null from asType leaves result null, so a missing base value, or one that is not an
        // EventDispatcher, reaches script as null rather than as an error.
        EventDispatcher object = ValueConverter.asType(transformProperty.getBaseValue(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }

    private void setBaseVal(TransformProperty transformProperty, PropertyValue elem) {
        // The unwrapped object must be an SvgPreserveAspectRatio; a wrapped object of any other
        // type throws ClassCastException here.
        transformProperty.setBaseValue((SvgPreserveAspectRatio) elem.unwrap());
    }

    private PropertyValue getAnimVal(TransformProperty transformProperty) {
        PropertyValue result = null;
        // Same check and wrapping as getBaseVal, applied to getConvertedValue instead of
        // getBaseValue.
        EventDispatcher object = ValueConverter.asType(transformProperty.getConvertedValue(), EventDispatcher.class);
        if (object != null) {
            result = ElementWrapper.wrap(object, getContext()).toPropertyValue();
        }
        return result;
    }
}
