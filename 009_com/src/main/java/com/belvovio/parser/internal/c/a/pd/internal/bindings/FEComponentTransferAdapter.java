/*
 * Exposes the SvgFeComponentTransfer element to scripts under SVGFEComponentTransferElement, with
 * SVGElement as parent, and registers one computed property, in1. The base binding calls
 * registerProperties with its MemberBinder, and the anonymous getter forwards to resolveIn1. That
 * resolver converts the element's input value to EventDispatcher and wraps it with the binding's
 * context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeComponentTransfer;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FEComponentTransferAdapter extends ElementBinding<SvgFeComponentTransfer> {
    /**
     * Creates binding for the specified {@link HtmlDocument}.
     *
     * @param document HtmlDocument for binding.
     */
    public FEComponentTransferAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGFEComponentTransferElement";
    }

    @Override
    public String getParentName() {
        return "SVGElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Only in1 is registered, with 1 and null as the other arguments; no constants are added
        // here.
        binder.addIndexedProperty("in1", (int) 1, new Func1<SvgFeComponentTransfer, PropertyValue>() {
            @Override
            public PropertyValue apply(SvgFeComponentTransfer args) {
                return resolveIn1(args);
            }
        }, null);
    }

    private PropertyValue resolveIn1(SvgFeComponentTransfer input) {
        // A null from asType makes the property read as null; otherwise the value is wrapped with
        // this binding's context from getContext and converted to a PropertyValue.
        EventDispatcher dispatcher = ValueConverter.asType(input.getIn(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }
}
