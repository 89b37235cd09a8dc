/*
 * Lets script code read and write the eight properties of an HtmlAreaElement through a
 * MemberBinder. registerProperties registers each property name with a Func1 getter and an Action2
 * setter, and each anonymous delegate casts its untyped arguments to HtmlAreaElement and
 * PropertyValue before forwarding to a private read or write method of the enclosing binding.
 * Readers wrap the element's current value with the inherited toPropertyValue, boxing the boolean
 * noHref and the int tabIndex first. Writers take value.toObject(), convert it with
 * Convert.changeType to the target type, then cast or unbox the result before calling the
 * element's setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.engine.rendering.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlAreaElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.engine.rendering.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.engine.rendering.pd.internal.values.PropertyValue;

/**
 * Typed on HtmlAreaElement, the same type that every delegate below casts its first argument to.
 */
public class HtmlAreaElementBinding extends ElementBinding<HtmlAreaElement> {
    /**
     * Passes the document straight to the ElementBinding constructor; this class keeps no fields
     * of its own.
     */
    public HtmlAreaElementBinding(HtmlDocument window) {
        super(window);
    }

    /**
     * Both name methods return constants, so every instance of this binding reports the same
     * interface and parent pair.
     */
    @Override
    public String getInterfaceName() {
        return "HTMLAreaElement";
    }

    @Override
    public String getParentInterfaceName() {
        return "HTMLElement";
    }

    /**
     * Properties are registered in a fixed order, and each passes the same numeric argument 3
     * through unchanged. A property's getter and setter both resolve to the private helpers below,
     * so changing a conversion means editing only the matching read or write method.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Each delegate adapts a typed accessor to the untyped delegate signature.
        binder.addAccessorProperty("accessKey", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                // HtmlAreaElementBinding.this reaches the enclosing instance from inside the
                // anonymous class, so the helper's inherited toPropertyValue call runs on this
                // binding.
                return HtmlAreaElementBinding.this.readAccessKey(element);
            }

            @Override
            public Object invoke(Object arg) {
                // The cast throws ClassCastException if the binder hands in anything other than an
                // HtmlAreaElement; a null passes the cast and reaches the helper, which then calls
                // a getter on it.
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeAccessKey(element, value);
            }

            // invoke receives the element first and the new value second, and casts both before
            // set is called.
            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
        binder.addAccessorProperty("alt", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                return HtmlAreaElementBinding.this.readAlt(element);
            }

            @Override
            public Object invoke(Object arg) {
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeAlt(element, value);
            }

            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
        binder.addAccessorProperty("coords", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                return HtmlAreaElementBinding.this.readCoords(element);
            }

            @Override
            public Object invoke(Object arg) {
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeCoords(element, value);
            }

            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
        binder.addAccessorProperty("href", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                return HtmlAreaElementBinding.this.readHref(element);
            }

            @Override
            public Object invoke(Object arg) {
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeHref(element, value);
            }

            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
        // noHref is the only boolean property here, so its helpers box and unbox instead of
        // casting to String.
        binder.addAccessorProperty("noHref", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                return HtmlAreaElementBinding.this.readNoHref(element);
            }

            @Override
            public Object invoke(Object arg) {
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeNoHref(element, value);
            }

            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
        binder.addAccessorProperty("shape", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                return HtmlAreaElementBinding.this.readShape(element);
            }

            @Override
            public Object invoke(Object arg) {
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeShape(element, value);
            }

            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
        // tabIndex is the only int property; its helpers go through ValueConverter box and unbox
        // with Integer.TYPE.
        binder.addAccessorProperty("tabIndex", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                return HtmlAreaElementBinding.this.readTabIndex(element);
            }

            @Override
            public Object invoke(Object arg) {
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeTabIndex(element, value);
            }

            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
        binder.addAccessorProperty("target", 3, new Func1() {
            public PropertyValue get(HtmlAreaElement element) {
                return HtmlAreaElementBinding.this.readTarget(element);
            }

            @Override
            public Object invoke(Object arg) {
                return get((HtmlAreaElement) arg);
            }
        }, new Action2() {
            public void set(HtmlAreaElement element, PropertyValue value) {
                HtmlAreaElementBinding.this.writeTarget(element, value);
            }

            @Override
            public void invoke(Object arg, Object arg2) {
                set((HtmlAreaElement) arg, (PropertyValue) arg2);
            }
        });
    }

    /**
     * Each read helper returns the element's current value passed through toPropertyValue; string
     * getters are handed over as they are.
     */
    private PropertyValue readAccessKey(HtmlAreaElement element) {
        return toPropertyValue(element.getAccessKey());
    }

    private void writeAccessKey(HtmlAreaElement element, PropertyValue value) {
        // The script value is first turned into a plain object, then converted toward String via
        // ValueConverter.typeOf. The cast succeeds only if changeType returns a String or null,
        // and otherwise throws ClassCastException.
        element.setAccessKey((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readAlt(HtmlAreaElement element) {
        return toPropertyValue(element.getAlt());
    }

    private void writeAlt(HtmlAreaElement element, PropertyValue value) {
        element.setAlt((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readCoords(HtmlAreaElement element) {
        return toPropertyValue(element.getCoords());
    }

    private void writeCoords(HtmlAreaElement element, PropertyValue value) {
        element.setCoords((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readHref(HtmlAreaElement element) {
        return toPropertyValue(element.getHref());
    }

    private void writeHref(HtmlAreaElement element, PropertyValue value) {
        element.setHref((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * The primitive from getNoHref is boxed by ValueConverter.box before wrapping, the same
     * pattern readTabIndex uses for its int.
     */
    private PropertyValue readNoHref(HtmlAreaElement element) {
        return toPropertyValue(ValueConverter.box(element.getNoHref()));
    }

    private void writeNoHref(HtmlAreaElement element, PropertyValue value) {
        // Conversion targets Boolean.TYPE, and unbox is told the same primitive type; calling
        // booleanValue() on its result yields the primitive for setNoHref and throws
        // NullPointerException if that result is null.
        element.setNoHref(ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue readShape(HtmlAreaElement element) {
        return toPropertyValue(element.getShape());
    }

    private void writeShape(HtmlAreaElement element, PropertyValue value) {
        element.setShape((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue readTabIndex(HtmlAreaElement element) {
        return toPropertyValue(ValueConverter.box(element.getTabIndex()));
    }

    private void writeTabIndex(HtmlAreaElement element, PropertyValue value) {
        // Same sequence as writeNoHref with Integer.TYPE: convert, unbox, then intValue() gives
        // the primitive passed to setTabIndex.
        element.setTabIndex(ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue readTarget(HtmlAreaElement element) {
        return toPropertyValue(element.getTarget());
    }

    /**
     * Follows the same string conversion path as writeAccessKey, writeAlt, writeCoords, writeHref
     * and writeShape.
     */
    private void writeTarget(HtmlAreaElement element, PropertyValue value) {
        element.setTarget((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }
}
