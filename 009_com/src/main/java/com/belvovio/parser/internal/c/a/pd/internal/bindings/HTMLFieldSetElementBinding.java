/*
 * Exposes a FieldSetElement to scripts as HTMLFieldSetElement, based on HTMLElement, with a single
 * property, form, which has a getter and a null setter. The getter's invoke casts the binder's
 * untyped target and calls getForm. getForm returns the element's form wrapped for this binding's
 * context, or null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.FieldSetElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.external.core.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.external.core.pd.internal.utils.ValueConverter;

public class HTMLFieldSetElementBinding extends ElementBinding<FieldSetElement> {
    public HTMLFieldSetElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getTypeName() {
        return "HTMLFieldSetElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
        binder.addProperty("form", 1, new Func1() {
            public PropertyValue apply(FieldSetElement fieldSetElement) {
                return HTMLFieldSetElementBinding.this.getForm(fieldSetElement);
            }

            @Override
            public Object invoke(Object value) {
                // A target that is not a FieldSetElement throws ClassCastException here.
                return apply((FieldSetElement) value);
            }
        }, null);
    }

    private PropertyValue getForm(FieldSetElement fieldSetElement) {
        // The form is wrapped only if tryCast yields an EventDispatcher. When tryCast gives null,
        // the getter returns null rather than a wrapper, so callers must handle a missing value.
        EventDispatcher form = ValueConverter.tryCast(fieldSetElement.getForm(), EventDispatcher.class);
        return form != null ? ElementWrapper.wrap(form, this.getContext()).toPropertyValue() : null;
    }
}
