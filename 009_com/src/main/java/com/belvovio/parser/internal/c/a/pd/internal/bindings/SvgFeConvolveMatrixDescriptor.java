/*
 * Describes FeConvolveMatrix elements to the script binding layer under the interface name
 * "SVGFEConvolveMatrixElement", with "SVGElement" as its base. registerAttributes adds four
 * numbered edge-mode constants and twelve read properties. Each property is backed by an anonymous
 * Func1 whose untyped invoke casts the receiver and forwards to one private getter. Every getter
 * follows the same path: read one value from the element, try to view it as an EventDispatcher,
 * and either wrap it with ElementWrapper in the descriptor's context or give null. The class keeps
 * no fields; the context comes from the ElementDescriptor base built from the HtmlDocument.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeConvolveMatrix;

public class SvgFeConvolveMatrixDescriptor extends ElementDescriptor<FeConvolveMatrix> {
    /**
     * The document is handed straight to the base constructor; the getters below reach it only
     * through getContext().
     */
    public SvgFeConvolveMatrixDescriptor(HtmlDocument window) {
        super(window);
    }

    @Override
    public String getTagName() {
        // Name reported for this element type; getBaseTagName supplies the parent name, so the two
        // must stay consistent with the rest of the descriptor hierarchy.
        return "SVGFEConvolveMatrixElement";
    }

    @Override
    public String getBaseTagName() {
        return "SVGElement";
    }

    @Override
    protected void registerAttributes(MemberBinder memberBinder) {
        // Edge-mode constants take the values 0 to 3 in this order. Each raw int goes through
        // ValueConverter.changeType with the same second argument before createConstantValue, so
        // all four share one value type.
        memberBinder.addConstant("SVG_EDGEMODE_UNKNOWN", createConstantValue(ValueConverter.changeType(0, 8)));
        memberBinder.addConstant("SVG_EDGEMODE_DUPLICATE", createConstantValue(ValueConverter.changeType(1, 8)));
        memberBinder.addConstant("SVG_EDGEMODE_WRAP", createConstantValue(ValueConverter.changeType(2, 8)));
        memberBinder.addConstant("SVG_EDGEMODE_NONE", createConstantValue(ValueConverter.changeType(3, 8)));
        // Pattern for every property below: a name, the same 1 and null arguments, and a Func1
        // whose invoke is the entry point the binder calls.
        memberBinder.addIndexedProperty("in1", 1, new Func1() {
            // Typed helper so the cast happens once in invoke and the getter receives a
            // FeConvolveMatrix.
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getIn1Value(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        // orderX and orderY are bound separately, each to its own accessor on the element.
        memberBinder.addIndexedProperty("orderX", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getOrderXValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        memberBinder.addIndexedProperty("orderY", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getOrderYValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        // kernelMatrix follows the same wrap-or-null path as the scalar properties; no per-entry
        // handling happens here.
        memberBinder.addIndexedProperty("kernelMatrix", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getKernelMatrixValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        memberBinder.addIndexedProperty("divisor", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getDivisorValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        memberBinder.addIndexedProperty("bias", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getBiasValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        memberBinder.addIndexedProperty("targetX", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getTargetXValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        memberBinder.addIndexedProperty("targetY", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getTargetYValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        // edgeMode is read through getEdgeMode and wrapped like the others; nothing here maps it
        // onto the SVG_EDGEMODE constants registered above.
        memberBinder.addIndexedProperty("edgeMode", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getEdgeModeValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        memberBinder.addIndexedProperty("kernelUnitLengthX", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getKernelUnitLengthXValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        memberBinder.addIndexedProperty("kernelUnitLengthY", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getKernelUnitLengthYValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
        // Last property registered; adding a property means one more addIndexedProperty call here
        // plus a matching private getter below.
        memberBinder.addIndexedProperty("preserveAlpha", 1, new Func1() {
            public PropertyValue getValue(FeConvolveMatrix filter) {
                return getPreserveAlphaValue(filter);
            }

            @Override
            public Object invoke(Object o) {
                return getValue((FeConvolveMatrix) o);
            }
        }, null);
    }

    /**
     * The script name "in1" reads the element's getIn accessor. When tryCast gives null the
     * property reads as null; otherwise the value is wrapped with the current context and turned
     * into a PropertyValue.
     */
    private PropertyValue getIn1Value(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getIn(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps as getIn1Value, applied to getOrderX.
     */
    private PropertyValue getOrderXValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getOrderX(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getOrderY.
     */
    private PropertyValue getOrderYValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getOrderY(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getKernelMatrix.
     */
    private PropertyValue getKernelMatrixValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getKernelMatrix(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getDivisor.
     */
    private PropertyValue getDivisorValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getDivisor(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getBias.
     */
    private PropertyValue getBiasValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getBias(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getTargetX.
     */
    private PropertyValue getTargetXValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getTargetX(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getTargetY.
     */
    private PropertyValue getTargetYValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getTargetY(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getEdgeMode.
     */
    private PropertyValue getEdgeModeValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getEdgeMode(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getKernelUnitLengthX.
     */
    private PropertyValue getKernelUnitLengthXValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getKernelUnitLengthX(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getKernelUnitLengthY.
     */
    private PropertyValue getKernelUnitLengthYValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getKernelUnitLengthY(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    /**
     * Same wrap-or-null steps, applied to getPreserveAlpha; this getter must stay in step with the
     * last registration in registerAttributes.
     */
    private PropertyValue getPreserveAlphaValue(FeConvolveMatrix filter) {
        EventDispatcher eventDispatcher = ValueConverter.tryCast(filter.getPreserveAlpha(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }
}
