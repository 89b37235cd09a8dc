/*
 * Exposes an SVG diffuse lighting filter element to scripts as SVGFEDiffuseLightingElement, with
 * SVGElement as its parent mapping. registerProperties registers five named properties and no
 * constants. Each property is backed by an anonymous Func1 that casts its argument to
 * FeDiffuseLighting and calls a private getter. Each getter casts one element value to
 * EventDispatcher and returns it wrapped through ElementWrapper with the inherited context, or
 * null when the cast gives nothing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeDiffuseLighting;

/**
 * Represents a mapping for FeDiffuseLightingElement and it's properties.
 *
 */
public class FeDiffuseLightingMapping extends ElementBinding<FeDiffuseLighting> {
    /**
     * Initializes a new FeDiffuseLightingMapping for the specified DOM document.
     *
     * @param document DOM document.
     */
    public FeDiffuseLightingMapping(HtmlDocument document) {
        // Hands the document to ElementBinding, which supplies the getContext() used by every
        // getter here.
        super(document);
    }

    /**
     * Gets class name of the mapped object.
     *
     */
    @Override
    public String getJsClassName() {
        // Scripts see diffuse lighting elements bound here under this class name.
        return "SVGFEDiffuseLightingElement";
    }

    /**
     * Gets the name of parent mapping class for the current binding.
     *
     */
    @Override
    public String getParentName() {
        // Links this mapping under SVGElement as its parent.
        return "SVGElement";
    }

    /**
     * Registers five properties; each callback runs on every lookup, so scripts read the element's
     * current values.
     */
    @Override
    protected void registerProperties(final MemberBinder binder) {
        binder.addIndexedProperty("in1", 1, new Func1() {
            public PropertyValue getValue(FeDiffuseLighting htmlElement) {
                return getIn1(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                // The cast makes a non-FeDiffuseLighting argument fail with ClassCastException
                // before any getter runs.
                return getValue((FeDiffuseLighting) o);
            }
        }, null);
        // surfaceScale and diffuseConstant each delegate to the getter of the same name, with the
        // same second argument 1 and trailing null as in1.
        binder.addIndexedProperty("surfaceScale", 1, new Func1() {
            public PropertyValue getValue(FeDiffuseLighting htmlElement) {
                return getSurfaceScale(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDiffuseLighting) o);
            }
        }, null);
        binder.addIndexedProperty("diffuseConstant", 1, new Func1() {
            public PropertyValue getValue(FeDiffuseLighting htmlElement) {
                return getDiffuseConstant(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDiffuseLighting) o);
            }
        }, null);
        // kernelUnitLengthX and kernelUnitLengthY are served by getters that read the element's
        // getRadiusX and getRadiusY values.
        binder.addIndexedProperty("kernelUnitLengthX", 1, new Func1() {
            public PropertyValue getValue(FeDiffuseLighting htmlElement) {
                return getKernelUnitLengthX(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDiffuseLighting) o);
            }
        }, null);
        binder.addIndexedProperty("kernelUnitLengthY", 1, new Func1() {
            public PropertyValue getValue(FeDiffuseLighting htmlElement) {
                return getKernelUnitLengthY(htmlElement);
            }

            @Override
            public Object apply(Object o) {
                return getValue((FeDiffuseLighting) o);
            }
        }, null);
    }

    /**
     * Reads getIn and wraps it only when castAs gives a non-null EventDispatcher; otherwise the
     * property value is null.
     */
    private PropertyValue getIn1(FeDiffuseLighting htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getIn(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Same pattern as getIn1, applied to the element's getSurfaceScale value.
     */
    private PropertyValue getSurfaceScale(FeDiffuseLighting htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getSurfaceScale(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getDiffuseConstant(FeDiffuseLighting htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getDiffuseConstant(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Takes its value from getRadiusX rather than a kernel-named getter, then applies the same
     * null check and wrapping as the other getters.
     */
    private PropertyValue getKernelUnitLengthX(FeDiffuseLighting htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getRadiusX(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }

    /**
     * Mirror of getKernelUnitLengthX, using getRadiusY.
     */
    private PropertyValue getKernelUnitLengthY(FeDiffuseLighting htmlElement) {
        EventDispatcher item = ValueConverter.castAs(htmlElement.getRadiusY(), EventDispatcher.class);
        return item != null ? ElementWrapper.wrap(item, getContext()).toPropertyValue() : null;
    }
}
