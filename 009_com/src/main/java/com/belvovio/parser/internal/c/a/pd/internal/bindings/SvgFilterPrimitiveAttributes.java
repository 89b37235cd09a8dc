/*
 * Binds the script-visible members x, y, width, height and result of an SVG filter primitive to
 * getters on SvgFilterPrimitive. registerAttributes gives the binder one anonymous Func1 per name.
 * The binder calls that Func1's untyped apply, which casts the incoming object to
 * SvgFilterPrimitive and calls the typed apply, which then delegates to the matching private
 * getter here. Each getter converts the primitive's value to an EventDispatcher and wraps it with
 * the owning document, so the binder receives either a PropertyValue or null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFilterPrimitive;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.shaded.core.pd.internal.utils.ValueConverter;

public class SvgFilterPrimitiveAttributes extends ElementBinding<SvgFilterPrimitive> {
    /**
     * The HtmlDocument is passed on to ElementBinding; the getters below use getDocument() when
     * they wrap each converted value.
     */
    public SvgFilterPrimitiveAttributes(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getName() {
        return "SVGFilterPrimitiveStandardAttributes";
    }

    @Override
    protected void registerAttributes(MemberBinder binder) {
        // All five registrations pass the same second argument 1 and a null last argument; only
        // the member name and the getter it reaches differ, so a new member can follow the same
        // pattern.
        binder.addIndexedProperty("x", 1,
                new Func1() {
                    public PropertyValue apply(SvgFilterPrimitive s) {
                        return SvgFilterPrimitiveAttributes.this.getX(s);
                    }

                    // The binder calls this untyped overload. The cast throws ClassCastException
                    // for anything other than an SvgFilterPrimitive, and it also makes the call
                    // resolve to the more specific typed apply above instead of recursing into
                    // this method.
                    @Override
                    public Object apply(Object o) {
                        return apply((SvgFilterPrimitive) o);
                    }
                }, null);

        binder.addIndexedProperty("y", 1,
                new Func1() {
                    public PropertyValue apply(SvgFilterPrimitive s) {
                        return SvgFilterPrimitiveAttributes.this.getY(s);
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((SvgFilterPrimitive) o);
                    }
                }, null);

        binder.addIndexedProperty("width", 1,
                new Func1() {
                    public PropertyValue apply(SvgFilterPrimitive s) {
                        return SvgFilterPrimitiveAttributes.this.getWidth(s);
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((SvgFilterPrimitive) o);
                    }
                }, null);

        binder.addIndexedProperty("height", 1,
                new Func1() {
                    public PropertyValue apply(SvgFilterPrimitive s) {
                        return SvgFilterPrimitiveAttributes.this.getHeight(s);
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((SvgFilterPrimitive) o);
                    }
                }, null);

        binder.addIndexedProperty("result", 1,
                new Func1() {
                    public PropertyValue apply(SvgFilterPrimitive s) {
                        return SvgFilterPrimitiveAttributes.this.getResult(s);
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((SvgFilterPrimitive) o);
                    }
                }, null);
    }

    /**
     * Converts the primitive's x value with asType. When that yields null the property value is
     * null; otherwise the EventDispatcher is wrapped with the current document and returned as its
     * PropertyValue. The y, width, height and result getters below repeat these steps on their own
     * member.
     */
    private PropertyValue getX(final SvgFilterPrimitive svgFilterPrimitive) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgFilterPrimitive.getX(), EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    private PropertyValue getY(final SvgFilterPrimitive svgFilterPrimitive) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgFilterPrimitive.getY(), EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    private PropertyValue getWidth(final SvgFilterPrimitive svgFilterPrimitive) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgFilterPrimitive.getWidth(), EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    private PropertyValue getHeight(final SvgFilterPrimitive svgFilterPrimitive) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgFilterPrimitive.getHeight(), EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }

    /**
     * result goes through the same EventDispatcher conversion as the geometric values, so
     * getResult's value is exposed only when it converts to an EventDispatcher, and is null
     * otherwise.
     */
    private PropertyValue getResult(final SvgFilterPrimitive svgFilterPrimitive) {
        EventDispatcher eventDispatcher = ValueConverter.asType(svgFilterPrimitive.getResult(), EventDispatcher.class);

        return eventDispatcher != null ?
                ElementWrapper.wrap(eventDispatcher, getDocument()).asPropertyValue() :
                null;
    }
}
