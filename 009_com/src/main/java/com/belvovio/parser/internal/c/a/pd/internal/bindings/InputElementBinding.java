/*
 * Exposes the properties of an input element to scripts through a MemberBinder, under the script
 * type name "HTMLInputElement". registerProperties registers each property name with a getter
 * adapter (Func1) and, for all but "files", a setter adapter (Action2). Each adapter casts the
 * untyped target and value and calls a private get/set method on this binding. Getters turn the
 * element's Java value into a PropertyValue, either through toValue or by wrapping an
 * EventDispatcher with ElementWrapper and getContext(). Setters turn the script value back into a
 * Java String, boolean, int or FormElement before handing it to the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.FormElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Exposes the properties of an HTMLInputElement to scripts.
 */
public class InputElementBinding extends ElementBinding<com.belvovio.parser.internal.html.InputElement> {
    /**
     * Only forwards the document to ElementBinding; this class keeps no fields of its own, so all
     * shared state such as the context used when wrapping "form" and "files" lives in the base
     * class.
     */
    public InputElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    /**
     * This string is the type name for input elements on the script side; changing it changes the
     * name scripts see, not how the properties below behave.
     */
    @Override
    public String getElementName() {
        return "HTMLInputElement";
    }

    /**
     * Names "HTMLElement" as the parent type of "HTMLInputElement"; none of the properties
     * registered below repeat ones expected from that parent.
     */
    @Override
    public String getBaseElementName() {
        return "HTMLElement";
    }

