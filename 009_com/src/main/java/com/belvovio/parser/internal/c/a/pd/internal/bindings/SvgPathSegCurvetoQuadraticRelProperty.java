/*
 * Lets script code work with a QuadCurveToRelative as SVGPathSegCurvetoQuadraticRel, whose parent
 * type is SVGPathSeg, through four float coordinates: x, y, x1 and y1. registerProperties pairs
 * each name with a Func1 getter delegate and an Action2 setter delegate. Each delegate casts its
 * untyped arguments and forwards to a private helper. Getters box the segment's coordinate and
 * wrap it as a PropertyValue. Setters convert the raw script value to float and write it into the
 * segment.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveToRelative;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;

public class SvgPathSegCurvetoQuadraticRelProperty extends ElementBinding<QuadCurveToRelative> {
    public SvgPathSegCurvetoQuadraticRelProperty(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoQuadraticRel";
    }

    @Override
    public String getParentTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Each property here gets a setter delegate as well as a getter, so a script assignment to
        // x reaches setX.
        binder.addIndexedProperty("x", 3,
                new Func1() {
                    public PropertyValue apply(QuadCurveToRelative target) {
                        return getX(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        // The cast restores the segment type and throws ClassCastException for any
                        // other target object.
                        return apply((QuadCurveToRelative) o);
                    }
                },
                new Action2() {
                    public void accept(QuadCurveToRelative target, PropertyValue value) {
                        setX(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        // The first argument is the segment and the second is the assigned
                        // PropertyValue; both are cast back before forwarding.
                        accept((QuadCurveToRelative) o, (PropertyValue) o1);
                    }
                });

        binder.addIndexedProperty("y", 3,
                new Func1() {
                    public PropertyValue apply(QuadCurveToRelative target) {
                        return getY(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((QuadCurveToRelative) o);
                    }
                },
                new Action2() {
                    public void accept(QuadCurveToRelative target, PropertyValue value) {
                        setY(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((QuadCurveToRelative) o, (PropertyValue) o1);
                    }
                });

        // The control point x1 and y1 is registered the same way as the end point, through
        // getX1/setX1 and getY1/setY1.
        binder.addIndexedProperty("x1", 3,
                new Func1() {
                    public PropertyValue apply(QuadCurveToRelative target) {
                        return getX1(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((QuadCurveToRelative) o);
                    }
                },
                new Action2() {
                    public void accept(QuadCurveToRelative target, PropertyValue value) {
                        setX1(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((QuadCurveToRelative) o, (PropertyValue) o1);
                    }
                });

        binder.addIndexedProperty("y1", 3,
                new Func1() {
                    public PropertyValue apply(QuadCurveToRelative target) {
                        return getY1(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((QuadCurveToRelative) o);
                    }
                },
                new Action2() {
                    public void accept(QuadCurveToRelative target, PropertyValue value) {
                        setY1(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((QuadCurveToRelative) o, (PropertyValue) o1);
                    }
                });
    }

    private PropertyValue getX(QuadCurveToRelative svgPathSegCurvetoQuadraticRel) {
        // The coordinate read from the segment is boxed so toPropertyValue receives an object.
        return this.toPropertyValue(ValueConverter.box(svgPathSegCurvetoQuadraticRel.getX()));
    }

    private void setX(QuadCurveToRelative svgPathSegCurvetoQuadraticRel, PropertyValue value) {
        // The raw value is converted by Convert.changeType to float, cast, and unboxed. If any
        // step throws, setX is never reached and the segment keeps its previous x.
        svgPathSegCurvetoQuadraticRel.setX(ValueConverter.cast(Convert.changeType(value.getRawValue(), ValueConverter.toType(float.class)), float.class).floatValue());
    }

    private PropertyValue getY(QuadCurveToRelative svgPathSegCurvetoQuadraticRel) {
        return this.toPropertyValue(ValueConverter.box(svgPathSegCurvetoQuadraticRel.getY()));
    }

    private void setY(QuadCurveToRelative svgPathSegCurvetoQuadraticRel, PropertyValue value) {
        // Uses the same conversion as setX; only the y coordinate changes.
        svgPathSegCurvetoQuadraticRel.setY(ValueConverter.cast(Convert.changeType(value.getRawValue(), ValueConverter.toType(float.class)), float.class).floatValue());
    }

    private PropertyValue getX1(QuadCurveToRelative svgPathSegCurvetoQuadraticRel) {
        return this.toPropertyValue(ValueConverter.box(svgPathSegCurvetoQuadraticRel.getX1()));
    }

    private void setX1(QuadCurveToRelative svgPathSegCurvetoQuadraticRel, PropertyValue value) {
        // Converts in the same way and writes the x of the control point.
        svgPathSegCurvetoQuadraticRel.setX1(ValueConverter.cast(Convert.changeType(value.getRawValue(), ValueConverter.toType(float.class)), float.class).floatValue());
    }

    private PropertyValue getY1(QuadCurveToRelative svgPathSegCurvetoQuadraticRel) {
        return this.toPropertyValue(ValueConverter.box(svgPathSegCurvetoQuadraticRel.getY1()));
    }

    private void setY1(QuadCurveToRelative svgPathSegCurvetoQuadraticRel, PropertyValue value) {
        // Converts in the same way and writes the y of the control point.
        svgPathSegCurvetoQuadraticRel.setY1(ValueConverter.cast(Convert.changeType(value.getRawValue(), ValueConverter.toType(float.class)), float.class).floatValue());
    }
}
