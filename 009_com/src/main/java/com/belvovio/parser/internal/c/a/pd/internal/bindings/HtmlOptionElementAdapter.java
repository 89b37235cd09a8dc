/*
 * Exposes an option element's properties to a member binder under the interface name
 * "HTMLOptionElement", whose base interface is "HTMLElement". registerProperties registers eight
 * named properties: three read-only ones with a null setter, and five with a getter and a setter.
 * Each registration wraps one of the private accessor methods below in an anonymous Func1 or
 * Action2. Getters read the element and box primitive results before handing them to createValue.
 * Setters unwrap the incoming PropertyValue and run it through Convert.changeType before calling
 * the element's setter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.OptionElement;
import com.belvovio.parser.internal.html.dom.HTMLFormElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binding specialised to OptionElement; the base ElementBinding supplies createValue and
 * getContext, which the accessors use.
 */
public class HtmlOptionElementAdapter extends ElementBinding<OptionElement> {
    /**
     * The document is only forwarded to ElementBinding; this class keeps no state of its own.
     */
    public HtmlOptionElementAdapter(HtmlDocument parentDocument) {
        super(parentDocument);
    }

    /**
     * Interface name reported for this binding, paired with the base name returned just below.
     */
    @Override
    public String getInterfaceName() {
        return "HTMLOptionElement";
    }

    @Override
    public String getBaseInterfaceName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // Read-only: the null setter means only getForm is bound for "form".
        memberBinder.addIndexedProperty("form", 1,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getForm(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            null
        );
        // Writable: reads go to getDefaultSelected and writes to setDefaultSelected.
        memberBinder.addIndexedProperty("defaultSelected", 3,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getDefaultSelected(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            new Action2() {
                public void invoke(OptionElement arg0, PropertyValue arg1) {
                    setDefaultSelected(arg0, arg1);
                }

                @Override
                public void accept(Object o, Object o1) {
                    invoke((OptionElement) o, (PropertyValue) o1);
                }
            }
        );
        // Read-only, like "form" and "index".
        memberBinder.addIndexedProperty("text", 1,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getText(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            null
        );
        // Read-only; the value comes from the element's own getIndex.
        memberBinder.addIndexedProperty("index", 1,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getIndex(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            null
        );
        // Writable boolean, converted the same way as defaultSelected and selected.
        memberBinder.addIndexedProperty("disabled", 3,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getDisabled(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            new Action2() {
                public void invoke(OptionElement arg0, PropertyValue arg1) {
                    setDisabled(arg0, arg1);
                }

                @Override
                public void accept(Object o, Object o1) {
                    invoke((OptionElement) o, (PropertyValue) o1);
                }
            }
        );
        // Writable string, converted like "value".
        memberBinder.addIndexedProperty("label", 3,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getLabel(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            new Action2() {
                public void invoke(OptionElement arg0, PropertyValue arg1) {
                    setLabel(arg0, arg1);
                }

                @Override
                public void accept(Object o, Object o1) {
                    invoke((OptionElement) o, (PropertyValue) o1);
                }
            }
        );
        // Writable boolean; the value is handed straight to the element's setSelected without
        // further handling here.
        memberBinder.addIndexedProperty("selected", 3,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getSelected(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            new Action2() {
                public void invoke(OptionElement arg0, PropertyValue arg1) {
                    setSelected(arg0, arg1);
                }

                @Override
                public void accept(Object o, Object o1) {
                    invoke((OptionElement) o, (PropertyValue) o1);
                }
            }
        );
        // Writable string, converted like "label".
        memberBinder.addIndexedProperty("value", 3,
            new Func1(){
                public PropertyValue call(OptionElement t) {
                    return getValue(t);
                }

                @Override
                public Object apply(Object o) {
                    return call((OptionElement) o);
                }
            },
            new Action2() {
                public void invoke(OptionElement arg0, PropertyValue arg1) {
                    setValue(arg0, arg1);
                }

                @Override
                public void accept(Object o, Object o1) {
                    invoke((OptionElement) o, (PropertyValue) o1);
                }
            }
        );
    }

    /**
     * tryCast produces the form as an HTMLFormElement, or null. A null result is returned as a
     * bare null rather than through createValue. A non-null form is wrapped with this binding's
     * context and returned via asValue.
     */
    private PropertyValue getForm(OptionElement instance) {
        HTMLFormElement tv = ValueConverter.tryCast(
            instance.getForm(),
            HTMLFormElement.class
        );
        return tv != null ? ElementWrapper.wrap(tv, getContext()).asValue() : null;
    }

    private PropertyValue getDefaultSelected(OptionElement instance) {
        return createValue(
            ValueConverter.box(instance.getDefaultSelected())
        );
    }

    /**
     * The conversion runs in three steps: unwrap the script value, convert it with changeType to
     * the boolean type, then castTo Boolean and take booleanValue. The setDisabled and setSelected
     * accessors use the same chain.
     */
    private void setDefaultSelected(OptionElement instance, PropertyValue value) {
        instance.setDefaultSelected(
            ValueConverter.castTo(
                Convert.changeType(value.unwrap(), ValueConverter.toType(boolean.class)),
                boolean.class
            ).booleanValue()
        );
    }

    /**
     * The text is a String, so it goes to createValue without boxing.
     */
    private PropertyValue getText(OptionElement instance) {
        return createValue(instance.getText());
    }

    /**
     * The primitive index is boxed before createValue, the same as the boolean getters.
     */
    private PropertyValue getIndex(OptionElement instance) {
        return createValue(
            ValueConverter.box(instance.getIndex())
        );
    }

    private PropertyValue getDisabled(OptionElement instance) {
        return createValue(
            ValueConverter.box(instance.getDisabled())
        );
    }

    /**
     * Uses the same unwrap, changeType, castTo and booleanValue chain as setDefaultSelected.
     */
    private void setDisabled(OptionElement instance, PropertyValue value) {
        instance.setDisabled(
            ValueConverter.castTo(
                Convert.changeType(value.unwrap(), ValueConverter.toType(boolean.class)),
                boolean.class
            ).booleanValue()
        );
    }

    /**
     * Returns the element's label as a String, with no boxing.
     */
    private PropertyValue getLabel(OptionElement instance) {
        return createValue(instance.getLabel());
    }

    /**
     * The unwrapped value is converted with changeType to String and then cast, so any value
     * changeType can turn into a String is accepted.
     */
    private void setLabel(OptionElement instance, PropertyValue value) {
        instance.setLabel((String)Convert.changeType(value.unwrap(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getSelected(OptionElement instance) {
        return createValue(
            ValueConverter.box(instance.getSelected())
        );
    }

    private void setSelected(OptionElement instance, PropertyValue value) {
        instance.setSelected(
            ValueConverter.castTo(
                Convert.changeType(value.unwrap(), ValueConverter.toType(boolean.class)),
                boolean.class
            ).booleanValue()
        );
    }

    /**
     * Returns the element's value String as-is.
     */
    private PropertyValue getValue(OptionElement instance) {
        return createValue(instance.getValue());
    }

    /**
     * Uses the same String conversion as setLabel before storing the result on the element.
     */
    private void setValue(OptionElement instance, PropertyValue value) {
        instance.setValue((String)Convert.changeType(value.unwrap(), ValueConverter.toType(String.class)));
    }
}
