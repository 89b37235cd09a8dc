/*
 * Exposes an FeSpotLight2 node to script as SVGFESpotLightElement, with SVGElement given as its
 * base, and eight read properties: x, y, z, pointsAtX, pointsAtY, pointsAtZ, specularExponent and
 * limitingConeAngle. registerMembers gives the MemberBinder one Func1 per property. Each Func1
 * casts its Object argument to FeSpotLight2 and calls the matching private resolver, which reads
 * the same-named getter on the node. A resolver returns null unless tryCast gives an
 * EventDispatcher; otherwise it wraps the value with the current context and returns the wrapper's
 * PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeSpotLight2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding for the SVGFESpotLightElement class.
 *
 */
public class FESpotLightElementBinding extends ElementBinding<FeSpotLight2> {
    /**
     * Initializes a new instance of the FESpotLightElementBinding class.
     *
     * @param document The document.
     */
    public FESpotLightElementBinding(final HtmlDocument document) {
        // The document goes to ElementBinding unchanged. This class keeps no fields of its own, so
        // each read depends only on the node passed in and on getContext().
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGFESpotLightElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(final MemberBinder members) {
        // Every property is registered with the same 1 and trailing null; only the name and the
        // resolver differ. Adding a property therefore takes another addProperty call plus a
        // resolver of the same shape.
        members.addProperty("x", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolveX(node); }

            // The cast makes an argument that is not a FeSpotLight2 throw ClassCastException
            // before resolveX runs.
            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
        members.addProperty("y", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolveY(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
        members.addProperty("z", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolveZ(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
        // pointsAtX, pointsAtY and pointsAtZ follow x, y and z exactly, but read getPointsAtX,
        // getPointsAtY and getPointsAtZ.
        members.addProperty("pointsAtX", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolvePointsAtX(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
        members.addProperty("pointsAtY", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolvePointsAtY(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
        members.addProperty("pointsAtZ", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolvePointsAtZ(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
        // specularExponent and limitingConeAngle follow the same pattern, each through its own
        // getter.
        members.addProperty("specularExponent", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolveSpecularExponent(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
        members.addProperty("limitingConeAngle", 1, new Func1() {
            public PropertyValue resolve(FeSpotLight2 node) { return resolveLimitingConeAngle(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeSpotLight2) o); }
        }, null);
    }

    private PropertyValue resolveX(FeSpotLight2 node) {
        // A value that tryCast does not return as an EventDispatcher leaves x null. The other
        // seven properties are unaffected, since each resolver reads only its own getter.
        EventDispatcher target = ValueConverter.tryCast(node.getX(), EventDispatcher.class);
        // getContext() is read on each call, so every read uses whatever context the binding has
        // at that moment.
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveY(FeSpotLight2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getY(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveZ(FeSpotLight2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getZ(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolvePointsAtX(FeSpotLight2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getPointsAtX(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolvePointsAtY(FeSpotLight2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getPointsAtY(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolvePointsAtZ(FeSpotLight2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getPointsAtZ(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveSpecularExponent(FeSpotLight2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getSpecularExponent(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveLimitingConeAngle(FeSpotLight2 node) {
        // As in every resolver here, a null from tryCast gives a null property rather than an
        // exception from this method.
        EventDispatcher target = ValueConverter.tryCast(node.getLimitingConeAngle(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
}
