/*
 * Exposes a Polyline to scripts as SVGPolylineElement, reporting SVGGeometryElement as its base.
 * Two getters, points and animatedPoints, read the polyline's base and animated point objects.
 * Each hands its object back wrapped for script use, or returns null when tryCast does not yield
 * an EventDispatcher.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.Polyline;
import com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class PolylineElementMapper extends ElementBinding<Polyline> {

    public PolylineElementMapper(HtmlDocument imp) {
        super(imp);
    }

    @Override
    public String getInterfaceName() {
        return "SVGPolylineElement";
    }

    @Override
    public String getBaseName() {
        return "SVGGeometryElement";
    }

    @Override
    protected void defineProperties(MemberBinder members) {
        // Both properties are read-only, so no setter is registered.
        members.addIndexedProperty("points", 1,
                new Func1() {
                    public PropertyValue apply(Polyline element) {
                        return getPoints(element);
                    }

                    @Override
                    public Object apply(Object o) {
                        // Overload resolution picks apply(Polyline) for the cast argument, so this
                        // forwards rather than recursing into itself. A non-Polyline receiver
                        // throws ClassCastException.
                        return apply((Polyline) o);
                    }
                },
                null);

        members.addIndexedProperty("animatedPoints", 1,
                new Func1() {
                    public PropertyValue apply(Polyline element) {
                        return getAnimatedPoints(element);
                    }

                    @Override
                    public Object apply(Object o) {
                        return apply((Polyline) o);
                    }
                },
                null);
    }

    private PropertyValue getPoints(Polyline value) {
        EventDispatcher obj = ValueConverter.tryCast(value.getBasePoints(), EventDispatcher.class);
        // The wrapper is built with getContext(), tying the returned value to this binding's
        // context. When tryCast yields null, the getter returns null instead of wrapping.
        return obj != null ? ElementWrapper.wrap(obj, getContext()).toValue() : null;
    }

    private PropertyValue getAnimatedPoints(Polyline value) {
        EventDispatcher obj = ValueConverter.tryCast(value.getAnimatedPoints(), EventDispatcher.class);
        // This works the same way as getPoints but reads from getAnimatedPoints rather than
        // getBasePoints.
        return obj != null ? ElementWrapper.wrap(obj, getContext()).toValue() : null;
    }
}