    /**
     * Registers twenty properties, each with a name, a number (3, or 1 for "files"), a getter
     * adapter and a setter adapter or null. Every adapter follows one pattern: an untyped apply or
     * accept casts its arguments and calls a typed invoke, which delegates to the matching private
     * method further down. A target that is not an InputElement, or a value that is not a
     * PropertyValue, fails with ClassCastException inside these casts before any element state is
     * read or written.
     */
    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("defaultValue", 3, new Func1() {
            // Typed form of the getter; the binder does not call it directly but reaches it
            // through apply, which does the cast from Object.
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getDefaultValueProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            // Typed form of the setter; it receives the PropertyValue unchanged, and the
            // conversion to String happens in setDefaultValueProperty.
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setDefaultValueProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        // First of the four boolean properties (defaultChecked, checked, disabled, readOnly); all
        // four box on read and convert then unbox on write.
        memberBinder.addIndexedProperty("defaultChecked", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getDefaultCheckedProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setDefaultCheckedProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        // Unlike the string and number properties, "form" reads an object: its getter wraps the
        // form for scripts and its setter unwraps the script object back to a FormElement.
        memberBinder.addIndexedProperty("form", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getFormProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setFormProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        // "files" is the only property registered with 1 instead of 3 and with a null setter, so
        // the binder receives no write path for it from this class.
        memberBinder.addIndexedProperty("files", 1, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getFilesProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, null);
        // "accept", like the other string properties from here on, uses the same string getter and
        // setter pair as "defaultValue".
        memberBinder.addIndexedProperty("accept", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getAcceptProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setAcceptProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("accessKey", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getAccessKeyProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setAccessKeyProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("align", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getAlignProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setAlignProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("alt", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getAltProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setAltProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        // "checked" reads and writes the element's current checked state, kept apart from
        // "defaultChecked" by calling getChecked/setChecked rather than
        // getDefaultChecked/setDefaultChecked.
        memberBinder.addIndexedProperty("checked", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getCheckedProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setCheckedProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("disabled", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getDisabledProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setDisabledProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("list", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getListProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setListProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        // First of the three int properties (maxLength, size, tabIndex), converted through
        // Integer.TYPE on write.
        memberBinder.addIndexedProperty("maxLength", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getMaxLengthProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setMaxLengthProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("name", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getNameProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setNameProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("readOnly", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getReadOnlyProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setReadOnlyProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("size", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getSizeProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setSizeProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("src", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getSrcProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setSrcProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("tabIndex", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getTabIndexProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setTabIndexProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("type", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getTypeProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setTypeProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("useMap", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getUseMapProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setUseMapProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
        // "value" is registered last and, like "defaultValue", is a plain string property; it
        // calls getValue/setValue, distinct from the defaultValue accessors.
        memberBinder.addIndexedProperty("value", 3, new Func1() {
            public PropertyValue invoke(com.belvovio.parser.internal.html.InputElement input) {
                return InputElementBinding.this.getValueProperty(input);
            }

            @Override
            public Object apply(Object target) {
                return invoke((com.belvovio.parser.internal.html.InputElement) target);
            }
        }, new Action2() {
            public void invoke(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
                InputElementBinding.this.setValueProperty(input, propertyValue);
            }

            @Override
            public void accept(Object target, Object value) {
                invoke((com.belvovio.parser.internal.html.InputElement) target, (PropertyValue) value);
            }
        });
    }

    /**
     * String getters pass the element's string straight to toValue, which builds the PropertyValue
     * scripts receive.
     */
    private PropertyValue getDefaultValueProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getDefaultValue());
    }

    private void setDefaultValueProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Converts whatever the script assigned, for example a number 5, to a String with
        // Convert.changeType before the cast; the cast only holds if changeType returns a String
        // for the String.class target.
        input.setDefaultValue((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getDefaultCheckedProperty(com.belvovio.parser.internal.html.InputElement input) {
        // The boolean is boxed first because toValue is given an object here, as with the string
        // getters.
        return toValue(ValueConverter.box(input.getDefaultChecked()));
    }

    private void setDefaultCheckedProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Two steps are needed: changeType turns the script value into a Boolean.TYPE value as an
        // object, then unbox and booleanValue yield the primitive that setDefaultChecked takes.
        input.setDefaultChecked(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getFormProperty(com.belvovio.parser.internal.html.InputElement input) {
        // tryCast gives null when the form is not an EventDispatcher (including when there is no
        // form), and the getter then returns null instead of a wrapper.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(input.getForm(), EventDispatcher.class);
        // Wrapping with getContext() ties the script object for the form to this binding's
        // context; the same pattern is used for "files".
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).asPropertyValue() : null;
    }

    private void setFormProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Reads the object through unwrap rather than getValue, so the script must pass a wrapped
        // object whose unwrapped form is a FormElement, otherwise the cast throws
        // ClassCastException.
        input.setForm((FormElement) propertyValue.unwrap());
    }

    private PropertyValue getFilesProperty(com.belvovio.parser.internal.html.InputElement input) {
        // Same tryCast-then-wrap path as getFormProperty, so a files object that is not an
        // EventDispatcher reaches scripts as null.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(input.getFiles(), EventDispatcher.class);
        return eventDispatcher != null ? ElementWrapper.wrap(eventDispatcher, getContext()).asPropertyValue() : null;
    }

    private PropertyValue getAcceptProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getAccept());
    }

    /**
     * Setter pair for "accept" follows the string pattern: changeType to String, then cast, then
     * setAccept.
     */
    private void setAcceptProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setAccept((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * accessKey is handled as a plain string, with no check on its length.
     */
    private PropertyValue getAccessKeyProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getAccessKey());
    }

    private void setAccessKeyProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setAccessKey((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAlignProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getAlign());
    }

    private void setAlignProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setAlign((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAltProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getAlt());
    }

    private void setAltProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setAlt((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Reads the current checked state, boxed so toValue receives an object.
     */
    private PropertyValue getCheckedProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(ValueConverter.box(input.getChecked()));
    }

    private void setCheckedProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Same conversion chain as setDefaultCheckedProperty, but it writes the current checked
        // state instead of the default one.
        input.setChecked(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getDisabledProperty(com.belvovio.parser.internal.html.InputElement input) {
        // disabled is boxed on read exactly like checked and defaultChecked.
        return toValue(ValueConverter.box(input.getDisabled()));
    }

    private void setDisabledProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setDisabled(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getListProperty(com.belvovio.parser.internal.html.InputElement input) {
        // "list" is exposed as a string here, not as a wrapped element.
        return toValue(input.getList());
    }

    private void setListProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setList((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMaxLengthProperty(com.belvovio.parser.internal.html.InputElement input) {
        // The int from getMaxLength is boxed before toValue, so scripts receive it as a
        // number-valued PropertyValue.
        return toValue(ValueConverter.box(input.getMaxLength()));
    }

    private void setMaxLengthProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // changeType to Integer.TYPE and then unbox yields the primitive int; any range rule on
        // maxLength is left to setMaxLength.
        input.setMaxLength(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue getNameProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getName());
    }

    private void setNameProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setName((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getReadOnlyProperty(com.belvovio.parser.internal.html.InputElement input) {
        // readOnly follows the same boolean read path as disabled.
        return toValue(ValueConverter.box(input.getReadOnly()));
    }

    private void setReadOnlyProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Writes readOnly with the same changeType and unbox chain used for the other booleans.
        input.setReadOnly(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getSizeProperty(com.belvovio.parser.internal.html.InputElement input) {
        // size is boxed on read like maxLength and tabIndex.
        return toValue(ValueConverter.box(input.getSize()));
    }

    private void setSizeProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Converts the script value to an int the same way as setMaxLengthProperty before calling
        // setSize.
        input.setSize(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue getSrcProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getSrc());
    }

    private void setSrcProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setSrc((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTabIndexProperty(com.belvovio.parser.internal.html.InputElement input) {
        // tabIndex is read as an int from the element and boxed for toValue.
        return toValue(ValueConverter.box(input.getTabIndex()));
    }

    private void setTabIndexProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Converts to int with the Integer.TYPE chain; a value that changeType cannot convert
        // fails here before setTabIndex is called.
        input.setTabIndex(ValueConverter.unbox(Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue getTypeProperty(com.belvovio.parser.internal.html.InputElement input) {
        // type is returned exactly as getType gives it; no normalising of case is done in this
        // binding.
        return toValue(input.getType());
    }

    private void setTypeProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Any string is passed to setType; this binding does not restrict it to known input types.
        input.setType((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getUseMapProperty(com.belvovio.parser.internal.html.InputElement input) {
        return toValue(input.getUseMap());
    }

    private void setUseMapProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        input.setUseMap((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getValueProperty(com.belvovio.parser.internal.html.InputElement input) {
        // Returns the element's current value as a string through toValue.
        return toValue(input.getValue());
    }

    private void setValueProperty(com.belvovio.parser.internal.html.InputElement input, PropertyValue propertyValue) {
        // Converts the assigned script value to String, for example true becomes whatever
        // changeType yields for a boolean, and stores it with setValue.
        input.setValue((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }
}
