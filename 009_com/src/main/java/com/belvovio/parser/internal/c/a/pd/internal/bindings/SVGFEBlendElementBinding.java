/*
 * Exposes SvgFeBlend filter elements as the script class "SVGFEBlendElement", a child of
 * "SVGElement". registerProperties first adds six constants with values 0 through 5, then three
 * read-only properties. Each property getter reads an attribute from the element and keeps it only
 * if tryCast yields an EventDispatcher. A kept value is wrapped in an ElementWrapper bound to this
 * binding's context; otherwise the script gets null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeBlend;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class SVGFEBlendElementBinding extends ElementBinding<SvgFeBlend> {
    public SVGFEBlendElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGFEBlendElement";
    }

    @Override
    public String getParentName() {
        return "SVGElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // blend mode constants exposed on the script class
        binder.addConstant("SVG_FEBLEND_MODE_UNKNOWN", wrapConstant(ValueConverter.convertByCode(0, 8)));
        // Each constant value comes from ValueConverter.convertByCode with the same second
        // argument, 8, so all six take one conversion. wrapConstant then packages the result for
        // addConstant.
        binder.addConstant("SVG_FEBLEND_MODE_NORMAL", wrapConstant(ValueConverter.convertByCode(1, 8)));
        binder.addConstant("SVG_FEBLEND_MODE_MULTIPLY", wrapConstant(ValueConverter.convertByCode(2, 8)));
        binder.addConstant("SVG_FEBLEND_MODE_SCREEN", wrapConstant(ValueConverter.convertByCode(3, 8)));
        binder.addConstant("SVG_FEBLEND_MODE_DARKEN", wrapConstant(ValueConverter.convertByCode(4, 8)));
        binder.addConstant("SVG_FEBLEND_MODE_LIGHTEN", wrapConstant(ValueConverter.convertByCode(5, 8)));
        // in1, in2 and mode pass null as the setter, so scripts cannot assign them.
        binder.addIndexedProperty("in1", 1,
        new Func1() {
            public PropertyValue getIn1(SvgFeBlend svgFeBlend) {
                return SVGFEBlendElementBinding.this.getIn1(svgFeBlend);
            }

            @Override
            public Object apply(Object p1) {
                // The cast throws ClassCastException if the receiver is not an SvgFeBlend.
                return this.getIn1((SvgFeBlend) p1);
            }
        }, null);

        binder.addIndexedProperty("in2", 1,
        new Func1() {
            public PropertyValue getIn2(SvgFeBlend svgFeBlend) {
                return SVGFEBlendElementBinding.this.getIn2(svgFeBlend);
            }

            @Override
            public Object apply(Object p1) {
                return this.getIn2((SvgFeBlend) p1);
            }
        }, null);

        binder.addIndexedProperty("mode", 1,
        new Func1() {
            public PropertyValue getMode(SvgFeBlend svgFeBlend) {
                return SVGFEBlendElementBinding.this.getMode(svgFeBlend);
            }

            @Override
            public Object apply(Object p1) {
                return this.getMode((SvgFeBlend) p1);
            }
        }, null);
    }

    private PropertyValue getIn1(SvgFeBlend svgFeBlend) {
        // in1 reads getIn, not a method named getIn1.
        EventDispatcher dispatcher = ValueConverter.tryCast(svgFeBlend.getIn(), EventDispatcher.class);
        // A non-dispatcher or null input leaves dispatcher null, and the property then returns
        // null instead of a wrapper.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }

    private PropertyValue getIn2(SvgFeBlend svgFeBlend) {
        EventDispatcher dispatcher = ValueConverter.tryCast(svgFeBlend.getIn2(), EventDispatcher.class);
        // in2 follows the same path as in1, reading getIn2.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }

    private PropertyValue getMode(SvgFeBlend svgFeBlend){
        // mode goes through the same EventDispatcher check as in1 and in2, so a mode value that
        // tryCast does not yield as a dispatcher produces null.
        EventDispatcher dispatcher = ValueConverter.tryCast(svgFeBlend.getMode(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }
}
