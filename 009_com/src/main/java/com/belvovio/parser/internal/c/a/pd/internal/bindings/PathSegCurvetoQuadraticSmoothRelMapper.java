/*
 * Exposes a SmoothQuadCurveToRelative path segment to scripts as
 * SVGPathSegCurvetoQuadraticSmoothRel, reporting SVGPathSeg as its base type. Only two properties,
 * x and y, are registered. Each pairs a getter that boxes the segment's float into a PropertyValue
 * with a setter that converts a PropertyValue to float and stores it. The anonymous delegates cast
 * their untyped arguments and forward to the private accessors, which do all the conversion.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveToRelative;
import com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class PathSegCurvetoQuadraticSmoothRelMapper extends ElementBinding<SmoothQuadCurveToRelative> {

    public PathSegCurvetoQuadraticSmoothRelMapper(HtmlDocument imp) {
        super(imp);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoQuadraticSmoothRel";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(MemberBinder members) {
        // This uses the same second argument, 3, as the cubic smooth binding. Because x and y are
        // the only members, no other coordinate of this segment can be read or written through
        // this type.
        members.addIndexedProperty("x", 3,
                new Func1() {
                    public PropertyValue apply(SmoothQuadCurveToRelative element) {
                        return getX(element);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((SmoothQuadCurveToRelative) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothQuadCurveToRelative element, PropertyValue value) {
                        setX(element, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        // Casting both arguments first means a mismatched receiver or argument
                        // throws ClassCastException before setX can change the segment.
                        accept((SmoothQuadCurveToRelative) o, (PropertyValue) o1);
                    }
                });

        members.addIndexedProperty("y", 3,
                new Func1() {
                    public PropertyValue apply(SmoothQuadCurveToRelative element) {
                        return getY(element);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((SmoothQuadCurveToRelative) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothQuadCurveToRelative element, PropertyValue value) {
                        setY(element, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((SmoothQuadCurveToRelative) o, (PropertyValue) o1);
                    }
                });
    }

    private PropertyValue getX(SmoothQuadCurveToRelative r) {
        // The stored float is returned as is, boxed and wrapped through toPropertyValue, with
        // nothing added or subtracted. For example, a stored 4.0f reads back as 4.0f.
        return toPropertyValue(ValueConverter.box(r.getX()));
    }

    // The script value is converted to float before it is assigned.
    private void setX(SmoothQuadCurveToRelative r, PropertyValue value) {
        // For a script value of -3: changeType yields a float-typed object, cast gives a Float,
        // and floatValue passes -3.0f to setX. A null value fails at getValue with
        // NullPointerException before the segment changes.
        r.setX(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getY(SmoothQuadCurveToRelative r) {
        return toPropertyValue(ValueConverter.box(r.getY()));
    }

    private void setY(SmoothQuadCurveToRelative r, PropertyValue value) {
        // This mirrors setX for y, converting through float and writing only the y coordinate.
        r.setY(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

}
