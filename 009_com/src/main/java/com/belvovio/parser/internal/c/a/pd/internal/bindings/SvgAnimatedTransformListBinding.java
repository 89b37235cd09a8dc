/*
 * Exposes AnimatedTransformList objects to scripts as SVGAnimatedTransformList, with a read-write
 * baseVal and a getter-only animVal. Both getters take the list object from the element and pass
 * it through castOrNull to EventDispatcher. When that gives a result, it is wrapped with the
 * binding's context, so scripts receive an object wrapper instead of a primitive. The setter
 * performs no conversion and stores the script-side object as an SvgTransformList. Reads therefore
 * return wrappers, while writes expect the underlying list object unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedTransformList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransformList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

// Script binding for the SVGAnimatedTransformList interface.
public class SvgAnimatedTransformListBinding extends ElementBinding<AnimatedTransformList> {
    public SvgAnimatedTransformListBinding(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getName() {
        return "SVGAnimatedTransformList";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // baseVal is registered with flag 3 and a setter, and animVal below with flag 1 and none.
        // The adapters cast their first object to AnimatedTransformList.
        binder.addIndexedProperty("baseVal", 3,
                new Func1() {
                    public PropertyValue getBaseVal(AnimatedTransformList element) {
                        return SvgAnimatedTransformListBinding.this.getBaseVal(element);
                    }

                    @Override
                    public Object apply(Object transformList) {
                        return getBaseVal((AnimatedTransformList) transformList);
                    }
                },
                new Action2() {
                    public void setBaseVal(AnimatedTransformList element, PropertyValue svgTransformList) {
                        SvgAnimatedTransformListBinding.this.setBaseVal(element, svgTransformList);
                    }

                    @Override
                    public void accept(Object transformList, Object propertyValue) {
                        setBaseVal((AnimatedTransformList) transformList, (PropertyValue) propertyValue);
                    }
                });

        binder.addIndexedProperty("animVal", 1,
                new Func1() {
                    public PropertyValue getAnimVal(AnimatedTransformList element) {
                        return SvgAnimatedTransformListBinding.this.getAnimVal(element);
                    }

                    @Override
                    public Object apply(Object transformList) {
                        return getAnimVal((AnimatedTransformList) transformList);
                    }
                }, null);
    }

    /**
     * When castOrNull on getBaseValue gives null, the getter returns null. Otherwise
     * ElementWrapper.wrap ties the list to the current context and the wrapper becomes the
     * property value.
     */
    private PropertyValue getBaseVal(AnimatedTransformList element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getBaseValue(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, getContext()).asPropertyValue() : null;
    }

    /**
     * getObject is cast straight to SvgTransformList. An object of another type throws a
     * ClassCastException, and a null object is passed on to setBaseValue as null.
     */
    private void setBaseVal(AnimatedTransformList element, PropertyValue value) {
        element.setBaseValue((SvgTransformList) value.getObject());
    }

    /**
     * Applies the same castOrNull-and-wrap path as getBaseVal, but starts from getConvertedValue.
     */
    private PropertyValue getAnimVal(AnimatedTransformList element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getConvertedValue(), EventDispatcher.class);
        return value != null ? ElementWrapper.wrap(value, getContext()).asPropertyValue() : null;
    }
}
