/*
 * Adapts a NamespaceResolver to the XPath engine's PrefixResolver interface. A missing resolver or
 * an unresolved prefix becomes a DOM namespace error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.xpathengine.PrefixResolver;

public class NamespaceResolverAdapter implements PrefixResolver
{
    private final NamespaceResolver resolver;

    public NamespaceResolverAdapter (NamespaceResolver resolver)
    {
        this.resolver = resolver;
    }

    @Override
    public String lookupNamespace (String prefix)
    {
        if (this.resolver == null)
            throw DomExceptions.createNamespaceError();

        // Because a null result throws, lookupNamespace never returns null to the engine.
        String result = this.resolver.lookupNamespaceURI(prefix);
        if (result == null)
            throw DomExceptions.createNamespaceError();

        return result;
    }
}
