/*
 * Exposes the path-segment factory methods of an SVG path element to a member binder, under the
 * interface name SVGPathElement with SVGGeometryElement as its base. registerMethods installs
 * nineteen named callbacks. When one is invoked, its anonymous adapter casts the untyped element
 * and argument array and hands them to one private invoke method. That method reads the entries it
 * needs from the argument array, converts them to float or boolean, calls the matching SvgPath
 * method, and wraps the returned object as a PropertyValue using the context from getContext. The
 * class declares no fields of its own; the document given to the constructor goes only to the
 * superclass.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgPath;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.shaded.engine.pd.internal.conversion.ValueConverter;

/**
 * Fixes the generic parameter to SvgPath, so every apply and invoke method below receives an
 * SvgPath; an element of another type reaching an adapter's invoke fails at its cast with
 * ClassCastException.
 */
public class SvgPathElementBinding extends ElementBinding<SvgPath> {

    /**
     * Hands the document straight to ElementBinding; nothing is stored here.
     */
    public SvgPathElementBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * A fixed constant, independent of the document and of any element, used as this binding's own
     * interface name.
     */
    @Override
    public String getElementName() {
        return "SVGPathElement";
    }

    /**
     * Fixed parent interface name; none of the members registered below belong to it, only the
     * path-segment factory methods.
     */
    @Override
    public String getBaseInterfaceName() {
        return "SVGGeometryElement";
    }

