/*
 * Lets script code work with a SmoothQuadCurveTo as SVGPathSegCurvetoQuadraticSmoothAbs, whose
 * parent type is SVGPathSeg. The only members are two float coordinates, x and y, and each has a
 * getter delegate and a setter delegate. The delegates cast the untyped target and value and
 * forward to private helpers. The helpers box the coordinate for reads, and for writes they
 * convert the raw script value to float.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveTo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;

public class SvgPathSegCurvetoQuadraticSmoothAbsProperty extends ElementBinding<SmoothQuadCurveTo> {
    public SvgPathSegCurvetoQuadraticSmoothAbsProperty(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoQuadraticSmoothAbs";
    }

    @Override
    public String getParentTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // Only an end point is registered; no x1 or y1 is bound for this segment type.
        binder.addIndexedProperty("x", 3,
                new Func1() {
                    public PropertyValue apply(SmoothQuadCurveTo target) {
                        return getX(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        // A target that is not a SmoothQuadCurveTo makes this cast throw
                        // ClassCastException.
                        return apply((SmoothQuadCurveTo) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothQuadCurveTo target, PropertyValue value) {
                        setX(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        // The assigned value must be a PropertyValue for this cast to succeed.
                        accept((SmoothQuadCurveTo) o, (PropertyValue) o1);
                    }
                });

        binder.addIndexedProperty("y", 3,
                new Func1() {
                    public PropertyValue apply(SmoothQuadCurveTo target) {
                        return getY(target);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((SmoothQuadCurveTo) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothQuadCurveTo target, PropertyValue value) {
                        setY(target, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((SmoothQuadCurveTo) o, (PropertyValue) o1);
                    }
                });
    }

    private PropertyValue getX(SmoothQuadCurveTo svgPathSegCurvetoQuadraticSmooth) {
        // The x coordinate is boxed before it is wrapped as a PropertyValue for script.
        return this.toPropertyValue(ValueConverter.box(svgPathSegCurvetoQuadraticSmooth.getX()));
    }

    private void setX(SmoothQuadCurveTo svgPathSegCurvetoQuadraticSmooth, PropertyValue value) {
        // The raw value goes through Convert.changeType to float and is unboxed. The segment is
        // written only after that conversion finishes without throwing.
        svgPathSegCurvetoQuadraticSmooth.setX(ValueConverter.cast(Convert.changeType(value.getRawValue(), ValueConverter.toType(float.class)), float.class).floatValue());
    }

    private PropertyValue getY(SmoothQuadCurveTo svgPathSegCurvetoQuadraticSmooth) {
        // The y coordinate is boxed and wrapped the same way as x.
        return this.toPropertyValue(ValueConverter.box(svgPathSegCurvetoQuadraticSmooth.getY()));
    }

    private void setY(SmoothQuadCurveTo svgPathSegCurvetoQuadraticSmooth, PropertyValue value) {
        // Uses the same float conversion as setX, and the y coordinate is written only if it
        // succeeds.
        svgPathSegCurvetoQuadraticSmooth.setY(ValueConverter.cast(Convert.changeType(value.getRawValue(), ValueConverter.toType(float.class)), float.class).floatValue());
    }
}
