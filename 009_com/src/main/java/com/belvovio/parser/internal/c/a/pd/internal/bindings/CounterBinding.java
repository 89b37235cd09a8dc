/*
 * Publishes a CSS counter value to scripts as "Counter" with three properties: identifier,
 * listStyle and separator. Each property is registered with a getter delegate and a null setter.
 * The binder calls the untyped invoke, which casts the receiver to CssCounterValue and forwards to
 * a private getter. That getter reads the matching field from the counter and wraps it with the
 * inherited toValue helper.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssCounterValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class CounterBinding extends ElementBinding<CssCounterValue> {
    public CounterBinding(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public String getTypeName() {
        return "Counter";
    }

    @Override
    protected void defineMembers(MemberBinder members) {
        members.addIndexedProperty("identifier", 1, new Func1() {
            public PropertyValue apply(CssCounterValue target) {
                return getIdentifierValue(target);
            }

            // Untyped entry point called by the binder
            @Override
            public Object invoke(Object target) {
                return apply((CssCounterValue) target);
            }
        }, null);
        members.addIndexedProperty("listStyle", 1, new Func1() {
            public PropertyValue apply(CssCounterValue target) {
                return getListStyleValue(target);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssCounterValue) target);
            }
        }, null);
        members.addIndexedProperty("separator", 1, new Func1() {
            public PropertyValue apply(CssCounterValue target) {
                return getSeparatorValue(target);
            }

            @Override
            public Object invoke(Object target) {
                return apply((CssCounterValue) target);
            }
        }, null);
    }

    /**
     * All three getters have the same shape. Adding another counter field needs a new getter here
     * plus a matching addIndexedProperty registration in defineMembers.
     */
    private PropertyValue getIdentifierValue(CssCounterValue target) {
        return toValue(target.getIdentifier());
    }

    private PropertyValue getListStyleValue(CssCounterValue target) {
        return toValue(target.getListStyle());
    }

    private PropertyValue getSeparatorValue(CssCounterValue target) {
        return toValue(target.getSeparator());
    }
}
