/*
 * Exposes the root html element's version attribute as a read-write string property for one
 * HtmlDocument. registerProperties gives the binder a getter and a setter delegate. Their untyped
 * invoke methods cast the target to HtmlRootElement and forward to getVersion or setVersion. Those
 * wrap the element's string with toPropertyValue, or convert the incoming value to a String before
 * storing it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlRootElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class HtmlHtmlElementBinding extends ElementBinding<HtmlRootElement> {
    public HtmlHtmlElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        // The reported name is HTMLHtmlElement although the bound Java type is HtmlRootElement;
        // this string, not the class name, is what the binding returns.
        return "HTMLHtmlElement";
    }

    @Override
    public String getParentElementName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        memberBinder.addAccessorProperty("version", 3, new Func1() {
            public PropertyValue get(HtmlRootElement target) {
                return HtmlHtmlElementBinding.this.getVersion(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((HtmlRootElement) o);
            }
        }, new Action2() {
            public void set(HtmlRootElement target, PropertyValue arg1) {
                HtmlHtmlElementBinding.this.setVersion(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HtmlRootElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getVersion(HtmlRootElement element) {
        return this.toPropertyValue(element.getVersion());
    }

    private void setVersion(HtmlRootElement element, PropertyValue value) {
        // Convert.changeType must return a String here, otherwise the cast throws
        // ClassCastException.
        element.setVersion((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }
}
