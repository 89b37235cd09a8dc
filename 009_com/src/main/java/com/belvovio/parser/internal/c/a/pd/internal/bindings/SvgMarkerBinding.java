/*
 * Exposes SvgMarker elements to script under the class name SVGMarkerElement, with SVGElement
 * named as its parent. registerMembers hands a MemberBinder six integer constants, nine indexed
 * properties and two void methods. Each property entry is an anonymous Func1 whose invoke casts
 * the raw object to SvgMarker and calls a private getter; each method entry is an Action2 that
 * casts the element and the argument array the same way. Every getter follows one pattern: fetch
 * the attribute object, keep it only if Operators.asType yields an EventDispatcher, and wrap it
 * against the binding's browsing context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgMarker;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Operators;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.wrappers.Wrappers;

public class SvgMarkerBinding extends ElementBinding<SvgMarker>
{
    public SvgMarkerBinding(HtmlDocument document)
    {
        super(document);
    }

    @Override
    public String getJsClassName()
    {
        return "SVGMarkerElement";
    }

    @Override
    public String getParentName()
    {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(MemberBinder binder)
    {
        // The two constant groups each run 0, 1, 2, with UNKNOWN taking 0 in both, and every value
        // goes through Operators.convert with the same second argument 8 before constantValue
        // wraps it, so all six are registered in the same converted form.
        binder.addConstant("SVG_MARKERUNITS_UNKNOWN", constantValue(Operators.convert(Integer.valueOf(0), 8)));
        binder.addConstant("SVG_MARKERUNITS_USERSPACEONUSE", constantValue(Operators.convert(Integer.valueOf(1), 8)));
        binder.addConstant("SVG_MARKERUNITS_STROKEWIDTH", constantValue(Operators.convert(Integer.valueOf(2), 8)));
        binder.addConstant("SVG_MARKER_ORIENT_UNKNOWN", constantValue(Operators.convert(Integer.valueOf(0), 8)));
        binder.addConstant("SVG_MARKER_ORIENT_AUTO", constantValue(Operators.convert(Integer.valueOf(1), 8)));
        binder.addConstant("SVG_MARKER_ORIENT_ANGLE", constantValue(Operators.convert(Integer.valueOf(2), 8)));
        // Every property is registered with 1 as its second argument and null as its last; the
        // anonymous Func1 lets the binder call invoke with a plain Object, which is cast to
        // SvgMarker, so an object of another type throws ClassCastException before any getter
        // runs.
        binder.addIndexedProperty("refX", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return refX(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        binder.addIndexedProperty("refY", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return refY(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        binder.addIndexedProperty("markerUnits", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return markerUnits(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        binder.addIndexedProperty("markerWidth", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return markerWidth(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        binder.addIndexedProperty("markerHeight", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return markerHeight(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        binder.addIndexedProperty("orientType", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return orientType(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        // Script sees this as orientAngle, but its getter reads getOrient on the element rather
        // than an accessor of the same name.
        binder.addIndexedProperty("orientAngle", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return orientAngle(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        binder.addIndexedProperty("viewBox", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return viewBox(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        binder.addIndexedProperty("preserveAspectRatio", 1, new Func1() {
            public PropertyValue apply(SvgMarker element) { return preserveAspectRatio(element); }
            @Override
            public Object invoke(Object o) { return apply((SvgMarker) o); }
        }, null);
        // Action2.invoke casts its second argument to PropertyValue[], so the binder must pass the
        // call's arguments as that array type; setOrientToAuto receives the array but never reads
        // it.
        binder.addVoidMethod("setOrientToAuto", new Action2() {
            public void accept(SvgMarker element, PropertyValue[] values) { applyOrientToAuto(element, values); }
            @Override
            public void invoke(Object o, Object o1) { accept((SvgMarker) o, (PropertyValue[]) o1); }
        });
        binder.addVoidMethod("setOrientToAngle", new Action2() {
            public void accept(SvgMarker element, PropertyValue[] values) { applyOrientToAngle(element, values); }
            @Override
            public void invoke(Object o, Object o1) { accept((SvgMarker) o, (PropertyValue[]) o1); }
        });
    }

    /**
     * Returns null when Operators.asType yields null for the element's refX object; otherwise
     * wraps it with getBrowsingContext and converts the wrapper to a PropertyValue. The eight
     * getters below repeat this pattern, each over a different SvgMarker accessor.
     */
    private PropertyValue refX(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getRefX(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue refY(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getRefY(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue markerUnits(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getMarkerUnits(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue markerWidth(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getMarkerWidth(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue markerHeight(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getMarkerHeight(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }

    private PropertyValue orientType(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getOrientType(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue orientAngle(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getOrient(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue viewBox(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getViewBox(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }
    private PropertyValue preserveAspectRatio(SvgMarker element) 
    { 
        EventDispatcher value = Operators.asType(element.getPreserveAspectRatio(), EventDispatcher.class); 
        return value != null ? Wrappers.wrap(value, getBrowsingContext()).toPropertyValue() : null; 
    }

    /**
     * Ignores values, so any arguments passed from script have no effect.
     */
    private void applyOrientToAuto(SvgMarker element, PropertyValue[] values) { element.setOrientToAuto(); }
    /**
     * Requires at least one argument whose unwrapped value is an SvgAngle: an empty array throws
     * ArrayIndexOutOfBoundsException, a null first entry throws NullPointerException, and any
     * other unwrapped type throws ClassCastException; arguments after the first are ignored.
     */
    private void applyOrientToAngle(SvgMarker element, PropertyValue[] values) { element.setOrient((SvgAngle)values[0].unwrap()); }
}
