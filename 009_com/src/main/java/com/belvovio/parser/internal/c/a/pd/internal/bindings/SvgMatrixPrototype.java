/*
 * Exposes an SVG matrix to scripts as six read-write numeric properties, a to f, and seven
 * methods: multiply, translate, scale, scaleNonUniform, rotate, skewX and skewY. defineMembers
 * registers each member with the MemberBinder through a small anonymous adapter, and each adapter
 * casts the untyped target to SvgMatrix before calling a private helper. Getters box the matrix's
 * float into a PropertyValue. Setters and methods first convert script values to float and then
 * call the matching SvgMatrix operation. Each method result is cast to EventDispatcher and wrapped
 * for the current script context, so scripts receive a wrapped object rather than the raw matrix.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Script binding that exposes the properties a-f and the transform methods of an SVG matrix.
 */
public class SvgMatrixPrototype extends ElementBinding<SvgMatrix> {
    /**
     * The document is handed to ElementBinding unchanged; this class keeps no state of its own.
     */
    public SvgMatrixPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        // A constant, so every instance of this binding reports the same type name whichever
        // document it was built for.
        return "SVGMatrix";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        // Each property pairs a Func1 getter with an Action2 setter. The binder calls the untyped
        // invoke, which casts the target to SvgMatrix, so a target of another type throws
        // ClassCastException here. The flag 3 is passed the same way for all six properties.
        binder.addAccessorProperty("a", 3, new Func1() {
            public PropertyValue get(SvgMatrix target) {
                return getA(target);
            }

            // Bridges the binder's Object signature to the typed get above; the cast is the only
            // check on the target's type.
            @Override
            public Object invoke(Object target) {
                return get((SvgMatrix) target);
            }
        }, new Action2() {
            public void set(SvgMatrix target, PropertyValue value) {
                setA(target, value);
            }

            // Casts the incoming value to PropertyValue as well as the target, so the binder must
            // supply a PropertyValue or this throws ClassCastException.
            @Override
            public void invoke(Object target, Object value) {
                set((SvgMatrix) target, (PropertyValue) value);
            }
        });

        // b through f repeat the a pattern exactly and differ only in which helper pair they call.
        binder.addAccessorProperty("b", 3, new Func1() {
            public PropertyValue get(SvgMatrix target) {
                return getB(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((SvgMatrix) target);
            }
        }, new Action2() {
            public void set(SvgMatrix target, PropertyValue value) {
                setB(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SvgMatrix) target, (PropertyValue) value);
            }
        });

        binder.addAccessorProperty("c", 3, new Func1() {
            public PropertyValue get(SvgMatrix target) {
                return getC(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((SvgMatrix) target);
            }
        }, new Action2() {
            public void set(SvgMatrix target, PropertyValue value) {
                setC(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SvgMatrix) target, (PropertyValue) value);
            }
        });

        binder.addAccessorProperty("d", 3, new Func1() {
            public PropertyValue get(SvgMatrix target) {
                return getD(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((SvgMatrix) target);
            }
        }, new Action2() {
            public void set(SvgMatrix target, PropertyValue value) {
                setD(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SvgMatrix) target, (PropertyValue) value);
            }
        });

        binder.addAccessorProperty("e", 3, new Func1() {
            public PropertyValue get(SvgMatrix target) {
                return getE(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((SvgMatrix) target);
            }
        }, new Action2() {
            public void set(SvgMatrix target, PropertyValue value) {
                setE(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SvgMatrix) target, (PropertyValue) value);
            }
        });

