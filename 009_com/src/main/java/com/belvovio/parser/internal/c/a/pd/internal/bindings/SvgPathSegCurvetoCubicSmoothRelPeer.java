/*
 * Binds the relative smooth cubic curve path segment to the script layer, exposing four read-write
 * float coordinates: x, y, x2 and y2. defineProperties registers each name with a getter delegate
 * and a setter delegate. The delegates' untyped invoke methods cast their arguments and forward to
 * a typed resolve or assign, which calls a private helper. Getters box the segment's float into a
 * PropertyValue through createValue. Setters take the assigned value's object, convert it to float
 * with Convert.changeType, unbox it and store it on the segment. getTypeName and getSuperTypeName
 * return the exposed names of this segment type and its parent.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveToRelative;

/**
 * The binding is generic over SmoothCurveToRelative, so every getter and setter delegate casts to
 * that type; any other object reaching invoke throws ClassCastException.
 */
public class SvgPathSegCurvetoCubicSmoothRelPeer extends ElementBinding<SmoothCurveToRelative> {
    public SvgPathSegCurvetoCubicSmoothRelPeer(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "SVGPathSegCurvetoCubicSmoothRel";
    }

    @Override
    public String getSuperTypeName() {
        return "SVGPathSeg";
    }

    /**
     * All four properties receive both a Func1 getter and an Action2 setter, and each is
     * registered with the same value, 3.
     */
    @Override
    protected void defineProperties(MemberBinder binder) {
        binder.addIndexedProperty("x",
                3,
                new Func1() {
                    public PropertyValue resolve(SmoothCurveToRelative instance) {
                        return getX(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SmoothCurveToRelative) instance);
                    }
                },
                new Action2() {
                    public void assign(SmoothCurveToRelative instance, PropertyValue value) {
                        setX(instance, value);
                    }

                    @Override
                    public void invoke(Object instance, Object value) {
                        assign((SmoothCurveToRelative) instance, (PropertyValue) value);
                    }
                });
        binder.addIndexedProperty("y",
                3,
                new Func1() {
                    public PropertyValue resolve(SmoothCurveToRelative instance) {
                        return getY(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SmoothCurveToRelative) instance);
                    }
                },
                new Action2() {
                    public void assign(SmoothCurveToRelative instance, PropertyValue value) {
                        setY(instance, value);
                    }

                    @Override
                    public void invoke(Object instance, Object value) {
                        assign((SmoothCurveToRelative) instance, (PropertyValue) value);
                    }
                });
        binder.addIndexedProperty("x2",
                3,
                new Func1() {
                    public PropertyValue resolve(SmoothCurveToRelative instance) {
                        return getX2(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SmoothCurveToRelative) instance);
                    }
                },
                new Action2() {
                    public void assign(SmoothCurveToRelative instance, PropertyValue value) {
                        setX2(instance, value);
                    }

                    @Override
                    public void invoke(Object instance, Object value) {
                        assign((SmoothCurveToRelative) instance, (PropertyValue) value);
                    }
                });
        binder.addIndexedProperty("y2",
                3,
                new Func1() {
                    public PropertyValue resolve(SmoothCurveToRelative instance) {
                        return getY2(instance);
                    }

                    @Override
                    public Object invoke(Object instance) {
                        return resolve((SmoothCurveToRelative) instance);
                    }
                },
                new Action2() {
                    public void assign(SmoothCurveToRelative instance, PropertyValue value) {
                        setY2(instance, value);
                    }

                    @Override
                    public void invoke(Object instance, Object value) {
                        assign((SmoothCurveToRelative) instance, (PropertyValue) value);
                    }
                });
    }

    /**
     * Reads the current x from the segment and boxes the primitive float, so createValue receives
     * an object it can wrap as a script value.
     */
    private PropertyValue getX(SmoothCurveToRelative instance) {
        return createValue(ValueConverter.box(instance.getX()));
    }

    /**
     * Conversion runs in three steps: take the raw object, apply Convert.changeType to float, then
     * unbox and call floatValue. setX runs only after all three succeed, so a failed conversion
     * leaves x unchanged. A null value throws NullPointerException at toObject.
     */
    private void setX(SmoothCurveToRelative instance, PropertyValue value) {
        float x;
        x = ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        instance.setX(x);
    }

    private PropertyValue getY(SmoothCurveToRelative instance) {
        return createValue(ValueConverter.box(instance.getY()));
    }

    /**
     * Same conversion path as setX; only y is written.
     */
    private void setY(SmoothCurveToRelative instance, PropertyValue value) {
        float y;
        y = ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        instance.setY(y);
    }

    private PropertyValue getX2(SmoothCurveToRelative instance) {
        return createValue(ValueConverter.box(instance.getX2()));
    }

    /**
     * x2 follows the same get and set path as x. The segment setter receives the primitive float
     * produced by floatValue.
     */
    private void setX2(SmoothCurveToRelative instance, PropertyValue value) {
        float x2;
        x2 = ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        instance.setX2(x2);
    }

    private PropertyValue getY2(SmoothCurveToRelative instance) {
        return createValue(ValueConverter.box(instance.getY2()));
    }

    /**
     * Same conversion as the other setters. If it throws, y2 keeps its previous value.
     */
    private void setY2(SmoothCurveToRelative instance, PropertyValue value) {
        float y2;
        y2 = ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(float.class)), float.class).floatValue();
        instance.setY2(y2);
    }
}
