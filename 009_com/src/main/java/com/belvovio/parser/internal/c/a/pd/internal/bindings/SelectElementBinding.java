/*
 * Exposes a select element to the script-facing binder as eleven properties. Three of them, type,
 * form and options, are read-only; the other eight can be read and written. registerProperties
 * pairs each name with an anonymous Func1 and, for writable ones, an Action2 whose invoke methods
 * cast their arguments and delegate to private helpers. Getters pass int and boolean results
 * through ValueConverter.wrap before toValue. form and options are wrapped as nodes with the
 * binding's context. Setters unwrap the PropertyValue and convert it to String, int or boolean
 * before writing it to the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.core.engine.pd.internal.html.SelectElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Keeps no fields; each helper reads or writes only the element it is given.
 */
public class SelectElementBinding extends ElementBinding<SelectElement> {
    /**
     * The document goes to the superclass unchanged.
     */
    public SelectElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        // Fixed type name paired with HTMLElement as parent; properties inherited from that parent
        // are not registered again here.
        return "HTMLSelectElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    // Flag 1 registers a getter only, flag 3 a getter together with a setter.
    @Override
    protected void registerProperties(MemberBinder binder) {
        // type is read-only: the null final argument leaves it without a setter.
        binder.addIndexedProperty("type", 1, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getType(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, null);
        // Every writable property below passes an Action2 as the last argument, matching its flag
        // of 3.
        binder.addIndexedProperty("selectedIndex", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getSelectedIndex(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setSelectedIndex(selectElement, value);
            }

            // The binder calls this untyped entry; both casts throw ClassCastException for a wrong
            // target or a value that is not a PropertyValue, before the setter is reached.
            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("value", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getValue(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setValue(selectElement, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
        // length is registered with a setter, so script can change it through setLength as well as
        // read it.
        binder.addIndexedProperty("length", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getLength(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setLength(selectElement, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
        // form and options are read-only and yield wrapped nodes instead of plain values; see
        // getForm for the null case.
        binder.addIndexedProperty("form", 1, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getForm(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, null);
        binder.addIndexedProperty("options", 1, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getOptions(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, null);
        // disabled and multiple both convert incoming values to boolean in their setters.
        binder.addIndexedProperty("disabled", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getDisabled(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setDisabled(selectElement, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("multiple", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getMultiple(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setMultiple(selectElement, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
        // name is the only writable string property besides value; both convert with changeType
        // alone.
        binder.addIndexedProperty("name", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getName(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setName(selectElement, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
        // size and tabIndex, like selectedIndex and length, convert incoming values to int.
        binder.addIndexedProperty("size", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getSize(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setSize(selectElement, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("tabIndex", 3, new Func1() {
            public PropertyValue get(SelectElement selectElement) {
                return SelectElementBinding.this.getTabIndex(selectElement);
            }

            @Override
            public Object invoke(Object o) {
                return get((SelectElement) o);
            }
        }, new Action2() {
            public void set(SelectElement selectElement, PropertyValue value) {
                SelectElementBinding.this.setTabIndex(selectElement, value);
            }

            @Override
            public void invoke(Object target, Object value) {
                set((SelectElement) target, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getType(SelectElement selectElement) {
        return toValue(selectElement.getType());
    }

    private PropertyValue getSelectedIndex(SelectElement selectElement) {
        // The int index is wrapped into an object before toValue, as in every int and boolean
        // getter of this class.
        return toValue(ValueConverter.wrap(selectElement.getSelectedIndex()));
    }

    private void setSelectedIndex(SelectElement selectElement, PropertyValue value) {
        // Conversion runs in two steps. Convert.changeType targets the int type, then
        // ValueConverter.convertTo returns a boxed result whose intValue() is passed on. If that
        // result were null, unboxing would throw NullPointerException before setSelectedIndex
        // runs.
        selectElement.setSelectedIndex(ValueConverter.convertTo(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getValue(SelectElement selectElement) {
        return toValue(selectElement.getValue());
    }

    private void setValue(SelectElement selectElement, PropertyValue value) {
        // String targets need only changeType and a cast, because no unboxing follows; a null
        // conversion result reaches setValue unchanged.
        selectElement.setValue((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getLength(SelectElement selectElement) {
        return toValue(ValueConverter.wrap(selectElement.getLength()));
    }

    private void setLength(SelectElement selectElement, PropertyValue value) {
        // Same two-step int conversion as setSelectedIndex, so any value changeType accepts as an
        // int can resize the element.
        selectElement.setLength(ValueConverter.convertTo(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getForm(SelectElement selectElement) {
        // The form is cast to EventDispatcher; when that yields null, the getter returns a Java
        // null instead of a wrapped PropertyValue.
        EventDispatcher node = ValueConverter.castTo(selectElement.getForm(), EventDispatcher.class);
        // A non-null node is wrapped with this binding's context through ElementWrapper and turned
        // into a PropertyValue, so script receives an object and not a string.
        return node != null ? ElementWrapper.wrap(node, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getOptions(SelectElement selectElement) {
        // options follows the same cast-and-wrap path as form and returns null under the same
        // condition.
        EventDispatcher node = ValueConverter.castTo(selectElement.getOptions(), EventDispatcher.class);
        return node != null ? ElementWrapper.wrap(node, getContext()).toPropertyValue() : null;
    }

    private PropertyValue getDisabled(SelectElement selectElement) {
        // The boolean is wrapped before toValue, like the int getters.
        return toValue(ValueConverter.wrap(selectElement.getDisabled()));
    }

    private void setDisabled(SelectElement selectElement, PropertyValue value) {
        // Booleans follow the int path of changeType then convertTo, but end in booleanValue(), so
        // a null conversion result also fails on unboxing here.
        selectElement.setDisabled(ValueConverter.convertTo(Convert.changeType(value.getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getMultiple(SelectElement selectElement) {
        return toValue(ValueConverter.wrap(selectElement.getMultiple()));
    }

    private void setMultiple(SelectElement selectElement, PropertyValue value) {
        // Same boolean conversion as setDisabled.
        selectElement.setMultiple(ValueConverter.convertTo(Convert.changeType(value.getValue(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getName(SelectElement selectElement) {
        return toValue(selectElement.getName());
    }

    private void setName(SelectElement selectElement, PropertyValue value) {
        // Converted to a String with changeType and cast, like setValue.
        selectElement.setName((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getSize(SelectElement selectElement) {
        return toValue(ValueConverter.wrap(selectElement.getSize()));
    }

    private void setSize(SelectElement selectElement, PropertyValue value) {
        // Uses the same int conversion as setSelectedIndex.
        selectElement.setSize(ValueConverter.convertTo(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getTabIndex(SelectElement selectElement) {
        return toValue(ValueConverter.wrap(selectElement.getTabIndex()));
    }

    private void setTabIndex(SelectElement selectElement, PropertyValue value) {
        // Same int conversion again; the converted number is passed to setTabIndex without a range
        // check here.
        selectElement.setTabIndex(ValueConverter.convertTo(Convert.changeType(value.getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }
}
