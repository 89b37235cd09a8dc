/*
 * Gives script code read access to six geometry values of an SVG Rect: x, y, width, height, rx and
 * ry. registerProperties registers each name with a Func1 getter that casts its argument to Rect
 * and calls the matching private read method. Each read method fetches the rect's value as an
 * Object and attempts ValueConverter.tryCast to EventDispatcher. When that yields non-null, it
 * wraps the result with ElementWrapper.wrap and getContext() and returns toValue(); a null from
 * tryCast makes the property read as null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.engine.rendering.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.Rect;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.engine.rendering.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Keeps no fields; all behaviour comes from the overrides below and from ElementBinding.
 */
public class SvgRectElementBinding extends ElementBinding<Rect> {
    public SvgRectElementBinding(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getInterfaceName() {
        return "SVGRectElement";
    }

    @Override
    public String getParentInterfaceName() {
        return "SVGGeometryElement";
    }

    /**
     * All six registrations share the numeric argument 1, passed through unchanged to the binder.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Read-only properties: no setter delegate is registered.
        binder.addAccessorProperty("x", 1, new Func1() {
            public PropertyValue get(Rect rect) {
                return SvgRectElementBinding.this.readX(rect);
            }

            @Override
            public Object invoke(Object arg) {
                // The cast throws ClassCastException for a non-Rect argument before readX is
                // reached.
                return get((Rect) arg);
            }
        }, null);
        binder.addAccessorProperty("y", 1, new Func1() {
            public PropertyValue get(Rect rect) {
                return SvgRectElementBinding.this.readY(rect);
            }

            @Override
            public Object invoke(Object arg) {
                return get((Rect) arg);
            }
        }, null);
        binder.addAccessorProperty("width", 1, new Func1() {
            public PropertyValue get(Rect rect) {
                return SvgRectElementBinding.this.readWidth(rect);
            }

            @Override
            public Object invoke(Object arg) {
                return get((Rect) arg);
            }
        }, null);
        binder.addAccessorProperty("height", 1, new Func1() {
            public PropertyValue get(Rect rect) {
                return SvgRectElementBinding.this.readHeight(rect);
            }

            @Override
            public Object invoke(Object arg) {
                return get((Rect) arg);
            }
        }, null);
        binder.addAccessorProperty("rx", 1, new Func1() {
            public PropertyValue get(Rect rect) {
                return SvgRectElementBinding.this.readRx(rect);
            }

            @Override
            public Object invoke(Object arg) {
                return get((Rect) arg);
            }
        }, null);
        binder.addAccessorProperty("ry", 1, new Func1() {
            public PropertyValue get(Rect rect) {
                return SvgRectElementBinding.this.readRy(rect);
            }

            @Override
            public Object invoke(Object arg) {
                return get((Rect) arg);
            }
        }, null);
    }

    /**
     * x comes from getX3 and y from getY3, while the other four readers use getters named after
     * their property.
     */
    private PropertyValue readX(Rect v) {
        Object x = v.getX3();
        // Because the getter returns Object, the cast goes through tryCast rather than a plain
        // cast; the check below treats a null result as no value.
        EventDispatcher anim = ValueConverter.tryCast(x, EventDispatcher.class);
        // Only a non-null EventDispatcher is wrapped, and the wrapper is built with this binding's
        // getContext() before toValue() produces the PropertyValue returned to the script.
        return anim != null ? ElementWrapper.wrap(anim, getContext()).toValue() : null;
    }

    private PropertyValue readY(Rect v) {
        Object y = v.getY3();
        EventDispatcher anim = ValueConverter.tryCast(y, EventDispatcher.class);
        return anim != null ? ElementWrapper.wrap(anim, getContext()).toValue() : null;
    }

    private PropertyValue readWidth(Rect v) {
        Object width = v.getWidth();
        EventDispatcher anim = ValueConverter.tryCast(width, EventDispatcher.class);
        return anim != null ? ElementWrapper.wrap(anim, getContext()).toValue() : null;
    }

    private PropertyValue readHeight(Rect v) {
        Object height = v.getHeight();
        EventDispatcher anim = ValueConverter.tryCast(height, EventDispatcher.class);
        return anim != null ? ElementWrapper.wrap(anim, getContext()).toValue() : null;
    }

    private PropertyValue readRx(Rect v) {
        Object rx = v.getRx();
        EventDispatcher anim = ValueConverter.tryCast(rx, EventDispatcher.class);
        return anim != null ? ElementWrapper.wrap(anim, getContext()).toValue() : null;
    }

    /**
     * Same pattern as the five readers above; the six share no helper, so changing how values are
     * wrapped means editing each one.
     */
    private PropertyValue readRy(Rect v) {
        Object ry = v.getRy();
        EventDispatcher anim = ValueConverter.tryCast(ry, EventDispatcher.class);
        return anim != null ? ElementWrapper.wrap(anim, getContext()).toValue() : null;
    }
}
