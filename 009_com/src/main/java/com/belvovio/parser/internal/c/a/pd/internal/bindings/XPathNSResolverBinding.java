/*
 * Makes a NamespaceResolver callable from script as the class "XPathNSResolver" with the single
 * method lookupNamespaceURI. defineProperties registers a Func2 whose invoke casts the target and
 * the argument array, and the private helper then performs the lookup and wraps the result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.NamespaceResolver;
import com.belvovio.parser.internal.html.HtmlDocument;

public class XPathNSResolverBinding extends ElementBinding<NamespaceResolver> {
    public XPathNSResolverBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getClassName() {
        return "XPathNSResolver";
    }

    @Override
    protected void defineProperties(MemberBinder binder) {
        binder.addMethod("lookupNamespaceURI", new Func2() {
            public PropertyValue call(NamespaceResolver resolver, PropertyValue[] args) {
                return XPathNSResolverBinding.this.invokeLookupNamespaceURI(resolver, args);
            }

            @Override
            public Object invoke(Object target, Object arguments) {
                return call((NamespaceResolver) target, (PropertyValue[]) arguments);
            }
        });
    }

    /**
     * Only the first argument is read, and it must hold a String. An empty array throws
     * ArrayIndexOutOfBoundsException, a non-String value throws ClassCastException, and extra
     * arguments are ignored.
     */
    private PropertyValue invokeLookupNamespaceURI(NamespaceResolver resolver, PropertyValue[] args) {
        return wrapValue(resolver.lookupNamespaceURI((String) args[0].getValue()));
    }
}
