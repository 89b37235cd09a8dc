/*
 * Registers a binding named SVGForeignObjectElement, with base name SVGGraphicsElement, whose
 * elements are SvgRectElement objects. defineMembers hands the MemberBinder one Func1 for each of
 * the x, y, width and height properties. When the binder calls a Func1's apply, the element is
 * cast and passed to the matching private getter. Each getter reads the element's value, views it
 * as an EventDispatcher through ValueConverter.as, and returns the value of an ElementWrapper
 * built with getContext(), or null when that view is null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgRectElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgForeignObjectElementBinding extends ElementBinding<SvgRectElement> {
    public SvgForeignObjectElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        // This is the name the binding reports, while the type argument SvgRectElement fixes the
        // element class that the getters receive.
        return "SVGForeignObjectElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("x", 1, new Func1() {
            public PropertyValue invoke(SvgRectElement svgRectElement) {
                return SvgForeignObjectElementBinding.this.getX(svgRectElement);
            }

            @Override
            public Object apply(Object element) {
                // apply is the untyped entry the binder calls, and the cast throws
                // ClassCastException if it is handed anything other than an SvgRectElement.
                return invoke((SvgRectElement) element);
            }
        }, null);
        memberBinder.addIndexedProperty("y", 1, new Func1() {
            public PropertyValue invoke(SvgRectElement svgRectElement) {
                return SvgForeignObjectElementBinding.this.getY(svgRectElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgRectElement) element);
            }
        }, null);
        memberBinder.addIndexedProperty("width", 1, new Func1() {
            public PropertyValue invoke(SvgRectElement svgRectElement) {
                return SvgForeignObjectElementBinding.this.getWidth(svgRectElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgRectElement) element);
            }
        }, null);
        memberBinder.addIndexedProperty("height", 1, new Func1() {
            public PropertyValue invoke(SvgRectElement svgRectElement) {
                return SvgForeignObjectElementBinding.this.getHeight(svgRectElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgRectElement) element);
            }
        }, null);
    }

    private PropertyValue getX(SvgRectElement svgRectElement) {
        // The null check is the only branch. When ValueConverter.as gives null the getter returns
        // null; otherwise the result comes from the ElementWrapper made with this binding's
        // context.
        EventDispatcher as = ValueConverter.as(svgRectElement.getX(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getY(SvgRectElement svgRectElement) {
        EventDispatcher as = ValueConverter.as(svgRectElement.getY(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getWidth(SvgRectElement svgRectElement) {
        EventDispatcher as = ValueConverter.as(svgRectElement.getWidth(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    private PropertyValue getHeight(SvgRectElement svgRectElement) {
        EventDispatcher as = ValueConverter.as(svgRectElement.getHeight(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }
}
