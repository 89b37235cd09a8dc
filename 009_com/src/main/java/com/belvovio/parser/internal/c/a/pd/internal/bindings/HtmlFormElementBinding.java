/*
 * Exposes a form element to script as the class HTMLFormElement, with HTMLElement as its parent,
 * through eight properties and two methods. defineProperties registers them with the binder.
 * elements and length get only a getter and a null action. name, acceptCharset, action, enctype,
 * method and target each get a getter and a setter that move String values between the element and
 * a PropertyValue. submit and reset are registered as void methods whose adapters take the
 * argument array and call the element's own submit or reset. Every adapter casts its untyped
 * parameters before forwarding, so the binder must pass matching types.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.bundled.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberAction;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberGetter;
import com.belvovio.parser.internal.html.FormElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.bundled.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.bundled.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class HtmlFormElementBinding extends ElementBinding<FormElement> {

    public HtmlFormElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "HTMLFormElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Passing null as the action means no setter is supplied for elements. Its getter wraps
        // the element's collection rather than converting a simple value.
        binder.addIndexedProperty("elements", 1, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getElements(element);
            }

            // get is the entry the binder invokes. read only gives the cast target a typed name
            // before getElements is called.
            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, null);
        // length likewise has no action, so this binding lets script read the count but offers no
        // way to write it.
        binder.addIndexedProperty("length", 1, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getLength(element);
            }

            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, null);
        // The six String properties from here to target all follow one pattern. Getters pass the
        // element's String to toPropertyValue, and setters convert the script value to String with
        // changeType before calling the element setter.
        binder.addIndexedProperty("name", 3, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getName(element);
            }

            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, new MemberAction() {
            public void write(FormElement element, PropertyValue value) {
                HtmlFormElementBinding.this.setName(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FormElement) target, (PropertyValue) argument);
            }
        });
        binder.addIndexedProperty("acceptCharset", 3, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getAcceptCharset(element);
            }

            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, new MemberAction() {
            public void write(FormElement element, PropertyValue value) {
                HtmlFormElementBinding.this.setAcceptCharset(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FormElement) target, (PropertyValue) argument);
            }
        });
        binder.addIndexedProperty("action", 3, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getAction(element);
            }

            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, new MemberAction() {
            public void write(FormElement element, PropertyValue value) {
                HtmlFormElementBinding.this.setAction(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FormElement) target, (PropertyValue) argument);
            }
        });
        binder.addIndexedProperty("enctype", 3, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getEnctype(element);
            }

            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, new MemberAction() {
            public void write(FormElement element, PropertyValue value) {
                HtmlFormElementBinding.this.setEnctype(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FormElement) target, (PropertyValue) argument);
            }
        });
        binder.addIndexedProperty("method", 3, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getMethod(element);
            }

            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, new MemberAction() {
            public void write(FormElement element, PropertyValue value) {
                HtmlFormElementBinding.this.setMethod(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FormElement) target, (PropertyValue) argument);
            }
        });
        binder.addIndexedProperty("target", 3, new MemberGetter() {
            public PropertyValue read(FormElement element) {
                return HtmlFormElementBinding.this.getTarget(element);
            }

            @Override
            public Object get(Object target) {
                return read((FormElement) target);
            }
        }, new MemberAction() {
            public void write(FormElement element, PropertyValue value) {
                HtmlFormElementBinding.this.setTarget(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((FormElement) target, (PropertyValue) argument);
            }
        });
        // For methods, the action's argument is the whole call-argument array, so invoke casts it
        // to PropertyValue[] instead of to a single PropertyValue. Passing a lone value here would
        // fail with a ClassCastException.
        binder.addVoidMethod("submit", new MemberAction() {
            public void call(FormElement element, PropertyValue[] values) {
                HtmlFormElementBinding.this.submit(element, values);
            }

            @Override
            public void invoke(Object target, Object argument) {
                call((FormElement) target, (PropertyValue[]) argument);
            }
        });
        // reset mirrors submit: the argument array is forwarded, but the private handler ignores
        // it just as submit's does.
        binder.addVoidMethod("reset", new MemberAction() {
            public void call(FormElement element, PropertyValue[] values) {
                HtmlFormElementBinding.this.reset(element, values);
            }

            @Override
            public void invoke(Object target, Object argument) {
                call((FormElement) target, (PropertyValue[]) argument);
            }
        });
    }

    /**
     * The collection from getElements is converted with asOrNull. When that gives null, the
     * property reads as null. Otherwise the dispatcher is wrapped by ElementWrapper.create with
     * this binding's context, and the wrapper's getValue becomes the property value.
     */
    private PropertyValue getElements(FormElement element) {
        EventDispatcher dispatcher = ValueConverter.asOrNull(element.getElements(), EventDispatcher.class);
        return dispatcher != null ? ElementWrapper.create(dispatcher, getContext()).getValue() : null;
    }

    private PropertyValue getLength(FormElement element) {
        // The primitive int from getLength is boxed before toPropertyValue, as with the boolean in
        // the list binding. For example, a length of 3 reaches script as a boxed Integer 3.
        return toPropertyValue(ValueConverter.boxInt(element.getLength()));
    }

    private PropertyValue getName(FormElement element) {
        return toPropertyValue(element.getName());
    }

    private void setName(FormElement element, PropertyValue value) {
        // The raw value from toObject is converted to String by changeType and then cast, since
        // changeType returns Object. The same steps serve acceptCharset, action, enctype, method
        // and target below.
        element.setName((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAcceptCharset(FormElement element) {
        return toPropertyValue(element.getAcceptCharset());
    }

    private void setAcceptCharset(FormElement element, PropertyValue value) {
        element.setAcceptCharset((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAction(FormElement element) {
        return toPropertyValue(element.getAction());
    }

    private void setAction(FormElement element, PropertyValue value) {
        element.setAction((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getEnctype(FormElement element) {
        return toPropertyValue(element.getEnctype());
    }

    private void setEnctype(FormElement element, PropertyValue value) {
        element.setEnctype((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMethod(FormElement element) {
        return toPropertyValue(element.getMethod());
    }

    private void setMethod(FormElement element, PropertyValue value) {
        element.setMethod((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getTarget(FormElement element) {
        return toPropertyValue(element.getTarget());
    }

    private void setTarget(FormElement element, PropertyValue value) {
        element.setTarget((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Script arguments are accepted but not used. The call goes straight to the element's submit
     * with no values, so any extra arguments passed from script have no effect.
     */
    private void submit(FormElement element, PropertyValue[] values) {
        element.submit();
    }

    /**
     * As with submit, values is ignored and the element's own reset does all the work.
     */
    private void reset(FormElement element, PropertyValue[] values) {
        element.reset();
    }
}
