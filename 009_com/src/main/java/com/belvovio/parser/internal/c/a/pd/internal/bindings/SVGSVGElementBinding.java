/*
 * Exposes an SvgRootElement to script code by registering named properties and methods on a
 * MemberBinder, each backed by a private method of this class. defineMembers builds, for each
 * name, an anonymous Func1, Action2 or Func2 adapter whose untyped entry point casts its arguments
 * and forwards to a typed apply or accept, which calls the matching private method. Those methods
 * read or change the element, then turn the Java result into a PropertyValue in one of two ways:
 * boxed primitives go through wrapResult, and objects go through ElementWrapper with the binding's
 * context. Of the nine properties only currentScale and zoomAndPan get setters; the rest are
 * registered read-only.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.SvgRootElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Script binding that exposes the properties and methods of the SVGSVGElement interface.
 */
public class SVGSVGElementBinding extends ElementBinding<SvgRootElement> {
    /**
     * Holds no fields of its own and only hands the document to the superclass, so any context
     * reached later through getContext() comes from there.
     */
    public SVGSVGElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    /**
     * Returns a fixed literal, so every instance reports the same interface name whichever
     * document it was built with.
     */
    @Override
    public String getInterfaceName() {
        return "SVGSVGElement";
    }

    /**
     * Also a fixed literal, independent of the element or document.
     */
    @Override
    public String getParentInterfaceName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void defineMembers(MemberBinder elementMemberBinder) {
        // Read-only property: the third argument is the getter adapter and the setter slot is
        // null.
        elementMemberBinder.addIndexedProperty("x", 1, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getX(element);
            }

            // The binder calls this untyped entry point; the cast to SvgRootElement throws
            // ClassCastException if the binder ever passes an object of another type.
            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, null);
        elementMemberBinder.addIndexedProperty("y", 1, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getY(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, null);
        elementMemberBinder.addIndexedProperty("width", 1, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getWidth(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, null);
        elementMemberBinder.addIndexedProperty("height", 1, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getHeight(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, null);
        // Registered with 3 rather than 1 and, unlike the read-only entries above, given an
        // Action2 setter as the last argument.
        elementMemberBinder.addIndexedProperty("currentScale", 3, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getCurrentScale(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, new Action2() {
            public void accept(SvgRootElement element, PropertyValue value) {
                SVGSVGElementBinding.this.setCurrentScale(element, value);
            }

            // Setter adapters receive a single PropertyValue as the second object, whereas the
            // Action2 adapters used for void methods below receive a PropertyValue array, so the
            // cast here must match how the binder calls a property setter.
            @Override
            public void execute(Object o, Object o1) {
                accept((SvgRootElement) o, (PropertyValue) o1);
            }
        });
        elementMemberBinder.addIndexedProperty("currentTranslate", 1, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getCurrentTranslate(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, null);
        elementMemberBinder.addIndexedProperty("viewBox", 1, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getViewBox(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, null);
        elementMemberBinder.addIndexedProperty("preserveAspectRatio", 1, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getPreserveAspectRatio(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, null);
        // Same shape as currentScale: registered with 3 and given a setter, backed by the
        // element's integer property.
        elementMemberBinder.addIndexedProperty("zoomAndPan", 3, new Func1() {
            public PropertyValue apply(SvgRootElement element) {
                return SVGSVGElementBinding.this.getZoomAndPan(element);
            }

            @Override
            public Object invoke(Object o) {
                return apply((SvgRootElement) o);
            }
        }, new Action2() {
            public void accept(SvgRootElement element, PropertyValue value) {
                SVGSVGElementBinding.this.setZoomAndPan(element, value);
            }

            @Override
            public void execute(Object o, Object o1) {
                accept((SvgRootElement) o, (PropertyValue) o1);
            }
        });
        // Void methods use Action2 with a PropertyValue array of script arguments. This one and
        // unpauseAnimations ignore the array, so any argument count is accepted.
        elementMemberBinder.addVoidMethod("pauseAnimations", new Action2() {
            public void accept(SvgRootElement element, PropertyValue[] arguments) {
                SVGSVGElementBinding.this.pauseAnimations(element, arguments);
            }

            @Override
            public void execute(Object o, Object o1) {
                accept((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addVoidMethod("unpauseAnimations", new Action2() {
            public void accept(SvgRootElement element, PropertyValue[] arguments) {
                SVGSVGElementBinding.this.unpauseAnimations(element, arguments);
            }

            @Override
            public void execute(Object o, Object o1) {
                accept((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        // Methods that return a value use Func2 through addMethod; the adapter returns whatever
        // the private method yields, including null.
        elementMemberBinder.addMethod("animationsPaused", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.animationsPaused(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("getCurrentTime", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.getCurrentTime(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        // Unlike the other void methods, the target here reads arguments[0], so script calls with
        // no arguments fail inside setCurrentTime.
        elementMemberBinder.addVoidMethod("setCurrentTime", new Action2() {
            public void accept(SvgRootElement element, PropertyValue[] arguments) {
                SVGSVGElementBinding.this.setCurrentTime(element, arguments);
            }

            @Override
            public void execute(Object o, Object o1) {
                accept((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        // Each create method ignores its arguments and wraps whatever factory call the private
        // method makes on the element.
        elementMemberBinder.addMethod("createSVGNumber", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGNumber(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("createSVGLength", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGLength(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("createSVGAngle", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGAngle(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("createSVGPoint", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGPoint(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("createSVGMatrix", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGMatrix(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("createSVGRect", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGRect(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("createSVGTransform", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGTransform(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        // This method and the two after it read arguments[0] and cast its object value, so they
        // need at least one argument of the expected Java type.
        elementMemberBinder.addMethod("createSVGTransformFromMatrix", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createSVGTransformFromMatrix(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("getElementById", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.getElementById(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
        elementMemberBinder.addMethod("createEvent", new Func2() {
            public PropertyValue apply(SvgRootElement element, PropertyValue[] arguments) {
                return SVGSVGElementBinding.this.createEvent(element, arguments);
            }

            @Override
            public Object evaluate(Object o, Object o1) {
                return apply((SvgRootElement) o, (PropertyValue[]) o1);
            }
        });
    }

    /**
     * Shared object-property pattern: safeCast yields null when the element's value is null or not
     * an EventDispatcher, and in that case the getter returns Java null instead of a wrapped
     * value. Otherwise the object is wrapped with the binding's context and its PropertyValue is
     * returned.
     */
    private PropertyValue getX(SvgRootElement element) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.getX4(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getY(SvgRootElement element) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.getY4(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getWidth(SvgRootElement element) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.getWidth(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getHeight(SvgRootElement element) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.getHeight(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * Primitive results skip ElementWrapper: the float from getZoom is boxed and passed through
     * wrapResult.
     */
    private PropertyValue getCurrentScale(SvgRootElement element) {
        return wrapResult(ValueConverter.box(element.getZoom()));
    }

    /**
     * Takes the primitive form of the script value, converts it with Convert.changeType to float,
     * then unboxes it before storing it through setZoom. For example, a script value of 2 becomes
     * 2.0f. A null value throws NullPointerException at toPrimitive.
     */
    private void setCurrentScale(SvgRootElement element, PropertyValue value) {
        element.setZoom(ValueConverter.unbox(Convert.changeType(value.toPrimitive(), ValueConverter.toType(float.class)), float.class)
                .floatValue());
    }

    private PropertyValue getCurrentTranslate(SvgRootElement element) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.getCurrentTranslate(),
                EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getViewBox(SvgRootElement element) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.getViewBox(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    private PropertyValue getPreserveAspectRatio(SvgRootElement element) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.getPreserveAspectRatio(),
                EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * zoomAndPan reads the element's integer property, boxed and wrapped like currentScale.
     */
    private PropertyValue getZoomAndPan(SvgRootElement element) {
        return wrapResult(ValueConverter.box(element.getIntegerProperty()));
    }

    /**
     * Mirrors setCurrentScale but targets int, so the value goes through Convert.changeType to int
     * before setIntegerProperty. How fractional or non-numeric input is handled depends on
     * Convert.changeType.
     */
    private void setZoomAndPan(SvgRootElement element, PropertyValue value) {
        element.setIntegerProperty(
                ValueConverter.unbox(Convert.changeType(value.toPrimitive(), ValueConverter.toType(int.class)), int.class)
                        .intValue());
    }

    /**
     * pauseAnimations calls enableDisplay on the element; it returns nothing to script.
     */
    private void pauseAnimations(SvgRootElement element, PropertyValue[] arguments) {
        element.enableDisplay();
    }

    /**
     * unpauseAnimations calls disableDisplay.
     */
    private void unpauseAnimations(SvgRootElement element, PropertyValue[] arguments) {
        element.disableDisplay();
    }

    /**
     * Reports the element's isDisplayed flag as a boxed boolean.
     */
    private PropertyValue animationsPaused(SvgRootElement element, PropertyValue[] arguments) {
        return wrapResult(ValueConverter.box(element.isDisplayed()));
    }

    /**
     * getCurrentTime returns the element's opacity as a boxed float; the argument array is not
     * read.
     */
    private PropertyValue getCurrentTime(SvgRootElement element, PropertyValue[] arguments) {
        return wrapResult(ValueConverter.box(element.getOpacity()));
    }

    /**
     * Unlike the property setters, this uses toObject rather than toPrimitive on the first
     * argument before converting it to float and passing it to setOpacity. An empty arguments
     * array throws ArrayIndexOutOfBoundsException before the element is touched.
     */
    private void setCurrentTime(SvgRootElement element, PropertyValue[] arguments) {
        element.setOpacity(ValueConverter.unbox(Convert.changeType(arguments[0].toObject(), ValueConverter.toType(float.class)),
                float.class).floatValue());
    }

    /**
     * createSVGNumber returns the wrapped result of the element's createRect; a null or
     * non-EventDispatcher result becomes null.
     */
    private PropertyValue createSVGNumber(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.createRect(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * createSVGLength wraps the result of createMatrix.
     */
    private PropertyValue createSVGLength(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.createMatrix(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * createSVGAngle wraps the result of createNumberList.
     */
    private PropertyValue createSVGAngle(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.createNumberList(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * createSVGPoint wraps the result of createPoint.
     */
    private PropertyValue createSVGPoint(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.createPoint(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * createSVGMatrix wraps the result of createPreserveAspectRatio.
     */
    private PropertyValue createSVGMatrix(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.createPreserveAspectRatio(),
                EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * createSVGRect wraps the result of createTransformList.
     */
    private PropertyValue createSVGRect(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.createTransformList(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * createSVGTransform wraps the result of createTransform.
     */
    private PropertyValue createSVGTransform(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.createTransform(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * The first argument's object is cast straight to SvgMatrix: a null object passes the cast and
     * reaches cloneTransform as null, any other type throws ClassCastException, and an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    private PropertyValue createSVGTransformFromMatrix(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.cloneTransform((SvgMatrix) arguments[0].toObject()),
                EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * The first argument's object must be a String (or null) for the cast to succeed;
     * findElement's result is then wrapped, or null is returned when nothing castable comes back.
     */
    private PropertyValue getElementById(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.findElement((String) arguments[0].toObject()),
                EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }

    /**
     * createEvent uses the same String-cast lookup as getElementById but calls findEvent, and the
     * found object is returned only if it is an EventDispatcher.
     */
    private PropertyValue createEvent(SvgRootElement element, PropertyValue[] arguments) {
        EventDispatcher eventDispatcher = ValueConverter.safeCast(element.findEvent((String) arguments[0].toObject()),
                EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).getPropertyValue() : null;
    }
}
