/*
 * Exposes SvgMask elements to script as SVGMaskElement with SVGElement as its parent, registering
 * nine indexed properties and no constants or methods. Each property's anonymous Func1 casts the
 * raw object handed to invoke into SvgMask and calls a private getter of the same name. Each
 * getter takes the element's attribute object, keeps it only if Operators.asType yields an
 * EventDispatcher, and wraps it against the browsing context from ElementBinding; a null from
 * asType becomes a null result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgMask;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Operators;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.wrappers.Wrappers;

public class SvgMaskBinding extends ElementBinding<SvgMask>
{
    public SvgMaskBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getJsClassName()
    {
        // The returned name is how script refers to this binding's class; getParentName supplies
        // the name of the class it extends.
        return "SVGMaskElement";
    }

    @Override
    public String getParentName()
    {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(MemberBinder binder)
    {
        // All nine entries pass 1 as the second argument and null as the last, as in the marker
        // binding; a non-SvgMask object reaching invoke fails with ClassCastException before the
        // getter is called.
        binder.addIndexedProperty("maskUnits", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return maskUnits(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        binder.addIndexedProperty("maskContentUnits", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return maskContentUnits(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        // x, y, width and height are registered under these plain names, so script reads mask.x
        // and the like, each mapped to getX, getY, getWidth or getHeight.
        binder.addIndexedProperty("x", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return x(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        binder.addIndexedProperty("y", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return y(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        binder.addIndexedProperty("width", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return width(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        binder.addIndexedProperty("height", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return height(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        // requiredFeatures, requiredExtensions and systemLanguage take the same getter path as the
        // geometry properties, and their objects are wrapped the same way.
        binder.addIndexedProperty("requiredFeatures", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return requiredFeatures(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        binder.addIndexedProperty("requiredExtensions", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return requiredExtensions(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
        binder.addIndexedProperty("systemLanguage", 1, new Func1() {
            public PropertyValue apply(SvgMask element) { return systemLanguage(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMask) o); }
        }, null);
    }

    /**
     * Yields null when asType returns null for getMaskUnits; otherwise Wrappers.wrap pairs the
     * object with getBrowsingContext and the wrapper is turned into a PropertyValue. Each later
     * getter differs only in the accessor it calls.
     */
    private PropertyValue maskUnits(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getMaskUnits(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue maskContentUnits(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getMaskContentUnits(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue x(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getX(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue y(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getY(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue width(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getWidth(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue height(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getHeight(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    /**
     * The object from getRequiredFeatures must pass asType as an EventDispatcher to be exposed;
     * otherwise script receives null.
     */
    private PropertyValue requiredFeatures(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getRequiredFeatures(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue requiredExtensions(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getRequiredExtensions(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue systemLanguage(SvgMask element) 
    { 
        EventDispatcher value = Operators.asType(element.getSystemLanguage(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
}
