/*
 * Names a node by prefix and local name, gives its start and end indexes, and flags empty, default
 * and attribute nodes.
 */
package com.aspose.email.internal.xml;

public interface XmlNodeProperties
{
    String getPrefix();
    
    String getLocalName();
    
    int getStartIndex();
    
    int getEndIndex();
    
    boolean isEmpty();
    
    boolean isDefault();
    
    boolean isAttribute();
}
