/*
 * Exposes the properties of an ObjectElement to a member binder, so that each property can be read
 * or written by name through untyped getter and setter callbacks. registerAttributes registers
 * nineteen names, each with an anonymous Func1 and Action2 pair whose invoke methods cast their
 * Object arguments and delegate to a typed private getter or setter below. The getters pass the
 * element's value through the inherited wrapValue, and they box int and boolean values first. The
 * setters convert the incoming value with Convert.changeType to String, int or boolean before
 * storing it. "form" is the exception: it reads an EventDispatcher service and writes a
 * FormElement object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.FormElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.ObjectElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * Binds ObjectElement instances and registers each of their properties with the MemberBinder it
 * receives; all conversion between element values and PropertyValue happens in the private pairs
 * below.
 */
public class ObjectElementMapper extends ElementBinding<ObjectElement> {
    /**
     * The document given here is handed to the base binding, and getForm later reads it back
     * through getDocument() to wrap the dispatcher it finds.
     */
    public ObjectElementMapper(HtmlDocument document) {
        super(document);
    }

    /**
     * Fixed name reported for the elements this binding handles; it does not depend on the element
     * or document.
     */
    @Override
    public String getElementName() {
        return "HTMLObjectElement";
    }

    /**
     * Fixed name reported as the parent of the name above, so lookups that go through the base
     * name can reach members registered there.
     */
    @Override
    public String getBaseElementName() {
        return "HTMLElement";
    }

