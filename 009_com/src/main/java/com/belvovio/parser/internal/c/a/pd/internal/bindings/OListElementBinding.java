/*
 * Exposes an OListElement to scripts as the type HTMLOListElement, based on HTMLElement, with
 * three read-write properties of different kinds: compact as boolean, start as int and type as
 * string. defineMembers registers each property as a getter/setter pair of anonymous Func1 and
 * Action2 objects that cast the untyped arguments and forward them to private accessors of the
 * enclosing binding. The private accessors differ only in conversion. Primitives are boxed with
 * ValueConverter.box on read, and on write they pass through Convert.changeType to the primitive
 * type, then unbox and an xxxValue call. Strings go through changeType to String and a cast.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.OListElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class OListElementBinding extends ElementBinding<OListElement> {
    public OListElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "HTMLOListElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("compact", 3, new Func1() {
            public PropertyValue getCompact(OListElement oListElement) {
                return OListElementBinding.this.getCompact(oListElement);
            }

            @Override
            public Object apply(Object o) {
                // The cast here binds the getter to OListElement instances; any other object
                // passed by the binder fails.
                return getCompact((OListElement) o);
            }
        }, new Action2() {
            public void setCompact(OListElement oListElement, PropertyValue javaScriptValue) {
                OListElementBinding.this.setCompact(oListElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setCompact((OListElement) o, (PropertyValue) o1);
            }
        });
        // start is registered like the other properties, with both a getter and a setter, so
        // scripts can change the list's first number.
        memberBinder.addIndexedProperty("start", 3, new Func1() {
            public PropertyValue getStart(OListElement oListElement) {
                return OListElementBinding.this.getStart(oListElement);
            }

            @Override
            public Object apply(Object o) {
                return getStart((OListElement) o);
            }
        }, new Action2() {
            public void setStart(OListElement oListElement, PropertyValue javaScriptValue) {
                OListElementBinding.this.setStart(oListElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setStart((OListElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addIndexedProperty("type", 3, new Func1() {
            public PropertyValue getType(OListElement oListElement) {
                return OListElementBinding.this.getType(oListElement);
            }

            @Override
            public Object apply(Object o) {
                return getType((OListElement) o);
            }
        }, new Action2() {
            public void setType(OListElement oListElement, PropertyValue javaScriptValue) {
                OListElementBinding.this.setType(oListElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setType((OListElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getCompact(OListElement oListElement) {
            // box turns the primitive boolean into an object so toPropertyValue can wrap it.
            return toPropertyValue(ValueConverter.box(oListElement.getCompact()));

    }

    private void setCompact(OListElement oListElement, PropertyValue javaScriptValue) {
        // Conversion chain: toObject unwraps, changeType coerces to boolean, unbox yields a
        // Boolean and booleanValue the primitive stored on the element.
        oListElement.setCompact(ValueConverter.unbox(Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private PropertyValue getStart(OListElement oListElement) {
            // The int from getStart is boxed before wrapping; for example a start of 3 reaches
            // scripts as the boxed value 3.
            return toPropertyValue(ValueConverter.box(oListElement.getStart()));

    }

    private void setStart(OListElement oListElement, PropertyValue javaScriptValue) {
        // The same chain as compact but for int: a script number 5 is coerced by changeType to
        // int, then unbox and intValue give 5; how fractional or non-numeric values convert is
        // decided by changeType.
        oListElement.setStart(ValueConverter.unbox(Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(int.class)), int.class).intValue());
    }

    private PropertyValue getType(OListElement oListElement) {
            return toPropertyValue(oListElement.getType());

    }

    private void setType(OListElement oListElement, PropertyValue javaScriptValue) {
        // type is kept as a string; the setter converts to String and does not restrict it to
        // particular list markers.
        oListElement.setType((String) Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(String.class)));
    }
}
