/*
 * Exposes SvgTransform objects to scripts under the type name SVGTransform by registering seven
 * integer constants, three getter properties and six setter methods on a MemberBinder. Each member
 * is an anonymous delegate whose untyped entry point casts the target, and for methods the
 * argument array, to the typed form and forwards to a private helper below. Getter helpers box the
 * transform's value and wrap it with propertyOf. Setter helpers read positional arguments, coerce
 * numbers to float, and call the matching SvgTransform mutator.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.shaded.lib.pd.internal.runtime.TypeOps;
import com.belvovio.parser.internal.shaded.lib.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.wrappers.DomWrapper;

/**
 * The type argument fixes SvgTransform as the target every delegate below casts to, so a delegate
 * handed any other object fails with ClassCastException.
 */
public class SvgTransformBinding extends ElementBinding<SvgTransform> {
    /**
     * The document goes to ElementBinding, which also supplies the getContext() that
     * getOwnerElement uses when wrapping results.
     */
    public SvgTransformBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsTypeName() {
        return "SVGTransform";
    }

    @Override
    protected void registerMembers(MemberBinder memberBinder) {
        // The seven constants take the consecutive values 0 through 6, all built with the same
        // second argument 8, so if getType() returns 4, the value read through the type property
        // equals SVG_TRANSFORM_ROTATE.
        memberBinder.addConstant("SVG_TRANSFORM_UNKNOWN", constantOf(TypeOps.typedValue((int) 0, 8)));
        memberBinder.addConstant("SVG_TRANSFORM_MATRIX", constantOf(TypeOps.typedValue((int) 1, 8)));
        memberBinder.addConstant("SVG_TRANSFORM_TRANSLATE", constantOf(TypeOps.typedValue((int) 2, 8)));
        memberBinder.addConstant("SVG_TRANSFORM_SCALE", constantOf(TypeOps.typedValue((int) 3, 8)));
        memberBinder.addConstant("SVG_TRANSFORM_ROTATE", constantOf(TypeOps.typedValue((int) 4, 8)));
        memberBinder.addConstant("SVG_TRANSFORM_SKEWX", constantOf(TypeOps.typedValue((int) 5, 8)));
        memberBinder.addConstant("SVG_TRANSFORM_SKEWY", constantOf(TypeOps.typedValue((int) 6, 8)));
        // The typed convert does the work, and call is the untyped Func1 override, whose cast
        // throws ClassCastException when the target is not an SvgTransform.
        memberBinder.addIndexedProperty("type", 1, new Func1() {
            public PropertyValue convert(SvgTransform svgTransform) {
                return SvgTransformBinding.this.getTransformType(svgTransform);
            }

            @Override
            public Object call(Object target) {
                return convert((SvgTransform) target);
            }
        }, null);
        // The matrix property is read through getOwnerElement, so its value is the transform's
        // matrix wrapped for scripts when asType gives an EventDispatcher, and null otherwise.
        memberBinder.addIndexedProperty("matrix", 1, new Func1() {
            public PropertyValue convert(SvgTransform svgTransform) {
                return SvgTransformBinding.this.getOwnerElement(svgTransform);
            }

            @Override
            public Object call(Object target) {
                return convert((SvgTransform) target);
            }
        }, null);
        memberBinder.addIndexedProperty("angle", 1, new Func1() {
            public PropertyValue convert(SvgTransform svgTransform) {
                return SvgTransformBinding.this.getAngle(svgTransform);
            }

            @Override
            public Object call(Object target) {
                return convert((SvgTransform) target);
            }
        }, null);
        // Setter methods are registered as Action2 delegates whose invoke and accept are void, so
        // nothing is handed back to the calling script, and accept casts the arguments object to
        // PropertyValue[] before forwarding.
        memberBinder.addMethod("setMatrix", new Action2() {
            public void invoke(SvgTransform svgTransform, PropertyValue[] args) {
                SvgTransformBinding.this.setMatrixValue(svgTransform, args);
            }

            @Override
            public void accept(Object target, Object arguments) {
                invoke((SvgTransform) target, (PropertyValue[]) arguments);
            }
        });
        memberBinder.addMethod("setTranslate", new Action2() {
            public void invoke(SvgTransform svgTransform, PropertyValue[] args) {
                SvgTransformBinding.this.setTranslateValue(svgTransform, args);
            }

            @Override
            public void accept(Object target, Object arguments) {
                invoke((SvgTransform) target, (PropertyValue[]) arguments);
            }
        });
        memberBinder.addMethod("setScale", new Action2() {
            public void invoke(SvgTransform svgTransform, PropertyValue[] args) {
                SvgTransformBinding.this.setScaleValue(svgTransform, args);
            }

            @Override
            public void accept(Object target, Object arguments) {
                invoke((SvgTransform) target, (PropertyValue[]) arguments);
            }
        });
        memberBinder.addMethod("setRotate", new Action2() {
            public void invoke(SvgTransform svgTransform, PropertyValue[] args) {
                SvgTransformBinding.this.setRotateValue(svgTransform, args);
            }

            @Override
            public void accept(Object target, Object arguments) {
                invoke((SvgTransform) target, (PropertyValue[]) arguments);
            }
        });
        memberBinder.addMethod("setSkewX", new Action2() {
            public void invoke(SvgTransform svgTransform, PropertyValue[] args) {
                SvgTransformBinding.this.setSkewXValue(svgTransform, args);
            }

            @Override
            public void accept(Object target, Object arguments) {
                invoke((SvgTransform) target, (PropertyValue[]) arguments);
            }
        });
        memberBinder.addMethod("setSkewY", new Action2() {
            public void invoke(SvgTransform svgTransform, PropertyValue[] args) {
                SvgTransformBinding.this.setSkewYValue(svgTransform, args);
            }

            @Override
            public void accept(Object target, Object arguments) {
                invoke((SvgTransform) target, (PropertyValue[]) arguments);
            }
        });
    }

