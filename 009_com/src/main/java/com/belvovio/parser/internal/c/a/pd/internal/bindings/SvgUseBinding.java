/*
 * Exposes SvgUseElement to scripts as SVGUseElement with parent type SVGGraphicsElement,
 * registering x, y, width, height and href as properties. Each property's Func1 casts the receiver
 * to SvgUseElement and calls a private getter. Every getter reads the matching value from the
 * element, casts it to EventDispatcher through ValueConverter.asType and either wraps it with
 * ElementWrapper for this binding's context or returns null. All five follow one pattern, so a new
 * attribute is added by pairing a registration with a getter of the same shape.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgUseElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Represents SVGUseElement interface.
 */
public class SvgUseBinding extends ElementBinding<SvgUseElement>
{
    public SvgUseBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getTypeName()
    {
        return "SVGUseElement";
    }

    @Override
    public String getParentName()
    {
        return "SVGGraphicsElement";
    }

    /**
     * Registration order is x, y, width, height, href, and every entry passes 1 and a null last
     * argument to addIndexedProperty.
     */
    @Override
    protected void registerMembers(MemberBinder binder)
    {
        // invoke casts its Object argument to SvgUseElement, so the binder must call it with that
        // element type or a ClassCastException follows.
        binder.addIndexedProperty("x", 1, new Func1()
        {
            public PropertyValue apply(SvgUseElement element)
            {
                return getX(element);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgUseElement) o);
            }
        }, null);

        binder.addIndexedProperty("y", 1, new Func1()
        {
            public PropertyValue apply(SvgUseElement element)
            {
                return getY(element);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgUseElement) o);
            }
        }, null);

        binder.addIndexedProperty("width", 1, new Func1()
        {
            public PropertyValue apply(SvgUseElement element)
            {
                return getWidth(element);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgUseElement) o);
            }
        }, null);

        binder.addIndexedProperty("height", 1, new Func1()
        {
            public PropertyValue apply(SvgUseElement element)
            {
                return getHeight(element);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgUseElement) o);
            }
        }, null);

        binder.addIndexedProperty("href", 1, new Func1()
        {
            public PropertyValue apply(SvgUseElement element)
            {
                return getHref(element);
            }

            @Override
            public Object invoke(Object o)
            {
                return apply((SvgUseElement) o);
            }
        }, null);
    }

    /**
     * Returns null, not a wrapped value, when asType gives null for the element's x value.
     */
    private PropertyValue getX(SvgUseElement element)
    {
        EventDispatcher results = ValueConverter.asType(element.getX(), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Same conversion and null handling as getX, for the y value.
     */
    private PropertyValue getY(SvgUseElement element)
    {
        EventDispatcher results = ValueConverter.asType(element.getY(), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Same conversion and null handling as getX, for the width value.
     */
    private PropertyValue getWidth(SvgUseElement element)
    {
        EventDispatcher results = ValueConverter.asType(element.getWidth(), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * Same conversion and null handling as getX, for the height value.
     */
    private PropertyValue getHeight(SvgUseElement element)
    {
        EventDispatcher results = ValueConverter.asType(element.getHeight(), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }

    /**
     * href follows the same path as the geometry getters; its value is wrapped only when asType
     * returns a non-null result.
     */
    private PropertyValue getHref(SvgUseElement element)
    {
        EventDispatcher results = ValueConverter.asType(element.getHref(), EventDispatcher.class);
        return results != null ? ElementWrapper.wrap(results, getContext()).toPropertyValue() : null;
    }
}
