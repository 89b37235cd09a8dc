/*
 * Exposes a head element's profile attribute as a named accessor property on a binding tied to one
 * HtmlDocument. registerProperties gives the binder a getter delegate and a setter delegate. Each
 * delegate's untyped invoke casts its arguments and forwards to the private getProfile or
 * setProfile. Those read the element's string, or convert the incoming value to a String and store
 * it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HeadElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class HtmlHeadElementBinding extends ElementBinding<HeadElement> {
    public HtmlHeadElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "HTMLHeadElement";
    }

    @Override
    public String getParentElementName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // The untyped invoke casts to HeadElement, so a target of any other type fails with
        // ClassCastException before getProfile runs.
        memberBinder.addAccessorProperty("profile", 3, new Func1() {
            public PropertyValue get(HeadElement target) {
                return HtmlHeadElementBinding.this.getProfile(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((HeadElement) o);
            }
        }, new Action2() {
            public void set(HeadElement target, PropertyValue arg1) {
                HtmlHeadElementBinding.this.setProfile(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((HeadElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getProfile(HeadElement element) {
        return this.toPropertyValue(element.getProfile());
    }

    private void setProfile(HeadElement element, PropertyValue value) {
        // The raw value is first converted via Convert.changeType and then cast, so the conversion
        // must yield a String or the cast throws ClassCastException.
        element.setProfile((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }
}
