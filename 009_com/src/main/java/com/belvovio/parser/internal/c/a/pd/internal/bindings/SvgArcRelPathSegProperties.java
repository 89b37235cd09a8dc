/*
 * Exposes the seven script-visible members of a relative arc path segment (end point x and y,
 * radii r1 and r2, rotation angle, and the two arc flags) by registering a getter and setter pair
 * for each with the MemberBinder. Every getter boxes the segment's primitive and wraps it as a
 * PropertyValue. Every setter unwraps the incoming value, converts it to float or boolean through
 * Convert.changeType, unboxes it and writes it back onto the segment. All access goes through the
 * segment passed in at call time, so the binding keeps no per-segment state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcToRelative;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * The type parameter makes ArcToRelative the only model class that the casts in the callbacks
 * below accept.
 */
public class SvgArcRelPathSegProperties extends ElementBinding<ArcToRelative> {
    /**
     * The document is handed straight to ElementBinding, and nothing else is set up here.
     */
    public SvgArcRelPathSegProperties(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        // This name is paired with the parent name from getSuperTypeName, so the two must stay
        // consistent with the SVGPathSeg binding.
        return "SVGPathSegArcRel";
    }

    @Override
    public String getSuperTypeName() {
        return "SVGPathSeg";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Each attribute is registered with a getter and a setter.
        binder.addIndexedProperty("x", 3, new Func1() {
            // The typed read method keeps the cast in one place, and apply below is the untyped
            // entry point that the Func1 contract exposes to the binder.
            public PropertyValue read(ArcToRelative segment) {
                return getX(segment);
            }

            @Override
            public Object apply(Object o) {
                // A receiver that is not an ArcToRelative fails here with ClassCastException
                // before any accessor runs.
                return read((ArcToRelative) o);
            }
        }, new Action2() {
            public void write(ArcToRelative segment, PropertyValue value) {
                setX(segment, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                // Both arguments are cast: the receiver to ArcToRelative and the value to
                // PropertyValue, so a raw Java object passed as the value also throws
                // ClassCastException.
                write((ArcToRelative) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("y", 3, new Func1() {
            public PropertyValue read(ArcToRelative segment) {
                return getY(segment);
            }

            @Override
            public Object apply(Object o) {
                return read((ArcToRelative) o);
            }
        }, new Action2() {
            public void write(ArcToRelative segment, PropertyValue value) {
                setY(segment, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                write((ArcToRelative) o, (PropertyValue) o1);
            }
        });
        // The script name r1 maps onto the segment's radiusX, and r2 below maps onto radiusY, so
        // renaming either side must keep that link.
        binder.addIndexedProperty("r1", 3, new Func1() {
            public PropertyValue read(ArcToRelative segment) {
                return getR1(segment);
            }

            @Override
            public Object apply(Object o) {
                return read((ArcToRelative) o);
            }
        }, new Action2() {
            public void write(ArcToRelative segment, PropertyValue value) {
                setR1(segment, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                write((ArcToRelative) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("r2", 3, new Func1() {
            public PropertyValue read(ArcToRelative segment) {
                return getR2(segment);
            }

            @Override
            public Object apply(Object o) {
                return read((ArcToRelative) o);
            }
        }, new Action2() {
            public void write(ArcToRelative segment, PropertyValue value) {
                setR2(segment, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                write((ArcToRelative) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("angle", 3, new Func1() {
            public PropertyValue read(ArcToRelative segment) {
                return getAngle(segment);
            }

            @Override
            public Object apply(Object o) {
                return read((ArcToRelative) o);
            }
        }, new Action2() {
            public void write(ArcToRelative segment, PropertyValue value) {
                setAngle(segment, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                write((ArcToRelative) o, (PropertyValue) o1);
            }
        });
        // Both flags are booleans, so their setters convert through Boolean.TYPE rather than
        // Float.TYPE.
        binder.addIndexedProperty("largeArcFlag", 3, new Func1() {
            public PropertyValue read(ArcToRelative segment) {
                return getLargeArcFlag(segment);
            }

            @Override
            public Object apply(Object o) {
                return read((ArcToRelative) o);
            }
        }, new Action2() {
            public void write(ArcToRelative segment, PropertyValue value) {
                setLargeArcFlag(segment, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                write((ArcToRelative) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("sweepFlag", 3, new Func1() {
            public PropertyValue read(ArcToRelative segment) {
                return getSweepFlag(segment);
            }

            @Override
            public Object apply(Object o) {
                return read((ArcToRelative) o);
            }
        }, new Action2() {
            public void write(ArcToRelative segment, PropertyValue value) {
                setSweepFlag(segment, value);
            }

            @Override
            public void accept(Object o, Object o1) {
                write((ArcToRelative) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getX(ArcToRelative segment) {
        // The float is boxed so it can be wrapped as a PropertyValue, and every float getter here
        // follows the same path.
        return wrap(ValueConverter.box(segment.getX()));
    }

    private void setX(ArcToRelative segment, PropertyValue value) {
        // Conversion runs from the inside out: unwrap the script value, coerce it with
        // Convert.changeType to the float type, unbox it as a Float and take floatValue. For
        // example, an integer 5 is handed to changeType with the float type as target, and the
        // float that comes back is what setX stores. Nothing here catches a failure in that chain,
        // so it reaches the caller.
        segment.setX(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Float.TYPE)), Float.TYPE).floatValue());
    }

    private PropertyValue getY(ArcToRelative segment) {
        return wrap(ValueConverter.box(segment.getY()));
    }

    private void setY(ArcToRelative segment, PropertyValue value) {
        segment.setY(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Float.TYPE)), Float.TYPE).floatValue());
    }

    private PropertyValue getR1(ArcToRelative segment) {
        return wrap(ValueConverter.box(segment.getRadiusX()));
    }

    private void setR1(ArcToRelative segment, PropertyValue value) {
        // This setter writes the radius along x, a mapping hidden behind the script-side name r1.
        segment.setRadiusX(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Float.TYPE)), Float.TYPE).floatValue());
    }

    private PropertyValue getR2(ArcToRelative segment) {
        return wrap(ValueConverter.box(segment.getRadiusY()));
    }

    private void setR2(ArcToRelative segment, PropertyValue value) {
        segment.setRadiusY(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Float.TYPE)), Float.TYPE).floatValue());
    }

    private PropertyValue getAngle(ArcToRelative segment) {
        return wrap(ValueConverter.box(segment.getAngle()));
    }

    private void setAngle(ArcToRelative segment, PropertyValue value) {
        segment.setAngle(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Float.TYPE)), Float.TYPE).floatValue());
    }

    private PropertyValue getLargeArcFlag(ArcToRelative segment) {
        // The boolean from isLargeArcFlag is boxed and wrapped the same way as the float values.
        return wrap(ValueConverter.box(segment.isLargeArcFlag()));
    }

    private void setLargeArcFlag(ArcToRelative segment, PropertyValue value) {
        // This is the same conversion chain as the float setters, but it targets Boolean.TYPE and
        // ends in booleanValue.
        segment.setLargeArcFlag(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getSweepFlag(ArcToRelative segment) {
        return wrap(ValueConverter.box(segment.isSweepFlag()));
    }

    private void setSweepFlag(ArcToRelative segment, PropertyValue value) {
        segment.setSweepFlag(ValueConverter.unbox(Convert.changeType(value.unwrap(), ValueConverter.toType(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }
}
