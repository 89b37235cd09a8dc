/*
 * Lets script code read and write the align property of an HtmlTableCaptionElement through a
 * binding named "HTMLTableCaptionElement" whose base is "HTMLElement". registerProperties gives
 * the MemberBinder a getter and a setter under the flag 3. Their untyped invoke methods cast the
 * arguments and forward to getAlign, which wraps the element's value with toPropertyValue, and to
 * setAlign, which converts the incoming value to a String first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlTableCaptionElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

public class HtmlTableCaptionElementMap extends ElementBinding<HtmlTableCaptionElement> {
    public HtmlTableCaptionElementMap(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getName() {
        return "HTMLTableCaptionElement";
    }

    @Override
    public String getBaseName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        // align is the only property registered here, so any other property has to come from the
        // base binding, if it is provided at all.
        binder.addAccessorProperty("align", 3, new Func1() {
            public PropertyValue apply(HtmlTableCaptionElement htmlTableCaptionElement) {
                return HtmlTableCaptionElementMap.this.getAlign(htmlTableCaptionElement);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((HtmlTableCaptionElement) obj);
            }
        },
                new Action2() {
                    public void accept(HtmlTableCaptionElement htmlTableCaptionElement, PropertyValue propertyValue) {
                        HtmlTableCaptionElementMap.this.setAlign(htmlTableCaptionElement, propertyValue);
                    }

                    @Override
                    public void invoke(Object obj, Object value) {
                        // A wrong element or value type fails at these casts with a
                        // ClassCastException before setAlign runs.
                        accept((HtmlTableCaptionElement) obj, (PropertyValue) value);
                    }
                });
    }

    private PropertyValue getAlign(HtmlTableCaptionElement htmlTableCaptionElement) {
        return toPropertyValue(htmlTableCaptionElement.getAlign());
    }

    private void setAlign(HtmlTableCaptionElement htmlTableCaptionElement, PropertyValue propertyValue) {
        // The value goes through Convert.changeType to String before it reaches the element, so a
        // failing conversion leaves align unchanged.
        htmlTableCaptionElement.setAlign((String) Convert.changeType(propertyValue.getValue(), ValueConverter.typeOf(String.class)));
    }
}
