/*
 * Exposes SVG component-transfer-function elements to scripts. It names the interface and its
 * parent, then registers six numeric type constants and seven readable properties on the binder
 * passed to registerAttributes. Each property is an anonymous Func1 whose untyped invoke casts its
 * argument to SvgTransferFunctionElement and hands it to a private getter. Every getter reads one
 * value from the element and keeps it only when tryCast yields an EventDispatcher, which it then
 * wraps with ElementWrapper and getContext(). Every property slot gets a null second delegate, so
 * none of them has a setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgTransferFunctionElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Typed on SvgTransferFunctionElement, so the inherited machinery and the casts in the delegates
 * below all work on that element type.
 */
public class ComponentTransferFunctionElementMapping extends ElementBinding<SvgTransferFunctionElement> {
    public ComponentTransferFunctionElementMapping(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getElementName() {
        // getBaseElementName returns "SVGElement", the same string SvgElementMapping returns from
        // getElementName, which ties this interface to that binding.
        return "SVGComponentTransferFunctionElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerAttributes(MemberBinder binder) {
        // The six constants take the values 0 through 5 in the order listed. Each value passes
        // through ValueConverter.castTo with the same second argument, 8, and through wrapConstant
        // before it is registered. Renumbering a line changes the value scripts read for that
        // name.
        binder.addConstant("SVG_FECOMPONENTTRANSFER_TYPE_UNKNOWN", wrapConstant(ValueConverter.castTo(0, 8)));
        binder.addConstant("SVG_FECOMPONENTTRANSFER_TYPE_IDENTITY", wrapConstant(ValueConverter.castTo(1, 8)));
        binder.addConstant("SVG_FECOMPONENTTRANSFER_TYPE_TABLE", wrapConstant(ValueConverter.castTo(2, 8)));
        binder.addConstant("SVG_FECOMPONENTTRANSFER_TYPE_DISCRETE", wrapConstant(ValueConverter.castTo(3, 8)));
        binder.addConstant("SVG_FECOMPONENTTRANSFER_TYPE_LINEAR", wrapConstant(ValueConverter.castTo(4, 8)));
        binder.addConstant("SVG_FECOMPONENTTRANSFER_TYPE_GAMMA", wrapConstant(ValueConverter.castTo(5, 8)));

        // All seven properties pass 1 and a null second delegate, unlike SVGElement's id, which
        // passes 3 and a setter.
        binder.addIndexedProperty("type", 1, new Func1() {
            public PropertyValue convert(SvgTransferFunctionElement element) {
                return getType(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgTransferFunctionElement) o);
            }
        }, null);

        binder.addIndexedProperty("tableValues", 1, new Func1() {
            public PropertyValue convert(SvgTransferFunctionElement element) {
                return getTableValues(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgTransferFunctionElement) o);
            }
        }, null);

        binder.addIndexedProperty("slope", 1, new Func1() {
            public PropertyValue convert(SvgTransferFunctionElement element) {
                return getSlope(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgTransferFunctionElement) o);
            }
        }, null);

        binder.addIndexedProperty("intercept", 1, new Func1() {
            public PropertyValue convert(SvgTransferFunctionElement element) {
                return getIntercept(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgTransferFunctionElement) o);
            }
        }, null);

        binder.addIndexedProperty("amplitude", 1, new Func1() {
            public PropertyValue convert(SvgTransferFunctionElement element) {
                return getAmplitude(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgTransferFunctionElement) o);
            }
        }, null);

        binder.addIndexedProperty("exponent", 1, new Func1() {
            public PropertyValue convert(SvgTransferFunctionElement element) {
                return getExponent(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgTransferFunctionElement) o);
            }
        }, null);

        binder.addIndexedProperty("offset", 1, new Func1() {
            public PropertyValue convert(SvgTransferFunctionElement element) {
                return getOffset(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgTransferFunctionElement) o);
            }
        }, null);
    }

    /**
     * Returns null when tryCast yields null for the element's type value; otherwise it wraps that
     * value with the current context and converts it with toPropertyValue.
     */
    private PropertyValue getType(SvgTransferFunctionElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getType(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * Same shape as getType, applied to the table values. The seven getters differ only in which
     * element accessor they call.
     */
    private PropertyValue getTableValues(SvgTransferFunctionElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getTableValues(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getSlope(SvgTransferFunctionElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getSlope(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getIntercept(SvgTransferFunctionElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getIntercept(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getAmplitude(SvgTransferFunctionElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getAmplitude(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * The exponent value follows the same rule: it is wrapped only if it is an EventDispatcher,
     * and null is returned otherwise.
     */
    private PropertyValue getExponent(SvgTransferFunctionElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getExponent(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * offset is the last property registered above, and its getter follows the same null-or-wrap
     * rule.
     */
    private PropertyValue getOffset(SvgTransferFunctionElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getOffset(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }
}
