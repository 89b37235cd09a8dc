/*
 * Publishes the SVGCursorElement interface, with SVGElement as its parent, over elements typed
 * SvgImageElement. It registers six readable properties: x, y, href, requiredFeatures,
 * requiredExtensions and systemLanguage. Each anonymous Func1 casts its Object argument and
 * forwards it to a private getter. The getter keeps the element's value only when tryCast yields
 * an EventDispatcher and wraps that value with the binding's context; otherwise it returns null.
 * Every registration passes null as the last delegate, so no property here can be assigned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgImageElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * The type argument fixes what the delegate casts and the getters expect: every element routed to
 * this binding must be an SvgImageElement.
 */
public class CursorElementMapping extends ElementBinding<SvgImageElement> {
    public CursorElementMapping(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getElementName() {
        return "SVGCursorElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerAttributes(MemberBinder binder) {
        // Properties are registered in the order their addIndexedProperty calls appear, each with
        // 1 and no setter.
        binder.addIndexedProperty("x", 1, new Func1() {
            public PropertyValue convert(SvgImageElement element) {
                return getX(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgImageElement) o);
            }
        }, null);

        binder.addIndexedProperty("y", 1, new Func1() {
            public PropertyValue convert(SvgImageElement element) {
                return getY(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgImageElement) o);
            }
        }, null);

        binder.addIndexedProperty("href", 1, new Func1() {
            public PropertyValue convert(SvgImageElement element) {
                return getHref(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgImageElement) o);
            }
        }, null);

        binder.addIndexedProperty("requiredFeatures", 1, new Func1() {
            public PropertyValue convert(SvgImageElement element) {
                return getRequiredFeatures(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgImageElement) o);
            }
        }, null);

        binder.addIndexedProperty("requiredExtensions", 1, new Func1() {
            public PropertyValue convert(SvgImageElement element) {
                return getRequiredExtensions(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgImageElement) o);
            }
        }, null);

        binder.addIndexedProperty("systemLanguage", 1, new Func1() {
            public PropertyValue convert(SvgImageElement element) {
                return getSystemLanguage(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgImageElement) o);
            }
        }, null);
    }

    /**
     * Yields null when tryCast gives null for the x value; a non-null result is wrapped fresh
     * through ElementWrapper.wrap with getContext().
     */
    private PropertyValue getX(SvgImageElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getX(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getY(SvgImageElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getY(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * href is handled like the coordinates: it is returned only as a wrapped EventDispatcher,
     * never as a raw string.
     */
    private PropertyValue getHref(SvgImageElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getHref(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * The three list-valued members at the end use the same two-step pattern and differ only in
     * which element accessor they call.
     */
    private PropertyValue getRequiredFeatures(SvgImageElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getRequiredFeatures(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getRequiredExtensions(SvgImageElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getRequiredExtensions(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * The last getter in the file follows the same rule and maps systemLanguage through
     * getSystemLanguage.
     */
    private PropertyValue getSystemLanguage(SvgImageElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getSystemLanguage(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }
}
