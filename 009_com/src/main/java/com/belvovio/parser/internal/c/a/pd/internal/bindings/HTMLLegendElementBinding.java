/*
 * Exposes a LegendElement to scripts as HTMLLegendElement, derived from HTMLElement, with three
 * properties: form, accessKey and align. form is registered with a getter and a null setter.
 * accessKey and align each get a getter object and a setter object. Every anonymous delegate casts
 * the binder's untyped arguments to LegendElement and PropertyValue and forwards them to a private
 * accessor on this binding. Reading form wraps the owning element for the script context. The
 * string properties are passed to createValue on read and converted toward String with
 * Convert.changeType on write.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.external.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.LegendElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.external.core.pd.internal.utils.ValueConverter;

public class HTMLLegendElementBinding extends ElementBinding<LegendElement> {
    public HTMLLegendElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "HTMLLegendElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // form passes null in place of a setter, so this binding provides no way to write it.
        binder.addProperty("form", 1, new Func1() {
            public PropertyValue apply(LegendElement legendElement) {
                return HTMLLegendElementBinding.this.getForm(legendElement);
            }

            @Override
            public Object invoke(Object value) {
                // A target that is not a LegendElement throws ClassCastException at this cast.
                return apply((LegendElement) value);
            }
        }, null);
        binder.addProperty("accessKey", 3, new Func1() {
            public PropertyValue apply(LegendElement legendElement) {
                return HTMLLegendElementBinding.this.getAccessKey(legendElement);
            }

            @Override
            public Object invoke(Object value) {
                return apply((LegendElement) value);
            }
        }, new Action2() {
            public void apply(LegendElement legendElement, PropertyValue propertyValue) {
                HTMLLegendElementBinding.this.setAccessKey(legendElement, propertyValue);
            }

            @Override
            public void invoke(Object target, Object value) {
                // Both arguments are cast before setAccessKey runs, so a mismatched argument fails
                // without changing the element.
                apply((LegendElement) target, (PropertyValue) value);
            }
        });
        // align is registered exactly like accessKey: a string getter paired with a converting
        // setter.
        binder.addProperty("align", 3, new Func1() {
            public PropertyValue apply(LegendElement legendElement) {
                return HTMLLegendElementBinding.this.getAlign(legendElement);
            }

            @Override
            public Object invoke(Object value) {
                return apply((LegendElement) value);
            }
        }, new Action2() {
            public void apply(LegendElement legendElement, PropertyValue propertyValue) {
                HTMLLegendElementBinding.this.setAlign(legendElement, propertyValue);
            }

            @Override
            public void invoke(Object target, Object value) {
                apply((LegendElement) target, (PropertyValue) value);
            }
        });
    }

    private PropertyValue getForm(LegendElement legendElement) {
        // tryCast decides whether there is anything to wrap. A null result makes form read as null
        // instead of producing a wrapper.
        EventDispatcher element = ValueConverter.tryCast(legendElement.getForm(), EventDispatcher.class);
        return element != null ? ElementWrapper.wrap(element, this.getContext()).toPropertyValue() : null;
    }

    private PropertyValue getAccessKey(LegendElement legendElement) {
        // The access key string goes to createValue as stored on the element, with no conversion
        // on read.
        return createValue(legendElement.getAccessKey());
    }

    private void setAccessKey(LegendElement legendElement, PropertyValue propertyValue) {
        // The script value is converted toward String by Convert.changeType. The Object result is
        // then cast, since setAccessKey takes a String.
        legendElement.setAccessKey((String)Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getAlign(LegendElement legendElement) {
        // Like getAccessKey, this passes the stored string straight to createValue.
        return createValue(legendElement.getAlign());
    }

    private void setAlign(LegendElement legendElement, PropertyValue propertyValue) {
        // Uses the same conversion as setAccessKey but writes the result to the align attribute.
        legendElement.setAlign((String)Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }
}
