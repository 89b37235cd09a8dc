/*
 * A query-only document view: root name, base URI, valid and closed state, entry lookup by local
 * name and namespace, and attribute lookup by name.
 */
package com.aspose.email.internal.xml;

public interface XmlDocumentView
{
    XmlNodeName getRoot();
    
    String getBaseUri();
    
    boolean isValid();
    
    boolean isClosed();
    
    XmlNodeContainer findEntry(final String localName, final String namespaceUri);
    
    XmlNodeInfo findAttribute(final String name);
}
