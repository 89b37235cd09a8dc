/*
 * Exposes the SVGTextPositioningElement interface to script by registering five read-only
 * properties on a MemberBinder, with no constants or methods. The binding names
 * SVGTextContentElement as its base, and SvgTextElementInfo in turn names this interface as its
 * own base. Each property is an anonymous Func1 whose invoke casts the untyped element to
 * SvgTextPositioningElement and calls a private resolver. The resolver reads the matching getter,
 * narrows the result with ValueConverter.tryCast to an EventDispatcher and wraps a non-null result
 * through ElementWrapper using getContext(). When tryCast gives null, the resolver returns null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgTextPositioningElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgTextPositioningElementInfo extends ElementBinding<SvgTextPositioningElement> {
    public SvgTextPositioningElementInfo(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "SVGTextPositioningElement";
    }

    /**
     * The getBaseElementName strings of the bindings shown here form the chain SVGTextElement,
     * SVGTextPositioningElement, SVGTextContentElement, SVGGraphicsElement.
     */
    @Override
    public String getBaseElementName() {
        return "SVGTextContentElement";
    }

    @Override
    protected void registerAttributes(MemberBinder membersMap) {
        // x, y, dx, dy and rotate are registered the same way, with identical addVoidMethod
        // arguments apart from the name and delegate. Each delegate's cast throws
        // ClassCastException if it is handed an element that is not an SvgTextPositioningElement.
        membersMap.addVoidMethod("x", 1, new Func1() {
            public PropertyValue apply(SvgTextPositioningElement svgTextPositioningElement) {
                return SvgTextPositioningElementInfo.this.resolveX(svgTextPositioningElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPositioningElement) element);
            }
        }, null);
        membersMap.addVoidMethod("y", 1, new Func1() {
            public PropertyValue apply(SvgTextPositioningElement svgTextPositioningElement) {
                return SvgTextPositioningElementInfo.this.resolveY(svgTextPositioningElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPositioningElement) element);
            }
        }, null);
        // dx and dy go through the same EventDispatcher check as x and y, so whenever tryCast
        // yields null the property reaches script as null rather than as the raw getter result.
        membersMap.addVoidMethod("dx", 1, new Func1() {
            public PropertyValue apply(SvgTextPositioningElement svgTextPositioningElement) {
                return SvgTextPositioningElementInfo.this.resolveDx(svgTextPositioningElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPositioningElement) element);
            }
        }, null);
        membersMap.addVoidMethod("dy", 1, new Func1() {
            public PropertyValue apply(SvgTextPositioningElement svgTextPositioningElement) {
                return SvgTextPositioningElementInfo.this.resolveDy(svgTextPositioningElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPositioningElement) element);
            }
        }, null);
        membersMap.addVoidMethod("rotate", 1, new Func1() {
            public PropertyValue apply(SvgTextPositioningElement svgTextPositioningElement) {
                return SvgTextPositioningElementInfo.this.resolveRotate(svgTextPositioningElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPositioningElement) element);
            }
        }, null);
    }

    /**
     * Runs on every read of x and queries getX afresh, so a script sees changes to the element
     * without re-registration. If tryCast narrows the result to an EventDispatcher d, the value is
     * ElementWrapper.wrap(d, getContext()).toPropertyValue(); otherwise it is null.
     */
    private PropertyValue resolveX(SvgTextPositioningElement svgTextPositioningElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPositioningElement.getX(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue resolveY(SvgTextPositioningElement svgTextPositioningElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPositioningElement.getY(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue resolveDx(SvgTextPositioningElement svgTextPositioningElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPositioningElement.getDx(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue resolveDy(SvgTextPositioningElement svgTextPositioningElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPositioningElement.getDy(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    /**
     * The last of five helpers that differ only in the getter called (getX, getY, getDx, getDy,
     * getRotate); the properties stay consistent only if a change to the wrapping step is made in
     * each of them.
     */
    private PropertyValue resolveRotate(SvgTextPositioningElement svgTextPositioningElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPositioningElement.getRotate(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }
}