        // f is the last of the six properties; everything registered after it is a method, not an
        // accessor.
        binder.addAccessorProperty("f", 3, new Func1() {
            public PropertyValue get(SvgMatrix target) {
                return getF(target);
            }

            @Override
            public Object invoke(Object target) {
                return get((SvgMatrix) target);
            }
        }, new Action2() {
            public void set(SvgMatrix target, PropertyValue value) {
                setF(target, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SvgMatrix) target, (PropertyValue) value);
            }
        });

        // Methods use Func2: the binder passes the arguments as one Object, which is cast to
        // PropertyValue[] before the typed call, so any other argument container throws
        // ClassCastException.
        binder.addMethod("multiply", new Func2() {
            public PropertyValue call(SvgMatrix target, PropertyValue[] args) {
                return multiply(target, args);
            }

            // Same bridging as the property adapters: target to SvgMatrix, args to
            // PropertyValue[].
            @Override
            public Object invoke(Object target, Object args) {
                return call((SvgMatrix) target, (PropertyValue[]) args);
            }
        });

        // translate and scaleNonUniform each read two arguments; scale, rotate, skewX and skewY
        // read one; multiply reads one matrix.
        binder.addMethod("translate", new Func2() {
            public PropertyValue call(SvgMatrix target, PropertyValue[] args) {
                return translate(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((SvgMatrix) target, (PropertyValue[]) args);
            }
        });

        binder.addMethod("scale", new Func2() {
            public PropertyValue call(SvgMatrix target, PropertyValue[] args) {
                return scale(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((SvgMatrix) target, (PropertyValue[]) args);
            }
        });

        binder.addMethod("scaleNonUniform", new Func2() {
            public PropertyValue call(SvgMatrix target, PropertyValue[] args) {
                return scaleNonUniform(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((SvgMatrix) target, (PropertyValue[]) args);
            }
        });

        binder.addMethod("rotate", new Func2() {
            public PropertyValue call(SvgMatrix target, PropertyValue[] args) {
                return rotate(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((SvgMatrix) target, (PropertyValue[]) args);
            }
        });

        binder.addMethod("skewX", new Func2() {
            public PropertyValue call(SvgMatrix target, PropertyValue[] args) {
                return skewX(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((SvgMatrix) target, (PropertyValue[]) args);
            }
        });

        binder.addMethod("skewY", new Func2() {
            public PropertyValue call(SvgMatrix target, PropertyValue[] args) {
                return skewY(target, args);
            }

            @Override
            public Object invoke(Object target, Object args) {
                return call((SvgMatrix) target, (PropertyValue[]) args);
            }
        });
    }

    /**
     * Reads the primitive float, boxes it through ValueConverter and lets the inherited toValue
     * build the script value.
     */
    private PropertyValue getA(SvgMatrix target) {
        return toValue(ValueConverter.box(target.getA()));
    }

    /**
     * Converts value.getValue() to the float type with Convert.changeType, then unboxes it to a
     * primitive. For example, a script number 2 becomes the float 2.0f before setA receives it. A
     * value the conversion rejects fails inside this call, and the matrix is left unchanged.
     */
    private void setA(SvgMatrix target, PropertyValue value) {
        target.setA(ValueConverter.unbox(Convert.changeType(value.getValue(),
                ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getB(SvgMatrix target) {
        return toValue(ValueConverter.box(target.getB()));
    }

    /**
     * Setters read getValue() while the methods below read getRaw(); the two conversion paths
     * start from different accessors of PropertyValue.
     */
    private void setB(SvgMatrix target, PropertyValue value) {
        target.setB(ValueConverter.unbox(Convert.changeType(value.getValue(),
                ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getC(SvgMatrix target) {
        return toValue(ValueConverter.box(target.getC()));
    }

    private void setC(SvgMatrix target, PropertyValue value) {
        target.setC(ValueConverter.unbox(Convert.changeType(value.getValue(),
                ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getD(SvgMatrix target) {
        return toValue(ValueConverter.box(target.getD()));
    }

    private void setD(SvgMatrix target, PropertyValue value) {
        target.setD(ValueConverter.unbox(Convert.changeType(value.getValue(),
                ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getE(SvgMatrix target) {
        return toValue(ValueConverter.box(target.getE()));
    }

    private void setE(SvgMatrix target, PropertyValue value) {
        target.setE(ValueConverter.unbox(Convert.changeType(value.getValue(),
                ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    private PropertyValue getF(SvgMatrix target) {
        return toValue(ValueConverter.box(target.getF()));
    }

    private void setF(SvgMatrix target, PropertyValue value) {
        target.setF(ValueConverter.unbox(Convert.changeType(value.getValue(),
                ValueConverter.typeOf(float.class)), float.class).floatValue());
    }

    /**
     * The first argument's raw object is cast directly to SvgMatrix with no conversion. A
     * non-matrix argument throws ClassCastException, and an empty args array throws
     * ArrayIndexOutOfBoundsException.
     */
    private PropertyValue multiply(SvgMatrix target, PropertyValue[] args) {
        EventDispatcher matrix = ValueConverter.castTo(target.multiply((SvgMatrix) args[0].getRaw()),
                EventDispatcher.class);
        // A result that castTo turns into null reaches the script as null. Otherwise it is wrapped
        // with this binding's context, and the wrapper's PropertyValue is what the script sees.
        return matrix != null ? ElementWrapper.wrap(matrix, getContext()).getPropertyValue() : null;
    }

    /**
     * Both arguments go through the same float conversion, in order: args[0] becomes the first
     * float and args[1] the second. At least two arguments are required.
     */
    private PropertyValue translate(SvgMatrix target, PropertyValue[] args) {
        EventDispatcher matrix = ValueConverter.castTo(target.translate(
                ValueConverter.unbox(Convert.changeType(args[0].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue(),
                ValueConverter.unbox(Convert.changeType(args[1].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue()),
                EventDispatcher.class);
        return matrix != null ? ElementWrapper.wrap(matrix, getContext()).getPropertyValue() : null;
    }

    /**
     * A single factor converted to float; scaling by different amounts per axis goes through
     * scaleNonUniform instead.
     */
    private PropertyValue scale(SvgMatrix target, PropertyValue[] args) {
        EventDispatcher matrix = ValueConverter.castTo(target.scale(
                ValueConverter.unbox(Convert.changeType(args[0].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue()),
                EventDispatcher.class);
        return matrix != null ? ElementWrapper.wrap(matrix, getContext()).getPropertyValue() : null;
    }

    /**
     * Two factors, converted in argument order: args[0] is the first float passed and args[1] the
     * second.
     */
    private PropertyValue scaleNonUniform(SvgMatrix target, PropertyValue[] args) {
        EventDispatcher matrix = ValueConverter.castTo(target.scaleNonUniform(
                ValueConverter.unbox(Convert.changeType(args[0].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue(),
                ValueConverter.unbox(Convert.changeType(args[1].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue()),
                EventDispatcher.class);
        return matrix != null ? ElementWrapper.wrap(matrix, getContext()).getPropertyValue() : null;
    }

    /**
     * The angle is converted to float and passed through as-is; this helper performs no unit
     * conversion before calling rotate.
     */
    private PropertyValue rotate(SvgMatrix target, PropertyValue[] args) {
        EventDispatcher matrix = ValueConverter.castTo(target.rotate(
                ValueConverter.unbox(Convert.changeType(args[0].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue()),
                EventDispatcher.class);
        return matrix != null ? ElementWrapper.wrap(matrix, getContext()).getPropertyValue() : null;
    }

    /**
     * One argument is converted to float and passed to skewX; extra arguments are ignored.
     */
    private PropertyValue skewX(SvgMatrix target, PropertyValue[] args) {
        EventDispatcher matrix = ValueConverter.castTo(target.skewX(
                ValueConverter.unbox(Convert.changeType(args[0].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue()),
                EventDispatcher.class);
        return matrix != null ? ElementWrapper.wrap(matrix, getContext()).getPropertyValue() : null;
    }

    /**
     * Mirrors skewX but calls skewY. Like every method here, it needs args[0] present, and a null
     * cast result yields null.
     */
    private PropertyValue skewY(SvgMatrix target, PropertyValue[] args) {
        EventDispatcher matrix = ValueConverter.castTo(target.skewY(
                ValueConverter.unbox(Convert.changeType(args[0].getRaw(),
                        ValueConverter.typeOf(float.class)), float.class).floatValue()),
                EventDispatcher.class);
        // The same null check and context wrapping as the other methods, so each transform returns
        // a script object built the same way.
        return matrix != null ? ElementWrapper.wrap(matrix, getContext()).getPropertyValue() : null;
    }
}
