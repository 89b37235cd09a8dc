/*
 * Exposes a CssValue to script as class CSSPrimitiveValue, reported as a subclass of CSSValue.
 * defineMembers registers one indexed property, primitiveType, plus seven methods: two setters
 * registered with addVoidMethod and five getters registered with addMethod. Each delegate casts
 * its untyped receiver to CssValue and its argument array to PropertyValue[], then forwards to a
 * private helper. Helpers coerce numeric arguments with Convert.changeType followed by
 * ValueConverter.unbox. Scalar results are boxed and passed to toPropertyValue, while counter,
 * rect and color results are wrapped with ElementWrapper when they cast to EventDispatcher.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/// <summary>
/// Represents a CSS primitive value binding.
/// </summary>
public class CssPrimitiveValueBinding extends ElementBinding<CssValue> {
    /**
     * Initializes a new instance of the CssPrimitiveValueBinding class.
     *
     * @param document The document.
     */
    public CssPrimitiveValueBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Gets the name of the class.
     */
    @Override
    public String getClassName() {
        return "CSSPrimitiveValue";
    }

    /**
     * Gets the name of the super class.
     */
    @Override
    public String getSuperClassName() {
        return "CSSValue";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        // primitiveType reports the value's unit type, read through getUnitType.
        binder.addIndexedProperty("primitiveType", 1, new Func1() {
            public PropertyValue apply(CssValue instance) {
                return getPrimitiveType(instance);
            }

            @Override
            public Object invoke(Object o) {
                return apply((CssValue) o);
            }
        }, null);
        // Script-facing method names differ from the helper names: setFloatValue maps to setFloat,
        // getFloatValue to getFloat, and likewise for the rest.
        binder.addVoidMethod("setFloatValue", new Action2() {
            public void accept(CssValue instance, PropertyValue[] args) {
                setFloat(instance, args);
            }

            @Override
            public void execute(Object o, Object o1) {
                accept((CssValue) o, (PropertyValue[]) o1);
            }
        });
        // The getFloat helper reads args[0], so calling getFloatValue from script with no
        // arguments throws ArrayIndexOutOfBoundsException.
        binder.addMethod("getFloatValue", new Func2() {
            public PropertyValue apply(CssValue instance, PropertyValue[] args) {
                return getFloat(instance, args);
            }

            @Override
            public Object invokeWith(Object o, Object o1) {
                return apply((CssValue) o, (PropertyValue[]) o1);
            }
        });
        binder.addVoidMethod("setStringValue", new Action2() {
            public void accept(CssValue instance, PropertyValue[] args) {
                setString(instance, args);
            }

            @Override
            public void execute(Object o, Object o1) {
                accept((CssValue) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("getStringValue", new Func2() {
            public PropertyValue apply(CssValue instance, PropertyValue[] args) {
                return getString(instance, args);
            }

            @Override
            public Object invokeWith(Object o, Object o1) {
                return apply((CssValue) o, (PropertyValue[]) o1);
            }
        });
        // The three object-returning getters registered from here on each resolve through a helper
        // that wraps the result only if it casts to EventDispatcher.
        binder.addMethod("getCounterValue", new Func2() {
            public PropertyValue apply(CssValue instance, PropertyValue[] args) {
                return getCounter(instance, args);
            }

            @Override
            public Object invokeWith(Object o, Object o1) {
                return apply((CssValue) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("getRectValue", new Func2() {
            public PropertyValue apply(CssValue instance, PropertyValue[] args) {
                return getRect(instance, args);
            }

            @Override
            public Object invokeWith(Object o, Object o1) {
                return apply((CssValue) o, (PropertyValue[]) o1);
            }
        });
        binder.addMethod("getRGBColorValue", new Func2() {
            public PropertyValue apply(CssValue instance, PropertyValue[] args) {
                return getRgbColor(instance, args);
            }

            @Override
            public Object invokeWith(Object o, Object o1) {
                return apply((CssValue) o, (PropertyValue[]) o1);
            }
        });
    }

    /// <summary>
    /// primitiveType
    /// </summary>
    private PropertyValue getPrimitiveType(CssValue instance) {
        // The unit type is passed through ValueConverter.box before toPropertyValue.
        return toPropertyValue(ValueConverter.box(instance.getUnitType()));
    }

    /// <summary>
    /// setFloatValue(int, float)
    /// </summary>
    private void setFloat(CssValue instance, PropertyValue[] args) {
        // The two arguments are coerced independently, args[0] to int and args[1] to float. A
        // script call setFloatValue(1, 12.5) arrives as native values that changeType converts,
        // and unbox yields 1 and 12.5f, handed to instance.setFloatValue in that order. Fewer than
        // two arguments throws ArrayIndexOutOfBoundsException before the instance is touched.
        instance.setFloatValue(ValueConverter.unbox(Convert.changeType((Object)args[0].getNativeValue(), ValueConverter.typeOf(int.class)), int.class), ValueConverter.unbox(Convert.changeType((Object)args[1].getNativeValue(), ValueConverter.typeOf(float.class)), float.class));
    }

    /// <summary>
    /// getFloatValue(int)
    /// </summary>
    private PropertyValue getFloat(CssValue instance, PropertyValue[] args) {
        // The single int argument is passed to instance.getFloatValue, and its result is boxed
        // before conversion to a PropertyValue.
        return toPropertyValue(ValueConverter.box(instance.getFloatValue(ValueConverter.unbox(Convert.changeType((Object)args[0].getNativeValue(), ValueConverter.typeOf(int.class)), int.class))));
    }

    /// <summary>
    /// setStringValue(int, String)
    /// </summary>
    private void setString(CssValue instance, PropertyValue[] args) {
        // Only the first argument is coerced, to int; the second is cast directly to String, so a
        // native value that is not a string throws ClassCastException.
        instance.setStringValue(ValueConverter.unbox(Convert.changeType((Object)args[0].getNativeValue(), ValueConverter.typeOf(int.class)), int.class), (String)args[1].getNativeValue());
    }

    /// <summary>
    /// getStringValue()
    /// </summary>
    private PropertyValue getString(CssValue instance, PropertyValue[] args) {
        // The string from getStringValue goes to toPropertyValue without the boxing step used for
        // numeric results.
        return toPropertyValue(instance.getStringValue());
    }

    /// <summary>
    /// getCounterValue()
    /// </summary>
    private PropertyValue getCounter(CssValue instance, PropertyValue[] args) {
        EventDispatcher obj = ValueConverter.tryCast(instance.getCounter(), EventDispatcher.class);
        // Wrapped in the binding's context only when tryCast yields non-null; otherwise Java null
        // is returned. getRect and getRgbColor follow the same rule.
        return obj != null ? ElementWrapper.wrap(obj, getContext()).asPropertyValue() : null;
    }

    /// <summary>
    /// getRectValue()
    /// </summary>
    private PropertyValue getRect(CssValue instance, PropertyValue[] args) {
        EventDispatcher obj = ValueConverter.tryCast(instance.getRect(), EventDispatcher.class);
        return obj != null ? ElementWrapper.wrap(obj, getContext()).asPropertyValue() : null;
    }

    /// <summary>
    /// getRGBColorValue()
    /// </summary>
    private PropertyValue getRgbColor(CssValue instance, PropertyValue[] args) {
        EventDispatcher obj = ValueConverter.tryCast(instance.getRgbColor(), EventDispatcher.class);
        return obj != null ? ElementWrapper.wrap(obj, getContext()).asPropertyValue() : null;
    }
}
