/*
 * Publishes the linear gradient's four end-point attributes (x1, y1, x2 and y2) to scripts as
 * getter-only members. Each getter reads the attribute object from the element and keeps it only
 * if ValueConverter.tryCast yields an EventDispatcher. It then wraps that object through
 * ElementWrapper with this binding's script context to produce a PropertyValue. When tryCast
 * yields null, the getter returns null instead of a wrapped value. The type name pair places this
 * binding under the gradient element base type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgLinearGradientElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgLinearGradientProperties extends ElementBinding<SvgLinearGradientElement> {
    public SvgLinearGradientProperties(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGLinearGradientElement";
    }

    @Override
    public String getSuperTypeName() {
        return "SVGGradientElement";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Read-only attributes: no setter is registered.
        binder.addIndexedProperty("x1", 1, new Func1() {
            // The typed read method keeps the cast in one place for each attribute.
            public PropertyValue read(SvgLinearGradientElement svgLinearGradientElement) {
                return getX1(svgLinearGradientElement);
            }

            @Override
            public Object apply(Object o) {
                // The receiver cast throws ClassCastException if the binder hands over anything
                // other than an SvgLinearGradientElement.
                return read((SvgLinearGradientElement) o);
            }
        }, null);
        binder.addIndexedProperty("y1", 1, new Func1() {
            public PropertyValue read(SvgLinearGradientElement svgLinearGradientElement) {
                return getY1(svgLinearGradientElement);
            }

            @Override
            public Object apply(Object o) {
                return read((SvgLinearGradientElement) o);
            }
        }, null);
        binder.addIndexedProperty("x2", 1, new Func1() {
            public PropertyValue read(SvgLinearGradientElement svgLinearGradientElement) {
                return getX2(svgLinearGradientElement);
            }

            @Override
            public Object apply(Object o) {
                return read((SvgLinearGradientElement) o);
            }
        }, null);
        binder.addIndexedProperty("y2", 1, new Func1() {
            public PropertyValue read(SvgLinearGradientElement svgLinearGradientElement) {
                return getY2(svgLinearGradientElement);
            }

            @Override
            public Object apply(Object o) {
                return read((SvgLinearGradientElement) o);
            }
        }, null);
    }

    /**
     * Unlike the arc and number bindings, which box primitives, this attribute is an object. It is
     * therefore wrapped as a script object tied to getScriptContext() rather than boxed.
     */
    private PropertyValue getX1(SvgLinearGradientElement svgLinearGradientElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgLinearGradientElement.getX1(), EventDispatcher.class);
        if (dispatcher != null) {
            // The wrapper is built on every read, using the current script context.
            return ElementWrapper.create(dispatcher, getScriptContext()).toPropertyValue();
        }
        // A null from tryCast leads here, so scripts reading x1 get a null PropertyValue.
        return null;
    }

    /**
     * The steps match getX1, and the four getters differ only in the element accessor they call.
     */
    private PropertyValue getY1(SvgLinearGradientElement svgLinearGradientElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgLinearGradientElement.getY1(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.create(dispatcher, getScriptContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue getX2(SvgLinearGradientElement svgLinearGradientElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgLinearGradientElement.getX2(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.create(dispatcher, getScriptContext()).toPropertyValue();
        }
        return null;
    }

    /**
     * Any change to the null handling in one getter must be repeated in the other three to keep
     * them alike.
     */
    private PropertyValue getY2(SvgLinearGradientElement svgLinearGradientElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgLinearGradientElement.getY2(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.create(dispatcher, getScriptContext()).toPropertyValue();
        }
        return null;
    }
}
