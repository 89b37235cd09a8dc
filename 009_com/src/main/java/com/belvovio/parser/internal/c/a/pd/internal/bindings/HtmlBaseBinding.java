/*
 * Exposes the href and target strings of a base element to scripts as the HTMLBaseElement
 * interface, declared to extend HTMLElement. registerMembers pairs each property name with a
 * getter adapter and a setter adapter. The adapters take untyped arguments, cast them and forward
 * to the private accessors below. Getters hand the element's string to wrapValue, and setters
 * unwrap the incoming PropertyValue, convert it to String and pass it to the element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlBaseElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class HtmlBaseBinding extends ElementBinding<HtmlBaseElement> {
    public HtmlBaseBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "HTMLBaseElement";
    }

    @Override
    public String getBaseInterfaceName() {
        return "HTMLElement";
    }

    @Override
    protected void registerMembers(MemberBinder binder) {
        // The apply and accept overrides are what the binder calls. They cast the target to
        // HtmlBaseElement and the value to PropertyValue, so any other type raises
        // ClassCastException before the element is touched.
        binder.addIndexedProperty("href", 3, new Func1() {
            public PropertyValue getHref(HtmlBaseElement element) {
                // The call is qualified with HtmlBaseBinding.this because this inner getHref has
                // the same signature, and an unqualified call would recurse into itself.
                return HtmlBaseBinding.this.getHref(element);
            }

            @Override
            public Object apply(Object target) {
                return getHref((HtmlBaseElement) target);
            }
        }, new Action2() {
            public void setHref(HtmlBaseElement element, PropertyValue value) {
                HtmlBaseBinding.this.setHref(element, value);
            }

            @Override
            public void accept(Object target, Object value) {
                setHref((HtmlBaseElement) target, (PropertyValue) value);
            }
        });

        // Registered exactly like href, with the same second argument; only the accessor pair
        // differs.
        binder.addIndexedProperty("target", 3, new Func1() {
            public PropertyValue getTarget(HtmlBaseElement element) {
                return HtmlBaseBinding.this.getTarget(element);
            }

            @Override
            public Object apply(Object target) {
                return getTarget((HtmlBaseElement) target);
            }
        }, new Action2() {
            public void setTarget(HtmlBaseElement element, PropertyValue value) {
                HtmlBaseBinding.this.setTarget(element, value);
            }

            @Override
            public void accept(Object target, Object value) {
                setTarget((HtmlBaseElement) target, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getHref(HtmlBaseElement element) {
        return wrapValue(element.getHref());
    }

    private void setHref(HtmlBaseElement element, PropertyValue value) {
        // The value goes through Convert.changeType to String before the cast, so a non-string
        // script value reaches the element as whatever string that conversion produces.
        element.setHref(((String) Convert.changeType(value.unwrap(), ValueConverter.typeOf(String.class))));
    }

    private PropertyValue getTarget(HtmlBaseElement element) {
        return wrapValue(element.getTarget());
    }

    private void setTarget(HtmlBaseElement element, PropertyValue value) {
        element.setTarget(((String) Convert.changeType(value.unwrap(), ValueConverter.typeOf(String.class))));
    }
}
