/*
 * Exposes a SelectElement to scripts under the type name HTMLDataListElement, with HTMLElement as
 * its base type and a single property, options. registerProperties gives the binder a getter
 * object and a null setter. The getter's invoke casts the untyped target and hands it to
 * getOptions. getOptions wraps the element's options collection in an ElementWrapper bound to this
 * binding's context and returns it as a PropertyValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.SelectElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.external.core.pd.internal.utils.ValueConverter;

public class HTMLDataListElementBinding extends ElementBinding<SelectElement> {
    public HTMLDataListElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "HTMLDataListElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        binder.addProperty("options", 1, new Func1() {
            public PropertyValue apply(SelectElement selectElement) {
                return HTMLDataListElementBinding.this.getOptions(selectElement);
            }

            @Override
            public Object invoke(Object value) {
                return apply((SelectElement) value);
            }
        }, null);
    }

    private PropertyValue getOptions(SelectElement selectElement) {
        // Only a result that tryCast accepts as an EventDispatcher is wrapped; otherwise options
        // reads as null rather than as a wrapper.
        EventDispatcher element = ValueConverter.tryCast(selectElement.getOptions(), EventDispatcher.class);
        return  element != null ? ElementWrapper.wrap(element, this.getContext()).toPropertyValue() : null;
    }
}
