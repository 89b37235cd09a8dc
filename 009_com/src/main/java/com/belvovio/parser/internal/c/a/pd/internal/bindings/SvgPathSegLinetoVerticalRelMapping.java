/*
 * Exposes a relative vertical line-to path segment to the script binding layer as one read-write
 * float property, y. registerProperties gives the MemberBinder a getter adapter and a setter
 * adapter. Each adapter casts its Object arguments and forwards them to the private getYProperty
 * or setYProperty below. The getter boxes the float and wraps it, and the setter converts the
 * incoming value to float before storing it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeVerticalLineTo;

public class SvgPathSegLinetoVerticalRelMapping extends ElementBinding<RelativeVerticalLineTo> {
    public SvgPathSegLinetoVerticalRelMapping(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegLinetoVerticalRel";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("y", 3, new Func1() {
            public PropertyValue getYProperty(RelativeVerticalLineTo relativeVerticalLineTo) {
                // The outer-class qualifier is required because this anonymous class declares its
                // own getYProperty, which hides the outer method. Without it the call would
                // resolve to this same method and recurse forever.
                return SvgPathSegLinetoVerticalRelMapping.this.getYProperty(relativeVerticalLineTo);
            }

            @Override
            public Object apply(Object o) {
                return getYProperty((RelativeVerticalLineTo) o);
            }

        }, new Action2() {
            public void setYProperty(RelativeVerticalLineTo relativeVerticalLineTo, PropertyValue propertyValue) {
                SvgPathSegLinetoVerticalRelMapping.this.setYProperty(relativeVerticalLineTo, propertyValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                // The casts throw ClassCastException if the binder passes anything other than a
                // RelativeVerticalLineTo and a PropertyValue.
                setYProperty((RelativeVerticalLineTo) o, (PropertyValue) o1);
            }

        });
    }

    private PropertyValue getYProperty(RelativeVerticalLineTo relativeVerticalLineTo) {
        return wrapValue(ValueConverter.box(relativeVerticalLineTo.getY()));
    }

    private void setYProperty(RelativeVerticalLineTo relativeVerticalLineTo, PropertyValue propertyValue) {
        // A null propertyValue throws NullPointerException here. Otherwise the primitive value is
        // run through Convert.changeType to float and unboxed, so setY gets a plain float.
        relativeVerticalLineTo.setY(ValueConverter.unbox(Convert.changeType(propertyValue.getPrimitiveValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }
}