    // Each entry's untyped invoke casts its arguments and forwards to the typed apply.
    @Override
    protected void registerMethods(MemberBinder binder) {
        // First of nineteen registrations that share one shape and differ only in the exposed name
        // and the private method called, so a new segment kind is added by copying one block and
        // writing its invoke method.
        binder.addMethod("createSVGPathSegClosePath", new Func2() {
            // Forwards the whole argument array unchanged; the private method alone decides which
            // indices are read, and for close-path that is none.
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeClosePath(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        // In each pair, the Abs name calls the SvgPath method without a Rel suffix and the Rel
        // name calls the Rel variant. Values pass through unchanged, so absolute versus relative
        // meaning rests only on which SvgPath method runs.
        binder.addMethod("createSVGPathSegMovetoAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeMovetoAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegMovetoRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeMovetoRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegLinetoAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeLinetoAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegLinetoRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeLinetoRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        // Cubic entries read six arguments, indices zero through five.
        binder.addMethod("createSVGPathSegCurvetoCubicAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoCubicAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegCurvetoCubicRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoCubicRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegCurvetoQuadraticAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoQuadraticAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegCurvetoQuadraticRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoQuadraticRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        // Arc entries read seven arguments, five converted as float and the last two as boolean.
        binder.addMethod("createSVGPathSegArcAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeArcAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegArcRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeArcRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        // Horizontal and vertical entries read just one argument, index zero.
        binder.addMethod("createSVGPathSegLinetoHorizontalAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeLinetoHorizontalAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegLinetoHorizontalRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeLinetoHorizontalRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegLinetoVerticalAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeLinetoVerticalAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegLinetoVerticalRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeLinetoVerticalRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        // Smooth cubic entries read four arguments; smooth quadratic entries further down read
        // two.
        binder.addMethod("createSVGPathSegCurvetoCubicSmoothAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoCubicSmoothAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegCurvetoCubicSmoothRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoCubicSmoothRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegCurvetoQuadraticSmoothAbs", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoQuadraticSmoothAbs(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
        binder.addMethod("createSVGPathSegCurvetoQuadraticSmoothRel", new Func2() {
            public PropertyValue apply(SvgPath element, PropertyValue[] args) {
                return invokeCurvetoQuadraticSmoothRel(element, args);
            }

            @Override
            public Object invoke(Object element, Object args) {
                return apply((SvgPath) element, (PropertyValue[]) args);
            }
        });
    }

    /**
     * Reads no arguments, so any array, even an empty one, is accepted. The result of
     * createClosePath goes through tryCast against EventDispatcher, and a null from that cast
     * makes this method return null instead of a wrapped value.
     */
    private PropertyValue invokeClosePath(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.createClosePath(), EventDispatcher.class);
        // The ternary keeps ElementWrapper.wrap from ever receiving null; a non-null result is
        // wrapped with the context from getContext and then turned into a PropertyValue.
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * args must hold at least two non-null entries, since args[0] and args[1] are dereferenced
     * directly. A shorter array ends with ArrayIndexOutOfBoundsException before moveTo runs, and
     * entries past index one are ignored.
     */
    private PropertyValue invokeMovetoAbs(SvgPath element, PropertyValue[] args) {
        // Each argument takes three steps: getValue extracts the raw value, Convert.changeType is
        // called with the float type from typeOf, and castTo followed by floatValue yields the
        // primitive. Java evaluates the arguments left to right, so a failure on args[0] stops
        // before args[1] is read. Assuming both convert, values 10 and 20 arrive as moveTo(10.0f,
        // 20.0f).
        EventDispatcher ret = ValueConverter.tryCast(element.moveTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        // Same null-guarded wrapping as close-path: whatever moveTo returns is exposed only when
        // tryCast yields a non-null EventDispatcher.
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Converts exactly like the absolute form and differs only in calling moveToRel, so argument
     * handling in the two must be kept in step.
     */
    private PropertyValue invokeMovetoRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.moveToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Two float arguments, indices zero and one, passed in that order to lineTo; extra entries are
     * ignored.
     */
    private PropertyValue invokeLinetoAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.lineTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Mirror of the absolute line case, calling lineToRel with the same two converted values.
     */
    private PropertyValue invokeLinetoRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.lineToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Six floats, indices zero to five, are passed positionally to curveTo without reordering or
     * grouping, so the script's argument order must match curveTo's parameter order exactly. An
     * array of five entries throws when args[5] is read, after the first five conversions have
     * run.
     */
    private PropertyValue invokeCurvetoCubicAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.curveTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Same six-argument conversion as the absolute cubic case, sent to curveToRel.
     */
    private PropertyValue invokeCurvetoCubicRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.curveToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Four floats, indices zero to three, passed in order to quadTo; a three-entry array fails on
     * args[3].
     */
    private PropertyValue invokeCurvetoQuadraticAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.quadTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Same four-argument conversion as the absolute quadratic case, sent to quadToRel.
     */
    private PropertyValue invokeCurvetoQuadraticRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.quadToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Indices zero to four use the float type with floatValue, while indices five and six use the
     * boolean type with booleanValue, so the two groups may not be swapped or merged. Seven
     * entries are required: a six-entry array throws on args[6] after six conversions and before
     * arcTo runs.
     */
    private PropertyValue invokeArcAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.arcTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue(),
            ValueConverter.castTo(Convert.changeType(args[6].getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Identical conversion to the absolute arc, seven entries with booleans at five and six, sent
     * to arcToRel.
     */
    private PropertyValue invokeArcRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.arcToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue(),
            ValueConverter.castTo(Convert.changeType(args[6].getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Only index zero is read. A call with values 5 and 9 passes just 5.0f to horizontalLineTo,
     * assuming 5 converts, and the 9 is never touched.
     */
    private PropertyValue invokeLinetoHorizontalAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.horizontalLineTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Single-float relative form; index zero goes to horizontalLineToRel and nothing else is read.
     */
    private PropertyValue invokeLinetoHorizontalRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.horizontalLineToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Same single-argument shape as the horizontal case, with the value going to verticalLineTo.
     */
    private PropertyValue invokeLinetoVerticalAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.verticalLineTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Index zero alone goes to verticalLineToRel; an empty array throws before the call.
     */
    private PropertyValue invokeLinetoVerticalRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.verticalLineToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Four floats, indices zero to three, passed in order to smoothCurveTo; this reads two fewer
     * arguments than the full cubic case.
     */
    private PropertyValue invokeCurvetoCubicSmoothAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.smoothCurveTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Same four-argument conversion as the absolute smooth cubic case, sent to smoothCurveToRel.
     */
    private PropertyValue invokeCurvetoCubicSmoothRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.smoothCurveToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Two floats, indices zero and one, passed to smoothQuadTo; this reads two fewer than the full
     * quadratic case.
     */
    private PropertyValue invokeCurvetoQuadraticSmoothAbs(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.smoothQuadTo(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }

    /**
     * Relative counterpart calling smoothQuadToRel; like the others, it needs at least two
     * non-null entries.
     */
    private PropertyValue invokeCurvetoQuadraticSmoothRel(SvgPath element, PropertyValue[] args) {
        EventDispatcher ret = ValueConverter.tryCast(element.smoothQuadToRel(
            ValueConverter.castTo(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue(),
            ValueConverter.castTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(Float.TYPE)), Float.TYPE).floatValue()
        ), EventDispatcher.class);
        // A null from tryCast yields null here as in every other invoke method, so callers of the
        // binder must handle a null PropertyValue from any of the nineteen entries.
        return ret != null ? ElementWrapper.wrap(ret, getContext()).toPropertyValue() : null;
    }
}
