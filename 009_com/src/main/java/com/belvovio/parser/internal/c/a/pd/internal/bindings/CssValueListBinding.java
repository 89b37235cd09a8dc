/*
 * Exposes a CSS value collection to scripts as "CSSValueList" with a length property and an item
 * method. length boxes the collection's count. item coerces its index argument to int, looks the
 * entry up, and returns it wrapped for the document only when it is an EventDispatcher. The attach
 * override also gives every attached property value the handler from the document's DOM service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssValueCollection;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class CssValueListBinding extends ElementBinding<CssValueCollection> {
    public CssValueListBinding(HtmlDocument doc) {
        super(doc);
    }

    @Override
    public String getTypeName() {
        return "CSSValueList";
    }

    @Override
    protected void defineMembers(MemberBinder members) {
        members.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue apply(CssValueCollection target) {
                return getLengthValue(target);
            }

            // Untyped entry point called by the binder
            @Override
            public Object invoke(Object target) {
                return apply((CssValueCollection) target);
            }
        }, null);
        members.addMethod("item", new Func2() {
            public PropertyValue apply(CssValueCollection target, PropertyValue[] arguments) {
                return item(target, arguments);
            }

            @Override
            public Object invoke(Object target, Object arguments) {
                return apply((CssValueCollection) target, (PropertyValue[]) arguments);
            }
        });
    }

    private PropertyValue getLengthValue(CssValueCollection target) {
        return toValue(ValueConverter.box(target.getLength()));
    }

    private PropertyValue item(CssValueCollection target, PropertyValue[] arguments) {
        // The index goes through Convert.changeType to int rather than being cast, so the
        // collection sees whatever integer that conversion yields. An entry that ValueConverter.as
        // cannot treat as an EventDispatcher leaves retval null.
        EventDispatcher retval = ValueConverter.as(target.item(ValueConverter.unbox(Convert.changeType(arguments[0].getValue(), ValueConverter.typeOf(int.class)), int.class).intValue()), EventDispatcher.class);
        // When retval is null the method returns a plain Java null instead of a wrapped value, so
        // callers must handle null. A found entry is wrapped against this binding's document.
        return retval != null ? ElementWrapper.wrap(retval, getDocument()).toPropertyValue() : null;
    }

    @Override
    protected void attach(PropertyValue pv) {
        // The base attachment runs first and the DomServiceType handler is set afterwards. If the
        // base also sets a handler, this one is the handler the value keeps.
        super.attach(pv);
        pv.setHandler(getDocument().getService(DomServiceType.class).getHandler());
    }
}
