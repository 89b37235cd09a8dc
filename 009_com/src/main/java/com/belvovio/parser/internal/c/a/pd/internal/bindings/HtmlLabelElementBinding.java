/*
 * Binds a label element's form, accessKey and htmlFor properties for one HtmlDocument. Each
 * registration pairs a name with a getter delegate, plus a setter delegate for accessKey and
 * htmlFor. Their untyped invoke methods cast the target to LabelElement and forward to the private
 * accessors below. The two string properties round-trip through toPropertyValue and a String
 * conversion. The form getter instead wraps the element's form in an ElementWrapper tied to this
 * binding's context, and no setter is supplied for form.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.LabelElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class HtmlLabelElementBinding extends ElementBinding<LabelElement> {
    public HtmlLabelElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "HTMLLabelElement";
    }

    @Override
    public String getParentElementName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // Passes null for the setter and flag 1 instead of 3, unlike the other two properties
        // registered here.
        memberBinder.addAccessorProperty("form", 1, new Func1() {
            public PropertyValue get(LabelElement target) {
                return HtmlLabelElementBinding.this.getForm(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((LabelElement) o);
            }
        }, null);
        memberBinder.addAccessorProperty("accessKey", 3, new Func1() {
            public PropertyValue get(LabelElement target) {
                return HtmlLabelElementBinding.this.getAccessKey(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((LabelElement) o);
            }
        }, new Action2() {
            public void set(LabelElement target, PropertyValue arg1) {
                HtmlLabelElementBinding.this.setAccessKey(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((LabelElement) o, (PropertyValue) o1);
            }
        });
        memberBinder.addAccessorProperty("htmlFor", 3, new Func1() {
            public PropertyValue get(LabelElement target) {
                return HtmlLabelElementBinding.this.getHtmlFor(target);
            }

            @Override
            public Object invoke(Object o) {
                return get((LabelElement) o);
            }
        }, new Action2() {
            public void set(LabelElement target, PropertyValue arg1) {
                HtmlLabelElementBinding.this.setHtmlFor(target, arg1);
            }

            @Override
            public void invoke(Object o, Object o1) {
                set((LabelElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getForm(LabelElement labelElement) {
        // The result of tryCast is tested against null below; when it gives null, the getter
        // returns null rather than a wrapped value.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(labelElement.getForm(), EventDispatcher.class);
        // A non-null form is wrapped with this binding's context, and the wrapper's
        // asPropertyValue is returned, so callers get the wrapper rather than the raw element.
        // Unlike the other getters, toPropertyValue is not used here.
        return (eventDispatcher != null) ? ElementWrapper.wrap(eventDispatcher, this.getContext()).asPropertyValue() : null;
    }

    private PropertyValue getAccessKey(LabelElement labelElement) {
        return this.toPropertyValue(labelElement.getAccessKey());
    }

    private void setAccessKey(LabelElement labelElement, PropertyValue value) {
        labelElement.setAccessKey((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getHtmlFor(LabelElement labelElement) {
        return this.toPropertyValue(labelElement.getHtmlFor());
    }

    private void setHtmlFor(LabelElement labelElement, PropertyValue value) {
        // htmlFor is stored as a string, so the conversion must produce a String or the cast
        // throws ClassCastException.
        labelElement.setHtmlFor((String) Convert.changeType(value.getValue(), ValueConverter.typeOf(String.class)));
    }
}
