/*
 * Makes a div element's align attribute readable and writable from script, under the script class
 * name HTMLDivElement with HTMLElement as its parent. defineProperties registers one getter and
 * action pair. Its anonymous adapters cast the untyped target and argument and forward to the
 * private getAlign and setAlign. Those translate between the element's String value and a
 * PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.bundled.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberAction;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberGetter;
import com.belvovio.parser.internal.html.DivElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.bundled.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.bundled.core.pd.internal.values.PropertyValue;

public class HtmlDivElementBinding extends ElementBinding<DivElement> {

    public HtmlDivElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "HTMLDivElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // Each adapter casts its Object parameters without a check, so the binder must pass a
        // DivElement target and, for writes, a PropertyValue argument.
        binder.addIndexedProperty("align", 3, new MemberGetter() {
            public PropertyValue read(DivElement element) {
                return HtmlDivElementBinding.this.getAlign(element);
            }

            @Override
            public Object get(Object target) {
                return read((DivElement) target);
            }
        }, new MemberAction() {
            public void write(DivElement element, PropertyValue value) {
                HtmlDivElementBinding.this.setAlign(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((DivElement) target, (PropertyValue) argument);
            }
        });
    }

    private PropertyValue getAlign(DivElement element) {
        // The element's String goes straight to the inherited toPropertyValue, with no conversion
        // of its own.
        return toPropertyValue(element.getAlign());
    }

    private void setAlign(DivElement element, PropertyValue value) {
        // The value is first unwrapped with toObject, then converted by changeType. changeType
        // returns Object, so the explicit String cast is needed before the element setter can take
        // it.
        element.setAlign((String) Convert.changeType(value.toObject(), ValueConverter.typeOf(String.class)));
    }
}
