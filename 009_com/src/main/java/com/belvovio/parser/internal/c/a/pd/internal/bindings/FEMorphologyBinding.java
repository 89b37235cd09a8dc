/*
 * Exposes FeDisplacementMap2 nodes to script as SVGFEMorphologyElement, with SVGElement given as
 * its base. registerMembers adds three named integer constants and four read properties. Each
 * property's Func1 casts its Object argument to FeDisplacementMap2 and calls a private resolver.
 * Each resolver reads one node value and returns null unless tryCast gives an EventDispatcher. In
 * that case it wraps the value with the current context to get the PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeDisplacementMap2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding for the SVGFEMorphologyElement class.
 *
 */
public class FEMorphologyBinding extends ElementBinding<FeDisplacementMap2> {
    /**
     * Initializes a new instance of the FEMorphologyBinding class.
     *
     * @param document The document.
     */
    public FEMorphologyBinding(final HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGFEMorphologyElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(final MemberBinder members) {
        // Each constant is built the same way: the plain integer is passed through
        // ValueConverter.changeType with the argument 8, then through toConstant, and added under
        // its name. For example, ERODE starts from Integer.valueOf(1) and DILATE from
        // Integer.valueOf(2).
        members.addConstant("SVG_MORPHOLOGY_OPERATOR_UNKNOWN", toConstant(ValueConverter.changeType(Integer.valueOf(0), 8)));
        members.addConstant("SVG_MORPHOLOGY_OPERATOR_ERODE", toConstant(ValueConverter.changeType(Integer.valueOf(1), 8)));
        members.addConstant("SVG_MORPHOLOGY_OPERATOR_DILATE", toConstant(ValueConverter.changeType(Integer.valueOf(2), 8)));
        members.addProperty("in1", 1, new Func1() {
            public PropertyValue resolve(FeDisplacementMap2 node) { return resolveIn1(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeDisplacementMap2) o); }
        }, null);
        // The operator property is served by resolveOperator, which reads the node's getMode
        // value.
        members.addProperty("operator", 1, new Func1() {
            public PropertyValue resolve(FeDisplacementMap2 node) { return resolveOperator(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeDisplacementMap2) o); }
        }, null);
        // radiusX and radiusY read the node's getScaleX and getScaleY values respectively.
        members.addProperty("radiusX", 1, new Func1() {
            public PropertyValue resolve(FeDisplacementMap2 node) { return resolveRadiusX(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeDisplacementMap2) o); }
        }, null);
        members.addProperty("radiusY", 1, new Func1() {
            public PropertyValue resolve(FeDisplacementMap2 node) { return resolveRadiusY(node); }

            @Override
            public Object invoke(Object o) { return resolve((FeDisplacementMap2) o); }
        }, null);
    }

    private PropertyValue resolveIn1(FeDisplacementMap2 node) {
        // When tryCast yields null, in1 reads as null and ElementWrapper is never called.
        EventDispatcher target = ValueConverter.tryCast(node.getIn(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveOperator(FeDisplacementMap2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getMode(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveRadiusX(FeDisplacementMap2 node) {
        // Each axis resolves on its own, so radiusX can read as null while radiusY holds a value.
        EventDispatcher target = ValueConverter.tryCast(node.getScaleX(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
    private PropertyValue resolveRadiusY(FeDisplacementMap2 node) {
        EventDispatcher target = ValueConverter.tryCast(node.getScaleY(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
}