    /**
     * Each call passes a property name, the same constant 3, a getter callback and a setter
     * callback, in the order listed; the constant is identical for all nineteen registrations.
     */
    @Override
    protected void registerAttributes(MemberBinder binder) {
        // Func1 is used untyped, so apply carries the typed signature and invoke is the override
        // the binder can call; invoke casts its argument to ObjectElement, and any other type
        // throws ClassCastException there.
        binder.addIndexedProperty("form", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getForm(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setForm(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // From here on every property follows the same adapter pattern, differing only in the name
        // and the private pair it delegates to; a new property needs its own pair and its own
        // registration call.
        binder.addIndexedProperty("code", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getCode(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setCode(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // String property; the getter and setter pair only convert to and from String and add no
        // checks of their own.
        binder.addIndexedProperty("align", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getAlign(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setAlign(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("archive", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getArchive(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setArchive(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // The border value is handled as a String here, not as a number, so its getter and setter
        // use the String conversion.
        binder.addIndexedProperty("border", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getBorder(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setBorder(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("codeBase", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getCodeBase(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setCodeBase(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("codeType", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getCodeType(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setCodeType(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // String property; its value reaches setClassId only after passing through the string
        // conversion in the setter.
        binder.addIndexedProperty("classId", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getClassId(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setClassId(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("data", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getData(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setData(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // Boolean property; its getter boxes the primitive and its setter unboxes after
        // conversion, unlike the String properties around it.
        binder.addIndexedProperty("declare", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getDeclare(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setDeclare(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // The height value is a String here, while hspace and vspace below are ints, so the two
        // kinds of property go through different conversion paths.
        binder.addIndexedProperty("height", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getHeight(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setHeight(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // Int property; converted through Integer.TYPE in setHspace and boxed in getHspace.
        binder.addIndexedProperty("hspace", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getHspace(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setHspace(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("name", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getName(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setName(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("standby", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getStandby(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setStandby(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // Int property, handled exactly like hspace and vspace.
        binder.addIndexedProperty("tabIndex", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getTabIndex(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setTabIndex(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("type", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getType(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setType(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        binder.addIndexedProperty("useMap", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getUseMap(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setUseMap(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // Int property, the third one to use the Integer.TYPE conversion path.
        binder.addIndexedProperty("vspace", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getVspace(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setVspace(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
        // Last registration; width is a String like height, not an int.
        binder.addIndexedProperty("width", 3, new Func1() {
            public PropertyValue apply(ObjectElement element) {
                return getWidth(element);
            }

            @Override
            public Object invoke(Object element) {
                return apply((ObjectElement) element);
            }
        }, new Action2() {
            public void accept(ObjectElement element, PropertyValue value) {
                setWidth(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                accept((ObjectElement) element, (PropertyValue) value);
            }
        });
    }

    /**
     * An EventDispatcher service is looked up from the element's form, as returned by getForm().
     */
    private PropertyValue getForm(ObjectElement element) {
        // element.getForm() may yield an object that offers no EventDispatcher service; in that
        // case the getter returns null instead of a wrapper.
        EventDispatcher dispatcher = ValueConverter.getService(element.getForm(), EventDispatcher.class);
        // The dispatcher is wrapped together with this binding's document, and the result is
        // turned into a PropertyValue for the caller.
        return dispatcher != null ? ElementWrapper.wrap(dispatcher, getDocument()).toPropertyValue() : null;
    }

    /**
     * The setter stores the value's underlying object with setForm, while the getter reads back
     * an EventDispatcher service. The object must be a
     * FormElement or null, and anything else throws ClassCastException at the cast. A null
     * PropertyValue throws NullPointerException at getObject().
     */
    private void setForm(ObjectElement element, PropertyValue value) {
        element.setForm((FormElement) value.getObject());
    }

    /**
     * Passes the raw String from the element through the inherited wrapValue; the getter itself
     * makes no null check.
     */
    private PropertyValue getCode(ObjectElement element) {
        return wrapValue(element.getCode());
    }

    /**
     * Reads value.getValue(), not getObject() as setForm does. The result is converted to String
     * and then cast, and a null PropertyValue throws NullPointerException before any conversion
     * happens.
     */
    private void setCode(ObjectElement element, PropertyValue value) {
        element.setCode((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Returns the stored align string unchanged, with no check of its content.
     */
    private PropertyValue getAlign(ObjectElement element) {
        return wrapValue(element.getAlign());
    }

    /**
     * Any value that Convert.changeType can turn into a String is accepted and stored as is; no
     * set of allowed values is enforced here.
     */
    private void setAlign(ObjectElement element, PropertyValue value) {
        element.setAlign((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getArchive(ObjectElement element) {
        return wrapValue(element.getArchive());
    }

    /**
     * Same String conversion as setCode, and the converted text replaces the archive value whole.
     */
    private void setArchive(ObjectElement element, PropertyValue value) {
        element.setArchive((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getBorder(ObjectElement element) {
        return wrapValue(element.getBorder());
    }

    /**
     * The border is stored as converted text, so a numeric input reaches the element only after it
     * has become a String.
     */
    private void setBorder(ObjectElement element, PropertyValue value) {
        element.setBorder((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCodeBase(ObjectElement element) {
        return wrapValue(element.getCodeBase());
    }

    /**
     * Stores the converted string as the code base, with the same null PropertyValue rule as the
     * other String setters.
     */
    private void setCodeBase(ObjectElement element, PropertyValue value) {
        element.setCodeBase((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getCodeType(ObjectElement element) {
        return wrapValue(element.getCodeType());
    }

    /**
     * Converts to String, like every text setter in this class.
     */
    private void setCodeType(ObjectElement element, PropertyValue value) {
        element.setCodeType((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getClassId(ObjectElement element) {
        return wrapValue(element.getClassId());
    }

    private void setClassId(ObjectElement element, PropertyValue value) {
        element.setClassId((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getData(ObjectElement element) {
        return wrapValue(element.getData());
    }

    /**
     * Stores the converted string as the element's data value, with no check of its format.
     */
    private void setData(ObjectElement element, PropertyValue value) {
        element.setData((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * getDeclare returns a primitive boolean, so ValueConverter.box is needed to give wrapValue an
     * object.
     */
    private PropertyValue getDeclare(ObjectElement element) {
        return wrapValue(ValueConverter.box(element.getDeclare()));
    }

    private void setDeclare(ObjectElement element, PropertyValue value) {
        // The value is converted to the boolean type, then ValueConverter.cast yields an object
        // that is unboxed with booleanValue(); if that object were null, the unboxing call would
        // throw NullPointerException.
        element.setDeclare(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private PropertyValue getHeight(ObjectElement element) {
        return wrapValue(element.getHeight());
    }

    /**
     * Height is stored as text, so a numeric input is converted to String before it reaches
     * setHeight.
     */
    private void setHeight(ObjectElement element, PropertyValue value) {
        element.setHeight((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * getHspace returns an int, which is boxed before wrapping, as for declare.
     */
    private PropertyValue getHspace(ObjectElement element) {
        return wrapValue(ValueConverter.box(element.getHspace()));
    }

    /**
     * Same three steps as setDeclare, with Integer.TYPE in place of Boolean.TYPE: convert, cast,
     * then unbox with intValue().
     */
    private void setHspace(ObjectElement element, PropertyValue value) {
        element.setHspace(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue getName(ObjectElement element) {
        return wrapValue(element.getName());
    }

    /**
     * Converts to String and stores it as the element's name.
     */
    private void setName(ObjectElement element, PropertyValue value) {
        element.setName((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getStandby(ObjectElement element) {
        return wrapValue(element.getStandby());
    }

    /**
     * Same String conversion as the other text setters.
     */
    private void setStandby(ObjectElement element, PropertyValue value) {
        element.setStandby((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Boxes the int tab index so wrapValue receives an object.
     */
    private PropertyValue getTabIndex(ObjectElement element) {
        return wrapValue(ValueConverter.box(element.getTabIndex()));
    }

    /**
     * Converts to the int type and unboxes with intValue(); whatever changeType produces for
     * non-numeric input decides what is stored or thrown.
     */
    private void setTabIndex(ObjectElement element, PropertyValue value) {
        element.setTabIndex(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue getType(ObjectElement element) {
        return wrapValue(element.getType());
    }

    /**
     * The type string is stored as converted, with no check of its form.
     */
    private void setType(ObjectElement element, PropertyValue value) {
        element.setType((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getUseMap(ObjectElement element) {
        return wrapValue(element.getUseMap());
    }

    /**
     * Converts to String and stores the result as the use-map value.
     */
    private void setUseMap(ObjectElement element, PropertyValue value) {
        element.setUseMap((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Boxes the int before wrapping, as getHspace does.
     */
    private PropertyValue getVspace(ObjectElement element) {
        return wrapValue(ValueConverter.box(element.getVspace()));
    }

    /**
     * Same convert, cast and intValue() path as setHspace and setTabIndex.
     */
    private void setVspace(ObjectElement element, PropertyValue value) {
        element.setVspace(ValueConverter.cast(Convert.changeType(value.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private PropertyValue getWidth(ObjectElement element) {
        return wrapValue(element.getWidth());
    }

    /**
     * Width takes the String path like height, so a number given for width is stored as text.
     */
    private void setWidth(ObjectElement element, PropertyValue value) {
        element.setWidth((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }
}
