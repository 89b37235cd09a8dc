/*
 * Binds the quote element's single cite attribute into the MemberBinder-based property layer,
 * under the type name HTMLQuoteElement with HTMLElement as its parent. registerProperties gives
 * the binder a reader and a writer for cite. Each is an anonymous object whose untyped apply or
 * accept casts its arguments and forwards to a typed method, which then calls the private getCite
 * or setCite below.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlQuoteElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class HtmlQuoteElementBinding extends ElementBinding<HtmlQuoteElement> {
    public HtmlQuoteElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTagName() {
        return "HTMLQuoteElement";
    }

    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder memberBinder) {
        // The 3 is passed through as given; the reader turns element state into a PropertyValue
        // and the writer turns an incoming PropertyValue back into element state.
        memberBinder.addIndexedProperty("cite", 3, new Func1() {
            public PropertyValue read(HtmlQuoteElement htmlQuoteElement) {
                return HtmlQuoteElementBinding.this.getCite(htmlQuoteElement);
            }

            @Override
            public Object apply(Object htmlQuoteElement) {
                // The binder supplies a plain Object, so a receiver that is not an
                // HtmlQuoteElement fails here with ClassCastException before getCite runs.
                return read((HtmlQuoteElement) htmlQuoteElement);
            }
        }, new Action2() {
            public void write(HtmlQuoteElement htmlQuoteElement, PropertyValue propertyValue) {
                HtmlQuoteElementBinding.this.setCite(htmlQuoteElement, propertyValue);
            }

            @Override
            public void accept(Object htmlQuoteElement, Object propertyValue) {
                write((HtmlQuoteElement) htmlQuoteElement, (PropertyValue) propertyValue);
            }
        });
    }

    private PropertyValue getCite(HtmlQuoteElement htmlQuoteElement) {
        return wrapString(htmlQuoteElement.getCite());
    }

    private void setCite(HtmlQuoteElement htmlQuoteElement, PropertyValue propertyValue) {
        // The raw payload is converted to the String type through Convert.changeType and then
        // cast, so the element setter gets a String rather than the untyped PropertyValue content.
        htmlQuoteElement.setCite((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }
}
