/*
 * Registers four string properties of a param element on a MemberBinder: "name", "type", "value"
 * and "valueType". It reports the type name "HTMLParamElement" with base "HTMLElement". Every
 * property follows one path: an anonymous Func1 or Action2 casts the arguments and calls a private
 * getter or setter. The getter wraps the element's string with toPropertyValue. The setter
 * converts the PropertyValue's content to String with Convert.changeType and stores it. None of
 * the four properties needs a type other than String, so all the setters share the same conversion
 * and differ only in the element method they call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.components.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.components.engine.pd.internal.html.HtmlParamElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.components.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.components.engine.pd.internal.values.PropertyValue;

/**
 * Stateless apart from the document passed to the superclass, so the registered delegates only
 * read or write the element they are given.
 */
public class HtmlParamElementAccessors extends ElementBinding<HtmlParamElement> {
    public HtmlParamElementAccessors(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementTypeName() {

        return "HTMLParamElement";
    }

    @Override
    public String getBaseTypeName() {

        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // All four registrations pass the same index argument and an identical delegate pair. To
        // add another string property, copy one block, then add a private getter and setter in the
        // same shape.
        memberBinder.addIndexedProperty("name", 3, new Func1() {
            public PropertyValue invoke(HtmlParamElement element) {
                return HtmlParamElementAccessors.this.getName(element);
            }

            @Override
            public Object invoke(Object element) {
                // The Object-typed method overrides the Func1 interface method, so binder calls
                // land here. The cast throws ClassCastException for a non-HtmlParamElement
                // argument.
                return invoke((HtmlParamElement) element);
            }
        }, new Action2() {
            public void invoke(HtmlParamElement element, PropertyValue value) {
                HtmlParamElementAccessors.this.setName(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                // Both casts run before any setter logic, so a value that is not a PropertyValue
                // fails here and leaves the element unchanged.
                invoke((HtmlParamElement) element, (PropertyValue) value);
            }
        });
        // "type" maps to getType/setType on the element and is kept separate from "valueType",
        // which has its own accessor pair below.
        memberBinder.addIndexedProperty("type", 3, new Func1() {
            public PropertyValue invoke(HtmlParamElement element) {
                return HtmlParamElementAccessors.this.getType(element);
            }

            @Override
            public Object invoke(Object element) {
                return invoke((HtmlParamElement) element);
            }
        }, new Action2() {
            public void invoke(HtmlParamElement element, PropertyValue value) {
                HtmlParamElementAccessors.this.setType(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                invoke((HtmlParamElement) element, (PropertyValue) value);
            }
        });
        // The JavaScript-visible name "value" clashes with nothing here, because the private
        // accessors getValue and setValue take the element explicitly.
        memberBinder.addIndexedProperty("value", 3, new Func1() {
            public PropertyValue invoke(HtmlParamElement element) {
                return HtmlParamElementAccessors.this.getValue(element);
            }

            @Override
            public Object invoke(Object element) {
                return invoke((HtmlParamElement) element);
            }
        }, new Action2() {
            public void invoke(HtmlParamElement element, PropertyValue value) {
                HtmlParamElementAccessors.this.setValue(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                invoke((HtmlParamElement) element, (PropertyValue) value);
            }
        });
        // "valueType" is registered last. Registration order matters only inasmuch as the binder
        // may keep it.
        memberBinder.addIndexedProperty("valueType", 3, new Func1() {
            public PropertyValue invoke(HtmlParamElement element) {
                return HtmlParamElementAccessors.this.getValueType(element);
            }

            @Override
            public Object invoke(Object element) {
                return invoke((HtmlParamElement) element);
            }
        }, new Action2() {
            public void invoke(HtmlParamElement element, PropertyValue value) {
                HtmlParamElementAccessors.this.setValueType(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                invoke((HtmlParamElement) element, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getName(HtmlParamElement self) {
        // Whatever string the element holds is wrapped as-is, with no conversion on the read path.
        return toPropertyValue(self.getName());
    }

    private void setName(HtmlParamElement self, PropertyValue value) {
        // A null PropertyValue argument fails at getValue(). Any other content is first converted
        // to String, so a numeric input is stored in its converted text form.
        self.setName((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getType(HtmlParamElement self) {
        return toPropertyValue(self.getType());
    }

    private void setType(HtmlParamElement self, PropertyValue value) {
        // This uses the same conversion as setName, so the "type" property accepts any input that
        // changeType can turn into a String.
        self.setType((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getValue(HtmlParamElement self) {
        return toPropertyValue(self.getValue());
    }

    private void setValue(HtmlParamElement self, PropertyValue value) {
        // Here "value" is the element's own value attribute, not the PropertyValue's content. The
        // content is converted to String before being stored in it.
        self.setValue((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

    private PropertyValue getValueType(HtmlParamElement self) {
        return toPropertyValue(self.getValueType());
    }

    private void setValueType(HtmlParamElement self, PropertyValue value) {
        // This follows the same conversion rule as the other three setters, so all four properties
        // behave identically for non-string input.
        self.setValueType((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }

}
