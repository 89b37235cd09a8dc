/*
 * Describes FeTurbulence2 elements to the script binding layer as "SVGFETurbulenceElement", with
 * "SVGElement" as its base. registerAttributes first adds two groups of numbered constants, for
 * turbulence type and for stitch type, and then six read properties. Each property uses an
 * anonymous Func1 whose invoke casts the receiver and calls a private getter. That getter reads
 * one value, tries to view it as an EventDispatcher, and wraps it with ElementWrapper in the
 * descriptor's context, or gives null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeTurbulence2;

public class SvgFeTurbulenceDescriptor extends ElementDescriptor<FeTurbulence2> {
    /**
     * The document goes to the base constructor; getContext() in the getters reads what the base
     * keeps.
     */
    public SvgFeTurbulenceDescriptor(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTagName() {
        return "SVGFETurbulenceElement";
    }

    @Override
    public String getBaseTagName() {
        return "SVGElement";
    }

    @Override
    protected void registerAttributes(MemberBinder memberBinder) {
        // Turbulence-type constants are numbered 0 to 2 and pass through ValueConverter.changeType
        // with the same second argument as every other constant here.
        memberBinder.addConstant("SVG_TURBULENCE_TYPE_UNKNOWN", createConstantValue(ValueConverter.changeType(0, 8)));
        memberBinder.addConstant("SVG_TURBULENCE_TYPE_FRACTALNOISE", createConstantValue(ValueConverter.changeType(1, 8)));
        memberBinder.addConstant("SVG_TURBULENCE_TYPE_TURBULENCE", createConstantValue(ValueConverter.changeType(2, 8)));
        // The stitch group restarts at 0, so values overlap across groups: SVG_STITCHTYPE_UNKNOWN
        // and SVG_TURBULENCE_TYPE_UNKNOWN both hold 0, and STITCH and FRACTALNOISE both hold 1.
        // Callers must know which group a number belongs to.
        memberBinder.addConstant("SVG_STITCHTYPE_UNKNOWN", createConstantValue(ValueConverter.changeType(0, 8)));
        memberBinder.addConstant("SVG_STITCHTYPE_STITCH", createConstantValue(ValueConverter.changeType(1, 8)));
        memberBinder.addConstant("SVG_STITCHTYPE_NOSTITCH", createConstantValue(ValueConverter.changeType(2, 8)));
        // Every property uses the same 1 and null arguments. Only the name and the getter called
        // inside the Func1 change.
        memberBinder.addIndexedProperty("baseFrequencyX", 1, new Func1() {
            public PropertyValue getValue(FeTurbulence2 turbulence) {
                return getBaseFrequencyXValue(turbulence);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeTurbulence2) o);
            }
        }, null);
        // The X and Y base frequencies are separate properties backed by separate accessors.
        memberBinder.addIndexedProperty("baseFrequencyY", 1, new Func1() {
            public PropertyValue getValue(FeTurbulence2 turbulence) {
                return getBaseFrequencyYValue(turbulence);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeTurbulence2) o);
            }
        }, null);
        memberBinder.addIndexedProperty("numOctaves", 1, new Func1() {
            public PropertyValue getValue(FeTurbulence2 turbulence) {
                return getNumOctavesValue(turbulence);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeTurbulence2) o);
            }
        }, null);
        memberBinder.addIndexedProperty("seed", 1, new Func1() {
            public PropertyValue getValue(FeTurbulence2 turbulence) {
                return getSeedValue(turbulence);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeTurbulence2) o);
            }
        }, null);
        // stitchTiles is wrapped like the other properties; nothing here compares it with the
        // SVG_STITCHTYPE constants.
        memberBinder.addIndexedProperty("stitchTiles", 1, new Func1() {
            public PropertyValue getValue(FeTurbulence2 turbulence) {
                return getStitchTilesValue(turbulence);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeTurbulence2) o);
            }
        }, null);
        // type is the last property registered; a new one needs both a registration here and a
        // matching getter below.
        memberBinder.addIndexedProperty("type", 1, new Func1() {
            public PropertyValue getValue(FeTurbulence2 turbulence) {
                return getTypeValue(turbulence);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeTurbulence2) o);
            }
        }, null);
    }

    /**
     * If tryCast gives null the property reads as null; otherwise the value is wrapped with the
     * current context and converted to a PropertyValue.
     */
    private PropertyValue getBaseFrequencyXValue(FeTurbulence2 turbulence) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(turbulence.getBaseFrequencyX(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getBaseFrequencyY.
     */
    private PropertyValue getBaseFrequencyYValue(FeTurbulence2 turbulence) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(turbulence.getBaseFrequencyY(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getNumOctaves.
     */
    private PropertyValue getNumOctavesValue(FeTurbulence2 turbulence) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(turbulence.getNumOctaves(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getSeed.
     */
    private PropertyValue getSeedValue(FeTurbulence2 turbulence) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(turbulence.getSeed(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getStitchTiles.
     */
    private PropertyValue getStitchTilesValue(FeTurbulence2 turbulence) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(turbulence.getStitchTiles(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getType; it backs the "type" property and not any of the
     * constants.
     */
    private PropertyValue getTypeValue(FeTurbulence2 turbulence) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(turbulence.getType(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }
}
