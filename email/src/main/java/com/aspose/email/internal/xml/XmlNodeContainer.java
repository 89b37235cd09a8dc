/*
 * A node collection that reports whether its list is empty, finds one node by local name and
 * namespace, and enumerates its children as XmlNodeItem.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

public interface XmlNodeContainer
{
    boolean isNodeListEmpty();
    
    XmlNodeProperties findNode(final String localName, final String namespaceUri);
    
    IGenericEnumerable<XmlNodeItem> getChildren();
}
