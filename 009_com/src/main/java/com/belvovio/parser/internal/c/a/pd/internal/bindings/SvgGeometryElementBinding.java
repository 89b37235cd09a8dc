/*
 * Binds SvgGeometryElement objects under the name SVGGeometryElement, registering a pathLength
 * property getter and the methods getTotalLength and getPointAtLength on the MemberBinder.
 * Property reads go through a Func1 that takes the element. Method calls go through a Func2 that
 * takes the element and a PropertyValue array of arguments, and both kinds cast their untyped
 * inputs before delegating to a private method here. pathLength and getPointAtLength return an
 * ElementWrapper value of an EventDispatcher view, or null, while getTotalLength passes its number
 * through ValueConverter.convert and toValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgGeometryElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgGeometryElementBinding extends ElementBinding<SvgGeometryElement> {
    public SvgGeometryElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGGeometryElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("pathLength", 1, new Func1() {
            public PropertyValue invoke(SvgGeometryElement svgGeometryElement) {
                return SvgGeometryElementBinding.this.getPathLength(svgGeometryElement);
            }

            @Override
            public Object apply(Object element) {
                return invoke((SvgGeometryElement) element);
            }
        }, null);
        // Methods go through addMethod instead of addIndexedProperty, and their Func2 receives the
        // caller's argument array as its second parameter.
        memberBinder.addMethod("getTotalLength", new Func2() {
            public PropertyValue invoke(SvgGeometryElement svgGeometryElement, PropertyValue[] args) {
                return SvgGeometryElementBinding.this.getTotalLength(svgGeometryElement, args);
            }

            @Override
            public Object apply(Object element, Object args) {
                // Casting args to PropertyValue[] throws ClassCastException if the binder passes
                // any other object type.
                return invoke((SvgGeometryElement) element, (PropertyValue[]) args);
            }
        });
        memberBinder.addMethod("getPointAtLength", new Func2() {
            public PropertyValue invoke(SvgGeometryElement svgGeometryElement, PropertyValue[] args) {
                return SvgGeometryElementBinding.this.getPointAtLength(svgGeometryElement, args);
            }

            @Override
            public Object apply(Object element, Object args) {
                return invoke((SvgGeometryElement) element, (PropertyValue[]) args);
            }
        });
    }

    private PropertyValue getPathLength(SvgGeometryElement svgGeometryElement) {
        EventDispatcher as = ValueConverter.as(svgGeometryElement.getPathLength(), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }

    /**
     * args is never read, so any arguments a caller supplies are ignored.
     */
    private PropertyValue getTotalLength(SvgGeometryElement svgGeometryElement, PropertyValue[] args) {
        return toValue(ValueConverter.convert(svgGeometryElement.getTotalLength()));
    }

    private PropertyValue getPointAtLength(SvgGeometryElement svgGeometryElement, PropertyValue[] args) {
        // Only args[0] is used. Its object is changed to the float type with Convert.changeType,
        // passed through convertTo and read with floatValue(). An empty args array throws
        // ArrayIndexOutOfBoundsException, and further arguments are ignored.
        EventDispatcher as = ValueConverter.as(svgGeometryElement.getPointAtLength(ValueConverter.convertTo(Convert.changeType(args[0].getObject(), ValueConverter.typeOf(float.class)), float.class).floatValue()), EventDispatcher.class);
        if (as != null) {
            return ElementWrapper.wrap(as, getContext()).getValue();
        }
        return null;
    }
}
