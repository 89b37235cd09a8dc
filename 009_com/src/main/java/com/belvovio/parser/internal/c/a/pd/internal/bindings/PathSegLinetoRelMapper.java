/*
 * Exposes the x and y coordinates of a RelativeLineTo path segment through a MemberBinder, under
 * the element name SVGPathSegLinetoRel with base SVGPathSeg. registerProperties hands the binder a
 * getter and a setter for each coordinate. Each getter boxes the float coordinate and wraps it
 * with createValue. Each setter converts the incoming PropertyValue's payload toward float before
 * writing it back to the segment.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeLineTo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Implements binding for RelativeLineTo.
 */
public class PathSegLinetoRelMapper extends ElementBinding<RelativeLineTo> {
    /**
     * Initializes a new instance of this class.
     */
    public PathSegLinetoRelMapper(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets name of this element.
     */
    @Override
    public String getElementName() {
        // A constant, so every instance reports this name whatever document it was built with.
        return "SVGPathSegLinetoRel";
    }

    /**
     * Gets name of the base element.
     */
    @Override
    public String getBaseElementName() {
        return "SVGPathSeg";
    }

    /**
     * Registers properties of the element.
     */
    @Override
    protected void registerProperties(MemberBinder member_binder) {
        // Both coordinates are registered with the same index argument and with a getter and a
        // setter each, so they are readable and writable through the binder.
        member_binder.addIndexedProperty("x", 3, getX(), setX());
        member_binder.addIndexedProperty("y", 3, getY(), setY());
    }

    /**
     * Gets getter for x property.
     */
    private Func1 getX() {
        // The untyped apply casts the target and delegates to the typed get, so a target that is
        // not a RelativeLineTo fails with ClassCastException.
        Func1 getter = new Func1() {
            public PropertyValue get(RelativeLineTo dir) {
                // The float from getX is boxed before createValue wraps it for the caller.
                return createValue(com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.box(dir.getX()));
            }

            @Override
            public Object apply(Object target) {
                return get((RelativeLineTo) target);
            }
        };
        return getter;
    }

    /**
     * Gets setter of x property.
     */
    private Action2 setX() {
        Action2 setter = new Action2() {
            public void set(RelativeLineTo dir, PropertyValue value) {
                // The payload passes through changeType toward float, is then unboxed as float,
                // and is read with floatValue; a null PropertyValue throws NullPointerException at
                // value.getValue().
                dir.setX(com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.unbox(
                        com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType(value.getValue(),
                                com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.typeOf(float.class)),
                        float.class).floatValue());
            }

            // accept casts both arguments, so the target must be a RelativeLineTo and the value a
            // PropertyValue.
            @Override
            public void accept(Object target, Object value) {
                set((RelativeLineTo) target, (PropertyValue) value);
            }
        };
        return setter;
    }

    /**
     * Gets getter for y property.
     */
    private Func1 getY() {
        Func1 getter = new Func1() {
            public PropertyValue get(RelativeLineTo dir) {
                // Mirrors the x getter but reads getY.
                return createValue(com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.box(dir.getY()));
            }

            @Override
            public Object apply(Object target) {
                return get((RelativeLineTo) target);
            }
        };
        return getter;
    }

    /**
     * Gets setter of y property.
     */
    private Action2 setY() {
        Action2 setter = new Action2() {
            public void set(RelativeLineTo dir, PropertyValue value) {
                // Same conversion chain as setX, with the result written through setY.
                dir.setY(com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.unbox(
                        com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert.changeType(value.getValue(),
                                com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter.typeOf(float.class)),
                        float.class).floatValue());
            }

            @Override
            public void accept(Object target, Object value) {
                set((RelativeLineTo) target, (PropertyValue) value);
            }
        };
        return setter;
    }
}
