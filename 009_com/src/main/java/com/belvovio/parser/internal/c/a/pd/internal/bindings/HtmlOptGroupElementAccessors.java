/*
 * Registers two properties of an option-group element on a MemberBinder: the boolean "disabled"
 * flag and the string "label", each with a getter and a setter, and reports the type name
 * "HTMLOptGroupElement" with base "HTMLElement". A read goes from the binder into an anonymous
 * Func1, then to a private getter, which reads the element and wraps the result with
 * toPropertyValue. A write goes through an anonymous Action2 to a private setter, which unwraps
 * the PropertyValue and converts it with Convert.changeType before storing it on the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.components.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.OptGroupElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.components.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.components.engine.pd.internal.values.PropertyValue;

public class HtmlOptGroupElementAccessors extends ElementBinding<OptGroupElement> {
    public HtmlOptGroupElementAccessors(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementTypeName() {
        return "HTMLOptGroupElement";
    }

    @Override
    public String getBaseTypeName() {

        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // Both properties are registered with the same index argument. Each getter and setter is
        // an anonymous class whose Object-typed method is the override of the delegate interface,
        // so calls through Func1 or Action2 reach that method first. It casts the arguments and
        // hands them to the typed overload.
        memberBinder.addIndexedProperty("disabled", 3, new Func1() {
            public PropertyValue invoke(OptGroupElement element) {
                return HtmlOptGroupElementAccessors.this.getDisabled(element);
            }

            @Override
            public Object invoke(Object element) {
                // The cast throws ClassCastException if the binder passes anything other than an
                // OptGroupElement.
                return invoke((OptGroupElement) element);
            }
        }, new Action2() {
            public void invoke(OptGroupElement element, PropertyValue value) {
                HtmlOptGroupElementAccessors.this.setDisabled(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                // Both casts must succeed: the target must be an OptGroupElement and the value a
                // PropertyValue, or a ClassCastException is thrown before the element is touched.
                invoke((OptGroupElement) element, (PropertyValue) value);
            }
        });
        memberBinder.addIndexedProperty("label", 3, new Func1() {
            public PropertyValue invoke(OptGroupElement element) {
                return HtmlOptGroupElementAccessors.this.getLabel(element);
            }

            @Override
            public Object invoke(Object element) {
                return invoke((OptGroupElement) element);
            }
        }, new Action2() {
            public void invoke(OptGroupElement element, PropertyValue value) {
                HtmlOptGroupElementAccessors.this.setLabel(element, value);
            }

            @Override
            public void invoke(Object element, Object value) {
                invoke((OptGroupElement) element, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getDisabled(OptGroupElement self) {
        // The primitive flag is boxed before it is wrapped, so a read of an enabled group yields a
        // PropertyValue holding Boolean.FALSE.
        return toPropertyValue(ValueConverter.box(self.getDisabled()));
    }

    private void setDisabled(OptGroupElement self, PropertyValue value) {
        // The incoming value is converted to the boolean type, unboxed as a Boolean and reduced to
        // a primitive. The value argument must be non-null, because getValue() is called on it
        // directly.
        self.setDisabled(ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.toType(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getLabel(OptGroupElement self) {
        return toPropertyValue(self.getLabel());
    }

    private void setLabel(OptGroupElement self, PropertyValue value) {
        // The label is converted to String first, so a non-string input such as a number is turned
        // into text by changeType before the cast.
        self.setLabel((String) Convert.changeType(value.getValue(), ValueConverter.toType(String.class)));
    }


}
