/*
 * Maps between prefixes and namespace URIs in both directions, and lists the bindings for an int
 * scope as a string-to-string dictionary.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.collections.generic.IGenericDictionary;

public interface XmlNamespaceResolver
{
    IGenericDictionary<String, String> getNamespaces(final int scope);
    
    String getPrefixOf(final String namespaceUri);
    
    String getNamespaceOf(final String prefix);
}
