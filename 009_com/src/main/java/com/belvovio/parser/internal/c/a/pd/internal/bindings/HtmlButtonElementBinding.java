/*
 * Exposes a button element to script as HTMLButtonElement, with HTMLElement as its base interface.
 * registerProperties registers seven properties, each backed by private helpers. The form property
 * gets only a getter. The six others get a getter and a setter. String properties are passed
 * through the same way as the body binding: wrapped on read, converted with Convert.changeType and
 * cast on write. disabled and tabIndex hold primitives, so they are boxed before wrapping and
 * converted, unboxed and unwrapped to the primitive on write. form is converted to an
 * EventDispatcher and wrapped through ElementWrapper using the context inherited from
 * ElementBinding.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlButtonElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class HtmlButtonElementBinding extends ElementBinding<HtmlButtonElement> {
    public HtmlButtonElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "HTMLButtonElement";
    }

    @Override
    public String getBaseInterfaceName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // form is the only registration here that passes 1 instead of 3 and null in place of a
        // setter delegate, so this class supplies no write path for it.
        binder.addIndexedProperty("form", 1, new Func1<HtmlButtonElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlButtonElement element) {
                return getForm(element);
            }
        }, null);
        // The remaining six all pass 3 together with both delegates, each forwarding to the
        // matching private helper.
        binder.addIndexedProperty("accessKey", 3, new Func1<HtmlButtonElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlButtonElement element) {
                return getAccessKey(element);
            }
        }, new Action2<HtmlButtonElement, PropertyValue>() {
            @Override
            public void accept(HtmlButtonElement element, PropertyValue value) {
                setAccessKey(element, value);
            }
        });
        binder.addIndexedProperty("disabled", 3, new Func1<HtmlButtonElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlButtonElement element) {
                return getDisabled(element);
            }
        }, new Action2<HtmlButtonElement, PropertyValue>() {
            @Override
            public void accept(HtmlButtonElement element, PropertyValue value) {
                setDisabled(element, value);
            }
        });
        binder.addIndexedProperty("name", 3, new Func1<HtmlButtonElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlButtonElement element) {
                return getName(element);
            }
        }, new Action2<HtmlButtonElement, PropertyValue>() {
            @Override
            public void accept(HtmlButtonElement element, PropertyValue value) {
                setName(element, value);
            }
        });
        binder.addIndexedProperty("tabIndex", 3, new Func1<HtmlButtonElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlButtonElement element) {
                return getTabIndex(element);
            }
        }, new Action2<HtmlButtonElement, PropertyValue>() {
            @Override
            public void accept(HtmlButtonElement element, PropertyValue value) {
                setTabIndex(element, value);
            }
        });
        binder.addIndexedProperty("type", 3, new Func1<HtmlButtonElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlButtonElement element) {
                return getType(element);
            }
        }, new Action2<HtmlButtonElement, PropertyValue>() {
            @Override
            public void accept(HtmlButtonElement element, PropertyValue value) {
                setType(element, value);
            }
        });
        binder.addIndexedProperty("value", 3, new Func1<HtmlButtonElement, PropertyValue>() {
            @Override
            public PropertyValue apply(HtmlButtonElement element) {
                return getValue(element);
            }
        }, new Action2<HtmlButtonElement, PropertyValue>() {
            @Override
            public void accept(HtmlButtonElement element, PropertyValue value) {
                setValue(element, value);
            }
        });
    }

    // Wraps the owning form for script access; null when the button has no form.
    private PropertyValue getForm(HtmlButtonElement element) {
        // The form is converted to EventDispatcher because that is the type passed to
        // ElementWrapper.wrap; the null test below checks this converted value, not getForm()
        // directly.
        EventDispatcher dispatcher = ValueConverter.asType(element.getForm(), EventDispatcher.class);
        // getContext() comes from the base binding; asPropertyValue turns the wrapper into the
        // value returned to the binder.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getContext()).asPropertyValue() : null;
    }
    
    private PropertyValue getAccessKey(HtmlButtonElement element) {
        return toPropertyValue(element.getAccessKey());
    }

    private void setAccessKey(HtmlButtonElement element, PropertyValue value) {
        element.setAccessKey((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getDisabled(HtmlButtonElement element) {
        // The primitive boolean is boxed before toPropertyValue, matching the object argument the
        // string getters pass.
        return toPropertyValue(ValueConverter.box(element.getDisabled()));
    }

    private void setDisabled(HtmlButtonElement element, PropertyValue value) {
        // Converts the raw value to the boolean type descriptor, unboxes the result to Boolean,
        // then takes booleanValue() to get the primitive the element setter needs.
        element.setDisabled(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.toType(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getName(HtmlButtonElement element) {
        return toPropertyValue(element.getName());
    }

    private void setName(HtmlButtonElement element, PropertyValue value) {
        element.setName((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getTabIndex(HtmlButtonElement element) {
        // Same boxing pattern as disabled, applied to the int tab index.
        return toPropertyValue(ValueConverter.box(element.getTabIndex()));
    }

    private void setTabIndex(HtmlButtonElement element, PropertyValue value) {
        // Same three-step conversion with int: changeType to int, unbox to Integer, intValue().
        element.setTabIndex(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.toType(int.class)), int.class).intValue());
    }

    private PropertyValue getType(HtmlButtonElement element) {
        return toPropertyValue(element.getType());
    }

    private void setType(HtmlButtonElement element, PropertyValue value) {
        // type is handled as a free string; nothing here restricts it to particular button types.
        element.setType((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getValue(HtmlButtonElement element) {
        return toPropertyValue(element.getValue());
    }

    /**
     * The parameter named value is the incoming PropertyValue, and getValue() on it is the raw
     * script value; the element's own setValue stores the button's value string.
     */
    private void setValue(HtmlButtonElement element, PropertyValue value) {
        element.setValue((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }
}