    private PropertyValue getTransformType(SvgTransform svgTransform) {
        // getType() is boxed before propertyOf, so the script receives the number itself, which it
        // can compare with the SVG_TRANSFORM_* constants.
        return propertyOf(TypeOps.box(svgTransform.getType()));
    }

    private PropertyValue getOwnerElement(SvgTransform svgTransform) {
        // When asType gives null, the property is null instead of a wrapper; otherwise DomWrapper
        // wraps the object with this binding's context and converts it to a PropertyValue.
        EventDispatcher eventDispatcher = TypeOps.asType(svgTransform.getMatrix(), EventDispatcher.class);
        return eventDispatcher != null ? DomWrapper.wrap(eventDispatcher, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getAngle(SvgTransform svgTransform) {
        // Same boxing as getTransformType, applied to getAngle().
        return propertyOf(TypeOps.box(svgTransform.getAngle()));
    }

    private void setMatrixValue(SvgTransform svgTransform, PropertyValue[] args) {
        // The first argument is cast straight to SvgMatrix with no Convert step, so a script value
        // of another class throws ClassCastException, a null value reaches setMatrix as null, and
        // an empty array throws ArrayIndexOutOfBoundsException.
        svgTransform.setMatrix((SvgMatrix) args[0].getValue());
    }

    private void setTranslateValue(SvgTransform svgTransform, PropertyValue[] args) {
        // Each argument is coerced to float by Convert.changeType, narrowed with TypeOps.cast and
        // unboxed with floatValue, so a script call setTranslate(10, 20) becomes setTranslate(10f,
        // 20f), and a call with fewer than two arguments throws ArrayIndexOutOfBoundsException.
        svgTransform.setTranslate(TypeOps.cast(Convert.changeType(args[0].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue(), TypeOps.cast(Convert.changeType(args[1].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private void setScaleValue(SvgTransform svgTransform, PropertyValue[] args) {
        // Uses the same float conversion as setTranslateValue, passing args[0] and args[1] in that
        // order, so a call with (2, 0.5) becomes setScale(2f, 0.5f).
        svgTransform.setScale(TypeOps.cast(Convert.changeType(args[0].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue(), TypeOps.cast(Convert.changeType(args[1].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private void setRotateValue(SvgTransform svgTransform, PropertyValue[] args) {
        // Three arguments are converted left to right and passed in order, so a call with a single
        // argument throws ArrayIndexOutOfBoundsException when args[1] is read, after args[0] has
        // already been converted.
        svgTransform.setRotate(TypeOps.cast(Convert.changeType(args[0].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue(), TypeOps.cast(Convert.changeType(args[1].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue(), TypeOps.cast(Convert.changeType(args[2].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private void setSkewXValue(SvgTransform svgTransform, PropertyValue[] args) {
        // Only args[0] is read, so any further arguments are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        svgTransform.setSkewX(TypeOps.cast(Convert.changeType(args[0].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }

    private void setSkewYValue(SvgTransform svgTransform, PropertyValue[] args) {
        // Works the same way as setSkewXValue, but the single converted float goes to setSkewY.
        svgTransform.setSkewY(TypeOps.cast(Convert.changeType(args[0].getValue(), TypeOps.typeOf(Float.TYPE)), Float.TYPE).floatValue());
    }
}
