/*
 * Exposes a canvas element to scripts as the HTMLCanvasElement interface, declared to extend
 * HTMLElement, with width and height properties and toDataURL and getContext methods.
 * registerMembers registers each member with small adapters whose apply and accept overrides cast
 * the untyped target, value or argument array and forward to the private methods at the end. Width
 * and height travel as long values in both directions. toDataURL fills in defaults for missing
 * arguments, and getContext wraps the returned context for the script side.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.CanvasElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class HtmlCanvasBinding extends ElementBinding<CanvasElement> {
    public HtmlCanvasBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "HTMLCanvasElement";
    }

    @Override
    public String getBaseInterfaceName() {
        return "HTMLElement";
    }

    @Override
    protected void registerMembers(MemberBinder binder) {
        // Each adapter method calls through HtmlCanvasBinding.this because its own method of the
        // same signature would otherwise call itself. The casts in apply and accept throw
        // ClassCastException for a target that is not a CanvasElement.
        binder.addIndexedProperty("width", 3, new Func1() {
            public PropertyValue getWidth(CanvasElement canvas) {
                return HtmlCanvasBinding.this.getWidth(canvas);
            }

            @Override
            public Object apply(Object target) {
                return getWidth((CanvasElement) target);
            }
        }, new Action2() {
            public void setWidth(CanvasElement canvas, PropertyValue value) {
                HtmlCanvasBinding.this.setWidth(canvas, value);
            }

            @Override
            public void accept(Object target, Object value) {
                setWidth(((CanvasElement) target), (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("height", 3, new Func1() {
            public PropertyValue getHeight(CanvasElement canvas) {
                return HtmlCanvasBinding.this.getHeight(canvas);
            }

            @Override
            public Object apply(Object target) {
                return getHeight((CanvasElement) target);
            }
        }, new Action2() {
            public void setHeight(CanvasElement canvas, PropertyValue value) {
                HtmlCanvasBinding.this.setHeight(canvas, value);
            }

            @Override
            public void accept(Object target, Object value) {
                setHeight(((CanvasElement) target), ((PropertyValue) value));
            }
        });

        // Methods get a single Func2 instead of a getter and setter pair. Its second argument is
        // the call's argument list, cast to PropertyValue[].
        binder.addMethod("toDataURL", new Func2() {
            public PropertyValue toDataUrl(CanvasElement canvas, PropertyValue[] args) {
                return HtmlCanvasBinding.this.toDataUrl(canvas, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return toDataUrl((CanvasElement) target, (PropertyValue[]) args);
            }
        });

        binder.addMethod("getContext", new Func2() {
            public PropertyValue getContext(CanvasElement canvas, PropertyValue[] args) {
                return HtmlCanvasBinding.this.getContext(canvas, args);
            }

            @Override
            public Object apply(Object target, Object args) {
                return getContext((CanvasElement) target, (PropertyValue[]) args);
            }
        });
    }

    private PropertyValue getWidth(CanvasElement canvas) {
        // The element's width is boxed before wrapping, so wrapValue receives an object rather
        // than a primitive; getHeight does the same.
        return wrapValue(ValueConverter.box(canvas.getWidth()));
    }

    private void setWidth(CanvasElement canvas, PropertyValue value) {
        // The incoming value is unwrapped, converted to long with Convert.changeType, unboxed and
        // passed to the canvas. setHeight below uses the identical chain.
        canvas.setWidth(ValueConverter.unboxTo(Convert.changeType(value.unwrap(), ValueConverter.typeOf(long.class)), long.class)
                .longValue());
    }

    private PropertyValue getHeight(CanvasElement canvas) {
        return wrapValue(ValueConverter.box(canvas.getHeight()));
    }

    private void setHeight(CanvasElement canvas, PropertyValue value) {
        canvas.setHeight(ValueConverter.unboxTo(Convert.changeType(value.unwrap(), ValueConverter.typeOf(long.class)), long.class)
                .longValue());
    }

    /**
     * Arguments beyond the second are ignored. For example, a call with only "image/jpeg" reaches
     * the canvas as ("image/jpeg", NaN), and a call with no arguments as ("image/png", NaN).
     */
    private PropertyValue toDataUrl(CanvasElement canvas, PropertyValue[] args) {
        // Both arguments are optional: a missing type is passed as "image/png" and a missing
        // quality as NaN. The first argument is cast rather than converted, so a
        // non-String value throws ClassCastException. The second is converted to double.
        return wrapValue(canvas.toDataUrl(args.length > 0 ? ((String) args[0].getValue()) : "image/png",
                args.length > 1 ? ValueConverter.unboxTo(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)), double.class)
                        .doubleValue() : Double.NaN));
    }

    /**
     * At least one argument is required: args[0] is read without a length check, so an empty list
     * throws ArrayIndexOutOfBoundsException. The first argument is cast to String as the context
     * name. The optional second is cast to Object[], or passed as null when absent. The canvas's
     * result goes through tryCast to EventDispatcher before wrapping.
     */
    private PropertyValue getContext(CanvasElement canvas, PropertyValue[] args) {
        EventDispatcher dispatcher = ValueConverter.tryCast(canvas.getContext(((String) args[0].getValue()),
                args.length > 1 ? ValueConverter.castTo(args[1].getValue(), Object[].class) : null),
                EventDispatcher.class);

        // The context object is exposed to scripts through a wrapper; no context yields null.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getScriptContext()).toValue() : null;
    }
}
