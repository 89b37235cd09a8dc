/*
 * Exposes the six geometry values of an SVG radial gradient (cx, cy, r, fx, fy, fr) to a scripting
 * layer as read-only properties under the SVGRadialGradientElement name. defineProperties
 * registers one Func1 getter per name with the MemberBinder, and each getter casts its argument
 * and forwards to a private method of this peer. Those private methods cast the element's value to
 * EventDispatcher and wrap it into a PropertyValue using this binding's context. The HtmlDocument
 * given to the constructor is passed straight to the ElementBinding base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.RadialGradient;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgRadialGradientElementPeer extends ElementBinding<RadialGradient> {

    public SvgRadialGradientElementPeer(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTagName() {
        // This is the name the binding is registered under, and getBaseTagName gives the interface
        // it extends, here SVGGradientElement rather than the SVGElement used by the script and
        // style peers.
        return "SVGRadialGradientElement";
    }

    @Override
    public String getBaseTagName() {
        return "SVGGradientElement";
    }

    @Override
    protected void defineProperties(MemberBinder memberBinder) {
        // all gradient geometry properties are read-only: no setters are registered
        memberBinder.addIndexedProperty("cx", 1, new Func1() {
            // The qualified SvgRadialGradientElementPeer.this is required, because inside this
            // anonymous class an unqualified getCx(element) would resolve to this very method and
            // recurse without end; the same pattern repeats for every property below.
            public PropertyValue getCx(RadialGradient element) {
                return SvgRadialGradientElementPeer.this.getCx(element);
            }
            @Override
            public Object apply(Object element) {
                // The binder passes elements as Object, so anything that is not a RadialGradient
                // throws ClassCastException here.
                return getCx((RadialGradient)element);
            }
        }, null);
        memberBinder.addIndexedProperty("cy", 1, new Func1() {
            public PropertyValue getCy(RadialGradient element) {
                return SvgRadialGradientElementPeer.this.getCy(element);
            }
            @Override
            public Object apply(Object element) {
                return getCy((RadialGradient)element);
            }
        }, null);
        memberBinder.addIndexedProperty("r", 1, new Func1() {
            public PropertyValue getR(RadialGradient element) {
                return SvgRadialGradientElementPeer.this.getR(element);
            }
            @Override
            public Object apply(Object element) {
                return getR((RadialGradient)element);
            }
        }, null);
        memberBinder.addIndexedProperty("fx", 1, new Func1() {
            public PropertyValue getFx(RadialGradient element) {
                return SvgRadialGradientElementPeer.this.getFx(element);
            }
            @Override
            public Object apply(Object element) {
                return getFx((RadialGradient)element);
            }
        }, null);
        memberBinder.addIndexedProperty("fy", 1, new Func1() {
            public PropertyValue getFy(RadialGradient element) {
                return SvgRadialGradientElementPeer.this.getFy(element);
            }
            @Override
            public Object apply(Object element) {
                return getFy((RadialGradient)element);
            }
        }, null);
        memberBinder.addIndexedProperty("fr", 1, new Func1() {
            public PropertyValue getFr(RadialGradient element) {
                return SvgRadialGradientElementPeer.this.getFr(element);
            }
            @Override
            public Object apply(Object element) {
                return getFr((RadialGradient)element);
            }
        }, null);
    }

    /**
     * All six getters share this read path: the raw attribute value is cast to EventDispatcher,
     * and a null result gives a null PropertyValue instead of a wrapped one.
     */
    private PropertyValue getCx(RadialGradient element) {
        EventDispatcher attr = ValueConverter.safeCast(element.getCx(), EventDispatcher.class);
        // Each read calls ElementWrapper.wrap again, and this class keeps no cache of its own.
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getCy(RadialGradient element) {
        EventDispatcher attr = ValueConverter.safeCast(element.getCy(), EventDispatcher.class);
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getR(RadialGradient element) {
        EventDispatcher attr = ValueConverter.safeCast(element.getR(), EventDispatcher.class);
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getFx(RadialGradient element) {
        EventDispatcher attr = ValueConverter.safeCast(element.getFx(), EventDispatcher.class);
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getFy(RadialGradient element) {
        EventDispatcher attr = ValueConverter.safeCast(element.getFy(), EventDispatcher.class);
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }

    /**
     * fr follows the same path as cx, so adding another gradient attribute means writing a private
     * getter like this one plus a matching registration in defineProperties.
     */
    private PropertyValue getFr(RadialGradient element) {
        EventDispatcher attr = ValueConverter.safeCast(element.getFr(), EventDispatcher.class);
        return attr != null ? ElementWrapper.wrap(attr, getContext()).toPropertyValue() : null;
    }
}
