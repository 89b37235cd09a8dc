/*
 * Maps a namespace prefix to a namespace URI; NamespaceResolverAdapter calls this contract.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

public interface NamespaceResolver
{
    String lookupNamespaceURI (String prefix);
}
