/*
 * Exposes the SvgFeColorMatrix element to scripts. It names the script class and its SVGElement
 * parent, registers five numeric type constants, and registers three properties whose values are
 * computed when read. The base binding hands registerProperties a MemberBinder, and each anonymous
 * getter forwards to a private resolver. That resolver reads one element field, converts it to
 * EventDispatcher and wraps it with the binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.SvgFeColorMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FEColorMatrixAdapter extends ElementBinding<SvgFeColorMatrix> {
    /**
     * Creates binding for the specified {@link HtmlDocument}.
     *
     * @param document HtmlDocument for binding.
     */
    public FEColorMatrixAdapter(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        // Script-visible class name; getParentName returns SVGElement as the name this class sits
        // under.
        return "SVGFEColorMatrixElement";
    }

    @Override
    public String getParentName() {
        return "SVGElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Codes 0 through 4 each go through ValueConverter.convertTo with the same second
        // argument, 8, before toConstant, so all five constants share one representation.
        binder.addConstant("SVG_FECOLORMATRIX_TYPE_UNKNOWN", toConstant(ValueConverter.convertTo((int) 0, 8)));
        binder.addConstant("SVG_FECOLORMATRIX_TYPE_MATRIX", toConstant(ValueConverter.convertTo((int) 1, 8)));
        binder.addConstant("SVG_FECOLORMATRIX_TYPE_SATURATE", toConstant(ValueConverter.convertTo((int) 2, 8)));
        binder.addConstant("SVG_FECOLORMATRIX_TYPE_HUEROTATE", toConstant(ValueConverter.convertTo((int) 3, 8)));
        binder.addConstant("SVG_FECOLORMATRIX_TYPE_LUMINANCETOALPHA", toConstant(ValueConverter.convertTo((int) 4, 8)));
        // All three properties are registered the same way, with 1 and null as the other
        // arguments, and each getter only forwards to its resolver.
        binder.addIndexedProperty("in1", (int) 1, new Func1<SvgFeColorMatrix, PropertyValue>() {
            @Override
            public PropertyValue apply(SvgFeColorMatrix args) {
                return resolveIn1(args);
            }
        }, null);
        binder.addIndexedProperty("type", (int) 1, new Func1<SvgFeColorMatrix, PropertyValue>() {
            @Override
            public PropertyValue apply(SvgFeColorMatrix args) {
                return resolveType(args);
            }
        }, null);
        binder.addIndexedProperty("values", (int) 1, new Func1<SvgFeColorMatrix, PropertyValue>() {
            @Override
            public PropertyValue apply(SvgFeColorMatrix args) {
                return resolveValues(args);
            }
        }, null);
    }

    private PropertyValue resolveIn1(SvgFeColorMatrix input) {
        // When asType yields null the property reads as null; otherwise the value is wrapped with
        // getContext and converted to a PropertyValue. resolveType and resolveValues below follow
        // the same steps for their own fields.
        EventDispatcher dispatcher = ValueConverter.asType(input.getIn(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue resolveType(SvgFeColorMatrix input) {
        EventDispatcher dispatcher = ValueConverter.asType(input.getType(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue resolveValues(SvgFeColorMatrix input) {
        EventDispatcher dispatcher = ValueConverter.asType(input.getValues(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).toPropertyValue() : null;
    }
}
