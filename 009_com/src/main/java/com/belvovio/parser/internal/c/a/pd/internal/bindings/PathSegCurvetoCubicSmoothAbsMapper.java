/*
 * Exposes a SmoothCurveTo path segment to scripts under the type name
 * SVGPathSegCurvetoCubicSmoothAbs, with SVGPathSeg reported as its base type. defineProperties
 * registers four readable and writable properties: x, y, x2 and y2. Each has a getter that boxes
 * the segment's float into a PropertyValue and a setter that converts an incoming PropertyValue
 * back to float. The anonymous delegates only cast their untyped arguments and forward to the
 * private accessor of the same name, so all conversion happens in those accessors.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveTo;
import com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class PathSegCurvetoCubicSmoothAbsMapper extends ElementBinding<SmoothCurveTo> {

    /**
     * The document goes straight to ElementBinding, and this class keeps no fields of its own, so
     * every accessor works only on the segment it is handed.
     */
    public PathSegCurvetoCubicSmoothAbsMapper(HtmlDocument imp) {
        super(imp);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoCubicSmoothAbs";
    }

    @Override
    public String getBaseTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(MemberBinder members) {
        // Every registration passes the same second argument, 3, plus a getter and a setter
        // delegate. invoke is the override of the delegate type, while apply and accept are plain
        // typed helpers that it forwards to.
        members.addIndexedProperty("x", 3,
                new Func1() {
                    public PropertyValue apply(SmoothCurveTo element) {
                        return getX(element);
                    }

                    @Override
                    public Object invoke(Object o) {
                        // A receiver that is not a SmoothCurveTo makes this cast throw
                        // ClassCastException before any getter runs.
                        return apply((SmoothCurveTo) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothCurveTo element, PropertyValue value) {
                        setX(element, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        // Both casts happen before setX, so a wrong receiver or a
                        // non-PropertyValue argument throws ClassCastException and leaves the
                        // segment unchanged.
                        accept((SmoothCurveTo) o, (PropertyValue) o1);
                    }
                });

        members.addIndexedProperty("y", 3,
                new Func1() {
                    public PropertyValue apply(SmoothCurveTo element) {
                        return getY(element);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((SmoothCurveTo) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothCurveTo element, PropertyValue value) {
                        setY(element, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((SmoothCurveTo) o, (PropertyValue) o1);
                    }
                });

        members.addIndexedProperty("x2", 3,
                new Func1() {
                    public PropertyValue apply(SmoothCurveTo element) {
                        return getX2(element);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((SmoothCurveTo) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothCurveTo element, PropertyValue value) {
                        setX2(element, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((SmoothCurveTo) o, (PropertyValue) o1);
                    }
                });

        members.addIndexedProperty("y2", 3,
                new Func1() {
                    public PropertyValue apply(SmoothCurveTo element) {
                        return getY2(element);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return apply((SmoothCurveTo) o);
                    }
                },
                new Action2() {
                    public void accept(SmoothCurveTo element, PropertyValue value) {
                        setY2(element, value);
                    }

                    @Override
                    public void invoke(Object o, Object o1) {
                        accept((SmoothCurveTo) o, (PropertyValue) o1);
                    }
                });
    }

    private PropertyValue getX(SmoothCurveTo r) {
        // The float is boxed and then wrapped by the inherited toPropertyValue, so a segment whose
        // x is 10.0f yields a PropertyValue wrapping the boxed 10.0f.
        return toPropertyValue(ValueConverter.box(r.getX()));
    }

    // The script value is converted to float before it is assigned.
    private void setX(SmoothCurveTo r, PropertyValue value) {
        // Trace for a script value of 2.5: changeType turns it into a float-typed object, cast
        // views it as a Float, and floatValue unboxes 2.5f for setX. A null value argument fails
        // with NullPointerException at getValue before the segment is touched.
        r.setX(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getY(SmoothCurveTo r) {
        return toPropertyValue(ValueConverter.box(r.getY()));
    }

    private void setY(SmoothCurveTo r, PropertyValue value) {
        // This uses the same conversion as setX but writes only y; x, x2 and y2 keep their values.
        r.setY(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getX2(SmoothCurveTo r) {
        return toPropertyValue(ValueConverter.box(r.getX2()));
    }

    private void setX2(SmoothCurveTo r, PropertyValue value) {
        r.setX2(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getY2(SmoothCurveTo r) {
        return toPropertyValue(ValueConverter.box(r.getY2()));
    }

    private void setY2(SmoothCurveTo r, PropertyValue value) {
        // Like the other three setters, this one writes exactly one field, so assigning y2 never
        // changes x, y or x2.
        r.setY2(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(float.class)), float.class).floatValue());
    }
}
