/*
 * Exposes the two endpoints of an SVG line to script code as SVGLineElement, whose parent name is
 * SVGGeometryElement. registerProperties registers four read-only properties, x1, y1, x2 and y2,
 * each as a Func1 adapter with a null setter that casts its argument to SvgLineElement and calls a
 * private getter. Each getter reads the matching coordinate member, converts it with
 * ValueConverter to an EventDispatcher, and wraps it with ElementWrapper in the inherited context.
 * When the conversion yields null, the getter returns null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgLineElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgLineMapper extends ElementBinding<SvgLineElement> {
    public SvgLineMapper(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTagName() {
        return "SVGLineElement";
    }

    @Override
    public String getParentTagName() {
        // The parent name is SVGGeometryElement rather than SVGElement as in the filter bindings,
        // so the line interface is placed one level further down.
        return "SVGGeometryElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // The four coordinates are registered with null setters, so script assignment to x1, y1,
        // x2 or y2 has no Action2 in this binding.
        binder.addAccessorProperty("x1", 1, new Func1() {
            // An unqualified getX1(e) here would resolve to this helper itself, so the
            // SvgLineMapper.this qualifier is what routes the call to the private getter below.
            public PropertyValue getX1(SvgLineElement e) {
                return SvgLineMapper.this.getX1(e);
            }

            @Override
            public Object apply(Object arg) {
                // Targets arrive as Object; any value that is not an SvgLineElement fails the cast
                // with ClassCastException.
                return getX1((SvgLineElement) arg);
            }
        }, null);

        binder.addAccessorProperty("y1", 1, new Func1() {
            public PropertyValue getY1(SvgLineElement e) {
                return SvgLineMapper.this.getY1(e);
            }

            @Override
            public Object apply(Object arg) {
                return getY1((SvgLineElement) arg);
            }
        }, null);

        binder.addAccessorProperty("x2", 1, new Func1() {
            public PropertyValue getX2(SvgLineElement e) {
                return SvgLineMapper.this.getX2(e);
            }

            @Override
            public Object apply(Object arg) {
                return getX2((SvgLineElement) arg);
            }
        }, null);

        binder.addAccessorProperty("y2", 1, new Func1() {
            public PropertyValue getY2(SvgLineElement e) {
                return SvgLineMapper.this.getY2(e);
            }

            @Override
            public Object apply(Object arg) {
                return getY2((SvgLineElement) arg);
            }
        }, null);
    }

    /**
     * Reads the first endpoint's x member. A null from asType means the property reads as null;
     * otherwise the converted value is what gets wrapped.
     */
    private PropertyValue getX1(SvgLineElement e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getX1(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher animatedLength = (EventDispatcher) converted;
            // The PropertyValue comes from the wrapper built around the converted value, using the
            // context held by ElementBinding, not from the raw member.
            return ElementWrapper.wrap(animatedLength, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getY1(SvgLineElement e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getY1(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher animatedLength = (EventDispatcher) converted;
            return ElementWrapper.wrap(animatedLength, getContext()).toPropertyValue();
        }

        return null;
    }

    private PropertyValue getX2(SvgLineElement e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getX2(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher animatedLength = (EventDispatcher) converted;
            return ElementWrapper.wrap(animatedLength, getContext()).toPropertyValue();
        }

        return null;
    }

    /**
     * y2 completes the second endpoint; like the other three coordinates it is read fresh from the
     * element on every access, since no value is cached in this mapper.
     */
    private PropertyValue getY2(SvgLineElement e) {
        EventDispatcher converted = ValueConverter.<EventDispatcher>asType(e.getY2(),
                EventDispatcher.class);
        if (converted != null) {
            EventDispatcher animatedLength = (EventDispatcher) converted;
            return ElementWrapper.wrap(animatedLength, getContext()).toPropertyValue();
        }

        return null;
    }
}
