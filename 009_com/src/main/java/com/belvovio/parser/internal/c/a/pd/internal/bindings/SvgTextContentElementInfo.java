/*
 * Exposes the SVGTextContentElement interface to script by registering three numeric constants,
 * two read-only properties and two methods on a MemberBinder. Each registered delegate casts the
 * untyped element it receives back to SvgTextContentElement and calls a private helper on this
 * binding. Nothing is cached, so every member reads the element at call time. Property helpers
 * wrap an EventDispatcher result through ElementWrapper with getContext(), while method helpers
 * pass the element's numbers through ValueConverter.toNumber to resultValue. The base is named as
 * SVGGraphicsElement, and the text-positioning and text-path bindings name this interface as
 * theirs.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgTextContentElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Typed on SvgTextContentElement, so the constructor only hands the HtmlDocument to
 * ElementBinding; getContext(), constantValue and resultValue used below come from that base
 * class.
 */
public class SvgTextContentElementInfo extends ElementBinding<SvgTextContentElement> {
    public SvgTextContentElementInfo(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "SVGTextContentElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void registerAttributes(MemberBinder membersMap) {
        // The three length-adjust constants differ only in the int given to
        // ValueConverter.changeType (0, 1, 2), with the same second argument for each;
        // SvgTextPathElementInfo converts its constants the same way, whereas SvgUnitTypesInfo
        // passes doubles straight to constantValue.
        membersMap.addConstant("LENGTHADJUST_UNKNOWN", constantValue(ValueConverter.changeType(0, 8)));
        membersMap.addConstant("LENGTHADJUST_SPACING", constantValue(ValueConverter.changeType(1, 8)));
        membersMap.addConstant("LENGTHADJUST_SPACINGANDGLYPHS", constantValue(ValueConverter.changeType(2, 8)));
        // Each property is an anonymous Func1 whose invoke(Object) casts to SvgTextContentElement
        // and then calls apply, so an element of any other type throws ClassCastException before
        // resolveTextLength runs.
        membersMap.addVoidMethod("textLength", 1, new Func1() {
            public PropertyValue apply(SvgTextContentElement svgTextContentElement) {
                return SvgTextContentElementInfo.this.resolveTextLength(svgTextContentElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextContentElement) element);
            }
        }, null);
        membersMap.addVoidMethod("lengthAdjust", 1, new Func1() {
            public PropertyValue apply(SvgTextContentElement svgTextContentElement) {
                return SvgTextContentElementInfo.this.resolveLengthAdjust(svgTextContentElement);
            }

            @Override
            public Object invoke(Object element) {
                return apply((SvgTextContentElement) element);
            }
        }, null);
        // Methods use Func2 instead, which also receives the call's arguments and casts them from
        // Object to PropertyValue[]; a value that is not such an array fails that cast.
        membersMap.addMethod("getNumberOfChars", new Func2() {
            public PropertyValue apply(SvgTextContentElement svgTextContentElement, PropertyValue[] args) {
                return SvgTextContentElementInfo.this.computeNumberOfChars(svgTextContentElement, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgTextContentElement) element, (PropertyValue[]) args);
            }
        });
        membersMap.addMethod("getComputedTextLength", new Func2() {
            public PropertyValue apply(SvgTextContentElement svgTextContentElement, PropertyValue[] args) {
                return SvgTextContentElementInfo.this.computeComputedTextLength(svgTextContentElement, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgTextContentElement) element, (PropertyValue[]) args);
            }
        });
    }

    /**
     * Reads getTextLength on each call and narrows it with ValueConverter.tryCast; a non-null
     * EventDispatcher is wrapped for the current context and turned into a PropertyValue, and a
     * null from tryCast makes the property null. resolveLengthAdjust below follows the same steps
     * with getLengthAdjust.
     */
    private PropertyValue resolveTextLength(SvgTextContentElement svgTextContentElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextContentElement.getTextLength(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    private PropertyValue resolveLengthAdjust(SvgTextContentElement svgTextContentElement) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgTextContentElement.getLengthAdjust(), EventDispatcher.class);
        if (dispatcher != null) {
            return ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue();
        }
        return null;
    }

    /**
     * Converts getCharCount through ValueConverter.toNumber and hands it to resultValue;
     * computeComputedTextLength does the same with getComputedLength, so both results reflect the
     * element at the moment of the call.
     */
    private PropertyValue computeNumberOfChars(SvgTextContentElement svgTextContentElement, PropertyValue[] args) {
        return resultValue(ValueConverter.toNumber(svgTextContentElement.getCharCount()));
    }

    private PropertyValue computeComputedTextLength(SvgTextContentElement svgTextContentElement, PropertyValue[] args) {
        return resultValue(ValueConverter.toNumber(svgTextContentElement.getComputedLength()));
    }
}
