/*
 * Exposes a ModElement to scripts as the type HTMLModElement, based on HTMLElement, with two
 * read-write string properties: cite and dateTime. defineMembers registers each property as a
 * getter/setter pair of anonymous Func1 and Action2 objects. These cast the untyped arguments the
 * binder supplies and forward them to the private accessors of the enclosing binding. Reads wrap
 * the element's string with toPropertyValue, and writes unwrap the script value with toObject and
 * coerce it to String with Convert.changeType.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.ModElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class ModElementBinding extends ElementBinding<ModElement> {
    public ModElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getTypeName() {
        return "HTMLModElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
        memberBinder.addIndexedProperty("cite", 3, new Func1() {
            public PropertyValue getCite(ModElement modElement) {
                return ModElementBinding.this.getCite(modElement);
            }

            @Override
            public Object apply(Object o) {
                // The element arrives as Object and is cast here, so this getter works only for
                // ModElement instances.
                return getCite((ModElement) o);
            }
        }, new Action2() {
            public void setCite(ModElement modElement, PropertyValue javaScriptValue) {
                ModElementBinding.this.setCite(modElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                // The binder passes the target element first and the new PropertyValue second;
                // both are cast before delegation.
                setCite((ModElement) o, (PropertyValue) o1);
            }
        });
        // dateTime is handled as a plain string on both sides: the setter converts to String only
        // and does no date parsing or format check.
        memberBinder.addIndexedProperty("dateTime", 3, new Func1() {
            public PropertyValue getDateTime(ModElement modElement) {
                return ModElementBinding.this.getDateTime(modElement);
            }

            @Override
            public Object apply(Object o) {
                return getDateTime((ModElement) o);
            }
        }, new Action2() {
            public void setDateTime(ModElement modElement, PropertyValue javaScriptValue) {
                ModElementBinding.this.setDateTime(modElement, javaScriptValue);
            }

            @Override
            public void accept(Object o, Object o1) {
                setDateTime((ModElement) o, (PropertyValue) o1);
            }
        });
    }

    private PropertyValue getCite(ModElement modElement) {
            // Returns the stored cite string as is, through toPropertyValue; no URL resolution
            // happens here.
            return toPropertyValue(modElement.getCite());

    }

    private void setCite(ModElement modElement, PropertyValue javaScriptValue) {
        // The value is unwrapped, converted to String and then cast, so the element receives
        // whatever string changeType produces.
        modElement.setCite((String) Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getDateTime(ModElement modElement) {
            return toPropertyValue(modElement.getDateTime());

    }

    private void setDateTime(ModElement modElement, PropertyValue javaScriptValue) {
        // A script assignment such as a date-time text is stored verbatim after String conversion.
        modElement.setDateTime((String) Convert.changeType(javaScriptValue.toObject(), ValueConverter.typeOf(String.class)));
    }
}
