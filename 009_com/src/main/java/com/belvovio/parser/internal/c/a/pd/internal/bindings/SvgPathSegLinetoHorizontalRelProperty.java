/*
 * Lets script code work with a RelativeHorizontalLineTo as SVGPathSegLinetoHorizontalRel, whose
 * parent type is SVGPathSeg. Its single member is x, which has both a getter delegate and a setter
 * delegate. Reads box the segment's x and wrap it as a PropertyValue, and writes convert the raw
 * script value to float first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeHorizontalLineTo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;

public class SvgPathSegLinetoHorizontalRelProperty extends ElementBinding<RelativeHorizontalLineTo> {
    public SvgPathSegLinetoHorizontalRelProperty(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegLinetoHorizontalRel";
    }

    @Override
    public String getParentTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // No y is registered, so script sees only x on this segment type.
        binder.addIndexedProperty("x", 3,
                new Func1() {
                    public PropertyValue apply(RelativeHorizontalLineTo target) {
                        return getX(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((RelativeHorizontalLineTo) o);
                    }
                },
                new Action2() {
                    public void accept(RelativeHorizontalLineTo target, PropertyValue value) {
                        setX(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        // Both arguments are cast back from Object, and a wrong type makes the
                        // cast throw ClassCastException.
                        accept((RelativeHorizontalLineTo) o, (PropertyValue) o1);
                    }
                });
    }

    private PropertyValue getX(RelativeHorizontalLineTo svgPathSegLineto) {
        // The x value is boxed so it can be wrapped as a PropertyValue.
        return this.toPropertyValue(ValueConverter.box(svgPathSegLineto.getX()));
    }

    private void setX(RelativeHorizontalLineTo svgPathSegLineto, PropertyValue value) {
        // Convert.changeType turns the raw value into a float before setX is called. A failed
        // conversion throws before the segment is changed.
        svgPathSegLineto.setX(ValueConverter.cast(Convert.changeType(value.getRawValue(), ValueConverter.toType(float.class)), float.class).floatValue());
    }
}
