/*
 * Binds SvgElement to the SVGElement interface, whose base is Element; the other mappings in this
 * package name SVGElement as their base. It registers id, the only property with both a Func1
 * getter and an Action2 setter, and four readable properties. id moves as a string through
 * wrapString and Convert.changeType. The other four are values taken from the element and exposed
 * only when tryCast yields an EventDispatcher, wrapped with the binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgElementMapping extends ElementBinding<SvgElement> {
    public SvgElementMapping(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getElementName() {
        return "SVGElement";
    }

    @Override
    public String getBaseElementName() {
        return "Element";
    }

    @Override
    protected void registerAttributes(MemberBinder binder) {
        // id passes 3 and a non-null Action2, while every other property in this document passes 1
        // and null. That makes id the only one given a write path here.
        binder.addIndexedProperty("id", 3, new Func1() {
            public PropertyValue convert(SvgElement element) {
                return getId(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgElement) o);
            }
        }, new Action2() {
            public void assign(SvgElement svgElement, PropertyValue propertyValue) {
                setId(svgElement, propertyValue);
            }

            @Override
            public void invoke(Object o, Object o1) {
                assign((SvgElement) o, (PropertyValue) o1);
            }
        });

        binder.addIndexedProperty("ownerSVGElement", 1, new Func1() {
            public PropertyValue convert(SvgElement element) {
                return getOwnerSvgElement(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgElement) o);
            }
        }, null);

        binder.addIndexedProperty("viewportElement", 1, new Func1() {
            public PropertyValue convert(SvgElement element) {
                return getViewportElement(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgElement) o);
            }
        }, null);

        binder.addIndexedProperty("className", 1, new Func1() {
            public PropertyValue convert(SvgElement element) {
                return getClassName(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgElement) o);
            }
        }, null);

        binder.addIndexedProperty("style", 1, new Func1() {
            public PropertyValue convert(SvgElement element) {
                return getStyle(element);
            }

            @Override
            public Object invoke(Object o) {
                return convert((SvgElement) o);
            }
        }, null);
    }

    /**
     * wrapString receives whatever getId returns; there is no null check here.
     */
    private PropertyValue getId(SvgElement element) {
        return wrapString(element.getId());
    }

    /**
     * value.getValue() is called directly, so a null PropertyValue fails here. The raw value goes
     * through Convert.changeType with the String type from ValueConverter.typeOf before the String
     * cast.
     */
    private void setId(SvgElement element, PropertyValue value) {
        element.setId((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * ownerSVGElement is backed by getSvgRoot. The result is null whenever tryCast yields null for
     * that root.
     */
    private PropertyValue getOwnerSvgElement(SvgElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getSvgRoot(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * viewportElement reads getNearestViewport and applies the same null-or-wrap rule.
     */
    private PropertyValue getViewportElement(SvgElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getNearestViewport(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * className is backed by getClassList, so scripts get either null or a wrapped object, never a
     * plain string.
     */
    private PropertyValue getClassName(SvgElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getClassList(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }

    /**
     * style is handled the same way, and it is the last read property that registerAttributes
     * registers.
     */
    private PropertyValue getStyle(SvgElement element) {
        EventDispatcher eventTarget = ValueConverter.tryCast(element.getStyle(), EventDispatcher.class);
        return eventTarget != null ? ElementWrapper.wrap(eventTarget, getContext()).toPropertyValue() : null;
    }
}
