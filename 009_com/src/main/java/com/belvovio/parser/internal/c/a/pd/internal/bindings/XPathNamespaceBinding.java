/*
 * Exposes an OwnerElementProvider to script as the class "XPathNamespace", with one numeric
 * constant and one indexed property, ownerElement. Reading the property goes through an anonymous
 * Func1 to getOwnerElementValue. That method turns the owner element into a script object bound to
 * the binding's context.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import com.belvovio.parser.internal.core.engine.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.OwnerElementProvider;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;

public class XPathNamespaceBinding extends ElementBinding<OwnerElementProvider> {
    public XPathNamespaceBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "XPathNamespace";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        // The constant is stored as the double 13.0 through wrapNumber, the same way
        // XPathResultBinding stores its type codes.
        binder.addConstant("XPATH_NAMESPACE_NODE", wrapNumber(13.0D));
        binder.addIndexedProperty("ownerElement", 1, new Func1() {
            public PropertyValue get(OwnerElementProvider namespace) {
                return XPathNamespaceBinding.this.getOwnerElementValue(namespace);
            }

            @Override
            public Object invoke(Object target) {
                return get((OwnerElementProvider) target);
            }
        }, null);
    }

    private PropertyValue getOwnerElementValue(OwnerElementProvider namespace) {
        // When asType yields null, the property reads as a plain Java null rather than a wrapped
        // value. Otherwise ElementWrapper.wrap ties the node to getContext() and toValue produces
        // the script value.
        EventDispatcher node = ValueConverter.asType(namespace.getOwnerElement(), EventDispatcher.class);
        return node != null ? ElementWrapper.wrap(node, getContext()).toValue() : null;
    }
}
