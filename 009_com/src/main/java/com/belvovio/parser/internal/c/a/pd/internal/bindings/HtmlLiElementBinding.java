/*
 * Exposes a list item's type and value attributes as accessor properties for one HtmlDocument.
 * registerProperties registers a getter and a setter delegate for each. Their untyped invoke
 * methods cast the target to ListItemElement and the argument to PropertyValue, then call the
 * private accessors. type passes through as a String. value is an int, so its getter boxes it
 * before toPropertyValue, and its setter converts to the primitive int type and unboxes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.ListItemElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class HtmlLiElementBinding extends ElementBinding<ListItemElement> {
    public HtmlLiElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "HTMLLIElement";
    }

    @Override
    public String getParentElementName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // The two registrations differ only in the name and the accessor pair; both pass flag 3
        // and a non-null setter.
        memberBinder.addAccessorProperty("type", 3, new Func1() {
            public PropertyValue get(ListItemElement target) {
                return HtmlLiElementBinding.this.getType(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((ListItemElement) o);
            }
        }, new Action2() {
            public void set(ListItemElement target, PropertyValue arg1) {
                HtmlLiElementBinding.this.setType(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((ListItemElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addAccessorProperty("value", 3, new Func1() {
            public PropertyValue get(ListItemElement target) {
                return HtmlLiElementBinding.this.getValue(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((ListItemElement) o);
            }
        }, new Action2() {
            public void set(ListItemElement target, PropertyValue arg1) {
                HtmlLiElementBinding.this.setValue(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((ListItemElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getType(ListItemElement listItemElement) {
        return this.toPropertyValue(listItemElement.getType());
    }

    private void setType(ListItemElement listItemElement, PropertyValue value) {
        listItemElement.setType((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getValue(ListItemElement listItemElement) {
        // The primitive int from getValue is boxed so toPropertyValue receives an object, as with
        // noShade in the horizontal-rule binding.
        return this.toPropertyValue(ValueConverter.box(listItemElement.getValue()));
    }

    private void setValue(ListItemElement listItemElement, PropertyValue value) {
        // Converts the raw value to Integer.TYPE, unboxes it against that type, casts to Integer
        // and takes intValue. A null after unboxing would throw NullPointerException, and a
        // non-Integer result would throw ClassCastException.
        listItemElement.setValue(((Integer) ValueConverter.unbox(Convert.changeType(value.getValue(), ValueConverter.typeOf(Integer.TYPE)), Integer.TYPE)).intValue());
    }
}
