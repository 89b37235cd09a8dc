/*
 * Exposes the SVGTextPathElement interface to script. registerAttributes puts six numeric
 * constants and four read-only properties onto a MemberBinder, and the binding names
 * SVGTextContentElement as its base. Each property delegate is an anonymous Func1 that casts the
 * untyped element to SvgTextPathElement and forwards to a private resolver on this binding. Every
 * resolver calls the matching element getter and narrows the result to an EventDispatcher with
 * ValueConverter.tryCast. It wraps that through ElementWrapper with getContext(), and a null from
 * tryCast becomes a null property value. Nothing is cached, so each read reflects the element's
 * current state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgTextPathElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SvgTextPathElementInfo extends ElementBinding<SvgTextPathElement> {
    public SvgTextPathElementInfo(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "SVGTextPathElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGTextContentElement";
    }

    @Override
    protected void registerAttributes(MemberBinder membersMap) {
        // The method-type and spacing-type groups reuse the same ints 0, 1 and 2, each passed
        // through ValueConverter.changeType with the same second argument.
        // TEXTPATH_METHODTYPE_ALIGN and TEXTPATH_SPACINGTYPE_AUTO, for example, therefore hold
        // equal values, so a number alone does not tell which group it came from.
        membersMap.addConstant("TEXTPATH_METHODTYPE_UNKNOWN", constantValue(ValueConverter.changeType(0, 8)));
        membersMap.addConstant("TEXTPATH_METHODTYPE_ALIGN", constantValue(ValueConverter.changeType(1, 8)));
        membersMap.addConstant("TEXTPATH_METHODTYPE_STRETCH", constantValue(ValueConverter.changeType(2, 8)));
        membersMap.addConstant("TEXTPATH_SPACINGTYPE_UNKNOWN", constantValue(ValueConverter.changeType(0, 8)));
        membersMap.addConstant("TEXTPATH_SPACINGTYPE_AUTO", constantValue(ValueConverter.changeType(1, 8)));
        membersMap.addConstant("TEXTPATH_SPACINGTYPE_EXACT", constantValue(ValueConverter.changeType(2, 8)));
        // The four properties share one pattern: invoke(Object) casts to SvgTextPathElement, which
        // throws ClassCastException for any other element type, and apply then calls the matching
        // resolver on this binding.
        membersMap.addVoidMethod("startOffset", 1, new Func1() {
            public PropertyValue apply(SvgTextPathElement svgTextPathElement) {
                return SvgTextPathElementInfo.this.resolveStartOffset(svgTextPathElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPathElement) element);
            }
        }, null);
        membersMap.addVoidMethod("method", 1, new Func1() {
            public PropertyValue apply(SvgTextPathElement svgTextPathElement) {
                return SvgTextPathElementInfo.this.resolveMethod(svgTextPathElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPathElement) element);
            }
        }, null);
        membersMap.addVoidMethod("spacing", 1, new Func1() {
            public PropertyValue apply(SvgTextPathElement svgTextPathElement) {
                return SvgTextPathElementInfo.this.resolveSpacing(svgTextPathElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPathElement) element);
            }
        }, null);
        // href goes through the same EventDispatcher check as the other three, so the raw getHref
        // result is never handed out; only a wrapped EventDispatcher or null reaches script.
        membersMap.addVoidMethod("href", 1, new Func1() {
            public PropertyValue apply(SvgTextPathElement svgTextPathElement) {
                return SvgTextPathElementInfo.this.resolveHref(svgTextPathElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextPathElement) element);
            }
        }, null);
    }

    /**
     * resolveStartOffset, resolveMethod, resolveSpacing and resolveHref differ only in the getter
     * they call. For example, if tryCast narrows the result of getStartOffset to an
     * EventDispatcher d, the value is ElementWrapper.wrap(d, getContext()).toPropertyValue(). If
     * tryCast gives null, the property reads as null.
     */
    private PropertyValue resolveStartOffset(SvgTextPathElement svgTextPathElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPathElement.getStartOffset(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue resolveMethod(SvgTextPathElement svgTextPathElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPathElement.getMethod(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue resolveSpacing(SvgTextPathElement svgTextPathElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPathElement.getSpacing(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue resolveHref(SvgTextPathElement svgTextPathElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextPathElement.getHref(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }
}
