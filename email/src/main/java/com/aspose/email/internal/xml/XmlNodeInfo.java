/*
 * Describes one parsed node or attribute: its full, prefixed and local names, namespace and base
 * URI, and value. It also gives flags for attribute, default, empty element and namespace
 * declaration, plus a line and column.
 */
package com.aspose.email.internal.xml;

public interface XmlNodeInfo
{
    String getName();
    
    boolean isAttribute();
    
    boolean isDefault();
    
    boolean isEmptyElement();
    
    boolean isNamespaceDeclaration();
    
    String getPrefix();
    
    String getLocalName();
    
    String getNamespaceUri();
    
    String getBaseUri();
    
    String getValue();
    
    int getLineNumber();
    
    int getColumnNumber();
}
