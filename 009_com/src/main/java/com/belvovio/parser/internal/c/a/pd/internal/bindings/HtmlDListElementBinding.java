/*
 * Makes a definition-list element's compact flag readable and writable from script, under the
 * script class name HTMLDListElement with HTMLElement as its parent. defineProperties gives the
 * binder one getter and one action. Both are anonymous adapters that cast the untyped target and
 * argument, then forward to the private getCompact and setCompact. Those two methods convert
 * between the element's primitive boolean and a PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.bundled.core.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberAction;
import com.belvovio.parser.internal.bundled.core.pd.internal.functions.MemberGetter;
import com.belvovio.parser.internal.bundled.core.pd.internal.html.DListElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.bundled.core.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.bundled.core.pd.internal.values.PropertyValue;

public class HtmlDListElementBinding extends ElementBinding<DListElement> {

    public HtmlDListElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "HTMLDListElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The casts in get and invoke are unchecked, so the binder must pass a DListElement target
        // and, for writes, a PropertyValue argument; any other type fails with a
        // ClassCastException.
        binder.addIndexedProperty("compact", 3, new MemberGetter() {
            public PropertyValue read(DListElement element) {
                return HtmlDListElementBinding.this.getCompact(element);
            }

            @Override
            public Object get(Object target) {
                return read((DListElement) target);
            }
        }, new MemberAction() {
            public void write(DListElement element, PropertyValue value) {
                HtmlDListElementBinding.this.setCompact(element, value);
            }

            @Override
            public void invoke(Object target, Object argument) {
                write((DListElement) target, (PropertyValue) argument);
            }
        });
    }

    private PropertyValue getCompact(DListElement element) {
        // The primitive boolean is boxed first so that toPropertyValue receives an object.
        return toPropertyValue(ValueConverter.boxBoolean(element.getCompact()));
    }

    private void setCompact(DListElement element, PropertyValue value) {
        // Conversion runs in two steps: changeType turns the raw object from toObject into a
        // Boolean, and unbox then yields the primitive that the element's setCompact takes.
        element.setCompact(ValueConverter.unbox(Convert.changeType(value.toObject(), ValueConverter.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }
}
