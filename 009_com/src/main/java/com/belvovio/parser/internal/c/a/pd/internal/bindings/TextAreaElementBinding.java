/*
 * Exposes the properties of an HtmlTextAreaElement through a MemberBinder by registering eleven
 * named properties, each backed by a private getter and, for nine of them, a private setter. Each
 * registration wraps the typed helper in an anonymous Func1 or Action2 whose untyped invoke method
 * casts its arguments before delegating. Getters hand the element's current value to
 * toPropertyValue, boxing int and boolean results first. Setters pull the raw value out of the
 * incoming PropertyValue, convert it with Convert.changeType to String, int or boolean, and write
 * it to the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlTextAreaElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binds text area elements for the binding layer; it declares no fields, so each helper reads or
 * writes only the element passed to it, apart from getForm, which also uses getContext().
 */
public class TextAreaElementBinding extends ElementBinding<HtmlTextAreaElement> {
    /**
     * The document is handed to the ElementBinding base; nothing else is stored at construction.
     */
    public TextAreaElementBinding(HtmlDocument document) {
        super(document);
    }

    /**
     * Fixed interface name reported for this binding; it does not depend on the element.
     */
    @Override
    public String getTypeName() {
        return "HTMLTextAreaElement";
    }

    /**
     * Names HTMLElement as the parent interface, paired with the type name above.
     */
    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    // Flag 3 registers a getter and a setter, flag 1 a getter only.
    @Override
    protected void defineProperties(MemberBinder binder) {
        // defaultValue and value are registered as separate properties backed by separate element
        // accessors, so writing one does not go through the other's helper.
        binder.addIndexedProperty("defaultValue", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getDefaultValue(element);
            }

            // The binder calls this untyped entry point; the cast means a receiver that is not an
            // HtmlTextAreaElement fails with ClassCastException before the typed getter runs.
            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setDefaultValue(element, value);
            }

            // Both arguments are cast: the receiver to HtmlTextAreaElement and the new value to
            // PropertyValue, so a plain Java object passed as the value fails the cast instead of
            // reaching the setter.
            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        // form is registered with null in the setter slot, so this binding supplies no write path
        // for it.
        binder.addIndexedProperty("form", 1, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getForm(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, null);
        binder.addIndexedProperty("accessKey", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getAccessKey(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setAccessKey(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        // cols, rows and tabIndex share one int pattern: box on read, convert and unbox on write.
        binder.addIndexedProperty("cols", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getCols(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setCols(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        // disabled and readOnly share the boolean form of the same pattern.
        binder.addIndexedProperty("disabled", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getDisabled(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setDisabled(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("name", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getName(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setName(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("readOnly", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getReadOnly(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setReadOnly(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("rows", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getRows(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setRows(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        binder.addIndexedProperty("tabIndex", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getTabIndex(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setTabIndex(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
        // type, like form, passes null for the setter, so only getType backs it.
        binder.addIndexedProperty("type", 1, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getType(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, null);
        // Last registration; the order of addIndexedProperty calls is the only difference between
        // registrations besides name, flag and helpers.
        binder.addIndexedProperty("value", 3, new Func1() {
            public PropertyValue get(HtmlTextAreaElement element) {
                return TextAreaElementBinding.this.getValue(element);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlTextAreaElement) o);
            }
        }, new Action2() {
            public void set(HtmlTextAreaElement element, PropertyValue value) {
                TextAreaElementBinding.this.setValue(element, value);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlTextAreaElement) o, (PropertyValue) o1);
            }
        });
    }

    /**
     * Strings go straight to toPropertyValue with no boxing step, unlike the int and boolean
     * getters below.
     */
    private PropertyValue getDefaultValue(HtmlTextAreaElement element) {
        return toPropertyValue(element.getDefaultValue());
    }

    /**
     * changeType is asked for String, and the result is then cast; the cast succeeds only when
     * changeType returns a String or null.
     */
    private void setDefaultValue(HtmlTextAreaElement element, PropertyValue value) {
        element.setDefaultValue((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Unlike the other getters, the result is built from a wrapper rather than toPropertyValue.
     */
    private PropertyValue getForm(HtmlTextAreaElement element) {
        // The element's labels object is narrowed to EventDispatcher, and the null check on the
        // next line decides what the getter returns.
        EventDispatcher dispatcher = ValueConverter.safeCast(element.getLabels(), EventDispatcher.class);
        // A non-null dispatcher is wrapped with this binding's context and turned into a
        // PropertyValue; otherwise the method returns null itself, not a PropertyValue holding
        // null.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }

    private PropertyValue getAccessKey(HtmlTextAreaElement element) {
        return toPropertyValue(element.getAccessKey());
    }

    /**
     * Same String conversion as setDefaultValue, applied to the access key.
     */
    private void setAccessKey(HtmlTextAreaElement element, PropertyValue value) {
        element.setAccessKey((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCols(HtmlTextAreaElement element) {
        // The int is boxed before toPropertyValue; for example a cols of 40 becomes an Integer 40
        // wrapped in a PropertyValue.
        return toPropertyValue(ValueConverter.box(element.getCols()));
    }

    private void setCols(HtmlTextAreaElement element, PropertyValue value) {
        // Three steps: changeType converts the raw value toward int, unbox yields an Integer, and
        // intValue hands a primitive to the element; for example a raw Integer 20 ends as
        // setCols(20).
        element.setCols(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getDisabled(HtmlTextAreaElement element) {
        // Boolean counterpart of the int getters: the primitive is boxed so toPropertyValue
        // receives an object.
        return toPropertyValue(ValueConverter.box(element.getDisabled()));
    }

    private void setDisabled(HtmlTextAreaElement element, PropertyValue value) {
        // Same chain as the int setters with boolean as the target; a raw Boolean true ends as
        // setDisabled(true).
        element.setDisabled(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getName(HtmlTextAreaElement element) {
        return toPropertyValue(element.getName());
    }

    private void setName(HtmlTextAreaElement element, PropertyValue value) {
        // Same String conversion and cast as the other string setters.
        element.setName((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getReadOnly(HtmlTextAreaElement element) {
        return toPropertyValue(ValueConverter.box(element.getReadOnly()));
    }

    private void setReadOnly(HtmlTextAreaElement element, PropertyValue value) {
        // Mirrors setDisabled, writing the converted boolean to the read-only state instead.
        element.setReadOnly(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getRows(HtmlTextAreaElement element) {
        return toPropertyValue(ValueConverter.box(element.getRows()));
    }

    private void setRows(HtmlTextAreaElement element, PropertyValue value) {
        // Identical conversion to setCols; only the element setter differs.
        element.setRows(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getTabIndex(HtmlTextAreaElement element) {
        return toPropertyValue(ValueConverter.box(element.getTabIndex()));
    }

    private void setTabIndex(HtmlTextAreaElement element, PropertyValue value) {
        // Same int chain as setCols and setRows, writing the tab index.
        element.setTabIndex(ValueConverter.unbox(Convert.changeType(value.getRawValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getType(HtmlTextAreaElement element) {
        // Backs the getter-only type property, so no matching setter exists in this class.
        return toPropertyValue(element.getType());
    }

    private PropertyValue getValue(HtmlTextAreaElement element) {
        // Reads the current value, kept apart from getDefaultValue above.
        return toPropertyValue(element.getValue());
    }

    private void setValue(HtmlTextAreaElement element, PropertyValue value) {
        // Converts to String as in setDefaultValue but writes the element's current value rather
        // than its default.
        element.setValue((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
    }
}
