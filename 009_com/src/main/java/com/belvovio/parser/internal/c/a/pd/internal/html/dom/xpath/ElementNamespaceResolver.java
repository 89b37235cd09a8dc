/*
 * Resolves namespace prefixes by asking the wrapped node, so the answer is whatever that node's
 * lookupNamespaceURI returns, null included.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.Node;

public class ElementNamespaceResolver extends EventDispatcher implements NamespaceResolver
{
    private final Node node;

    public ElementNamespaceResolver (Node node)
    {
        this.node = node;
    }

    @Override
    public String lookupNamespaceURI (String prefix)
    {
        return this.node.lookupNamespaceURI(prefix);
    }
}
