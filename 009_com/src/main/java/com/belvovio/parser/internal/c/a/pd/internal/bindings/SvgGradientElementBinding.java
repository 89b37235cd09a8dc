/*
 * Binds SvgGradientElement2 objects under the name SVGGradientElement, with SVGElement as its base
 * name. defineMembers first registers four SVG_SPREADMETHOD_ constants, then getters for
 * gradientUnits, gradientTransform, spreadMethod and href. Each getter is a Func1 whose apply
 * casts the element and calls the matching private method. Every getter follows the same path: it
 * reads the element's value, views it as an EventDispatcher through ValueConverter.as, and returns
 * the ElementWrapper value made with this binding's context, or null when that view is null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgGradientElement2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgGradientElementBinding extends ElementBinding<SvgGradientElement2> {
    public SvgGradientElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGGradientElement";
    }

    @Override
    public String getBaseElementName() {
        // The base name here is SVGElement, whereas the geometry, image, group and foreign-object
        // bindings in this package give SVGGraphicsElement.
        return "SVGElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        // The four constants take the values 0 to 3 in the order UNKNOWN, PAD, REFLECT, REPEAT.
        // Each is built by ValueConverter.createConstant with 8 as the second argument, then
        // passed through toPropertyValue before it is added.
        memberBinder.addConstant("SVG_SPREADMETHOD_UNKNOWN", toPropertyValue(ValueConverter.createConstant(0, 8)));
        memberBinder.addConstant("SVG_SPREADMETHOD_PAD", toPropertyValue(ValueConverter.createConstant(1, 8)));
        memberBinder.addConstant("SVG_SPREADMETHOD_REFLECT", toPropertyValue(ValueConverter.createConstant(2, 8)));
        memberBinder.addConstant("SVG_SPREADMETHOD_REPEAT", toPropertyValue(ValueConverter.createConstant(3, 8)));
        // Each property passes 1 and a trailing null to addIndexedProperty, the same arguments the
        // other bindings in this package use.
        memberBinder.addIndexedProperty("gradientUnits", 1, new Func1() {
            public PropertyValue invoke(SvgGradientElement2 gradientElement) {
                return SvgGradientElementBinding.this.getGradientUnits(gradientElement);
            }

            @Override
            public Object apply(Object element) {
                // A non-SvgGradientElement2 argument fails here with ClassCastException before any
                // getter runs.
                return invoke((SvgGradientElement2) element);
            }
        }, null);
        memberBinder.addIndexedProperty("gradientTransform", 1, new Func1() {
            public PropertyValue invoke(SvgGradientElement2 gradientElement) {
                return SvgGradientElementBinding.this.getGradientTransform(gradientElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgGradientElement2) element);
            }
        }, null);
        memberBinder.addIndexedProperty("spreadMethod", 1, new Func1() {
            public PropertyValue invoke(SvgGradientElement2 gradientElement) {
                return SvgGradientElementBinding.this.getSpreadMethod(gradientElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgGradientElement2) element);
            }
        }, null);
        memberBinder.addIndexedProperty("href", 1, new Func1() {
            public PropertyValue invoke(SvgGradientElement2 gradientElement) {
                return SvgGradientElementBinding.this.getHref(gradientElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgGradientElement2) element);
            }
        }, null);
    }

    private PropertyValue getGradientUnits(SvgGradientElement2 gradientElement) {
        EventDispatcher as = ValueConverter.as(gradientElement.getGradientUnits(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getGradientTransform(SvgGradientElement2 gradientElement) {
        EventDispatcher as = ValueConverter.as(gradientElement.getGradientTransform(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getSpreadMethod(SvgGradientElement2 gradientElement) {
        // spreadMethod comes back as a wrapped object like the other properties. Nothing here
        // compares it with the SVG_SPREADMETHOD_ numbers registered above.
        EventDispatcher as = ValueConverter.as(gradientElement.getSpreadMethod(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getHref(SvgGradientElement2 gradientElement) {
        // href follows the same conversion, and a value that ValueConverter.as returns as null
        // ends as a null result.
        EventDispatcher as = ValueConverter.as(gradientElement.getHref(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }
}
