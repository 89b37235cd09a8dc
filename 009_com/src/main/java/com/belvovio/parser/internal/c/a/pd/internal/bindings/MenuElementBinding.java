/*
 * Exposes a DirectoryElement to scripts as the type HTMLMenuElement, based on HTMLElement, with
 * one read-write property, compact. defineMembers registers that property with the MemberBinder as
 * a getter and setter pair. Each pair member is an anonymous Func1 or Action2 that casts its
 * untyped arguments and forwards them to the private getCompact or setCompact of the enclosing
 * binding. The getter boxes the element's boolean into a PropertyValue, and the setter coerces the
 * script value to a primitive boolean before storing it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.DirectoryElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class MenuElementBinding extends ElementBinding<DirectoryElement> {
    public MenuElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "HTMLMenuElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("compact", 3, new Func1() {
            public PropertyValue getCompact(DirectoryElement directoryElement) {
                return MenuElementBinding.this.getCompact(directoryElement);
            }

            @Override
            public Object apply(Object o) {
                // apply receives the element as a plain Object, so the binder must only call it
                // with a DirectoryElement; any other object fails the cast here.
                return getCompact((DirectoryElement) o);
            }
        }, new Action2() {
            public void setCompact(DirectoryElement directoryElement, PropertyValue javaScriptValue) {
                MenuElementBinding.this.setCompact(directoryElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                // The binder must pass the element first and the new PropertyValue second, because
                // each argument is cast to a fixed type.
                setCompact((DirectoryElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getCompact(DirectoryElement directoryElement) {
            // box wraps the primitive boolean from getCompact so that toPropertyValue receives an
            // object.
            return toPropertyValue(ValueConverter.box(directoryElement.getCompact()));

    }

    private void setCompact(DirectoryElement directoryElement, PropertyValue javaScriptValue) {
        // toObject unwraps the script value, changeType coerces it to boolean, and unbox with
        // booleanValue yields the primitive; the element is written only after this whole argument
        // is evaluated.
        directoryElement.setCompact(ValueConverter.unbox(Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }
}
