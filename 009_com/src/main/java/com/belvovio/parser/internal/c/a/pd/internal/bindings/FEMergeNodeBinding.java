/*
 * Exposes an FeMergeNode to script as SVGFEMergeNodeElement, with SVGElement given as its base,
 * and a single read property, in1. A read flows from the registered Func1, which casts its Object
 * argument to FeMergeNode, into resolveIn1, which reads getIn and wraps the result into a
 * PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeMergeNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding for the SVGFEMergeNodeElement class.
 *
 */
public class FEMergeNodeBinding extends ElementBinding<FeMergeNode> {
    /**
     * Initializes a new instance of the FEMergeNodeBinding class.
     *
     * @param document The document.
     */
    public FEMergeNodeBinding(final HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGFEMergeNodeElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerMembers(final MemberBinder members) {
        members.addProperty("in1", 1, new Func1() {
            public PropertyValue resolve(FeMergeNode node) { return resolveIn1(node); }

            // A non-FeMergeNode argument throws ClassCastException at this cast, before resolveIn1
            // is reached.
            @Override
            public Object invoke(Object o) { return resolve((FeMergeNode) o); }
        }, null);
    }

    private PropertyValue resolveIn1(FeMergeNode node) {
        // When tryCast yields null for the value from getIn, in1 reads as null and no wrapper is
        // built.
        EventDispatcher target = ValueConverter.tryCast(node.getIn(), EventDispatcher.class);
        return target != null
                ? ElementWrapper.wrap(target, getContext()).getValue()
                : null;
    }
}
