/*
 * Maps the prefixes an XPath query uses to namespace URIs for javax.xml NamespaceContext lookups,
 * keeping the bindings in insertion order. getNamespaceURI answers the reserved xml and xmlns
 * prefixes from XMLConstants before it looks in the map, and an unbound prefix gets NULL_NS_URI.
 * getPrefix returns the first result of getPrefixes, which scans the map for that URI.
 */
package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * The prefixes an XPath query may use, each bound to a namespace URI.
 */
public class MimeEntityContext implements NamespaceContext
{
    private final Map<String, String> namespaces = new LinkedHashMap<String, String>();

    /**
     * Binds the prefix ("" for the default namespace) to the URI; a later binding replaces an earlier one.
     */
    public void addNamespace(String prefix, String uri)
    {
        // A null prefix is stored under XMLConstants.DEFAULT_NS_PREFIX, so it shares one entry
        // with the default-namespace binding.
        namespaces.put(prefix == null ? XMLConstants.DEFAULT_NS_PREFIX : prefix, uri);
    }

    public String getNamespaceURI(String prefix)
    {
        // A null prefix is rejected with IllegalArgumentException, as the NamespaceContext
        // contract asks.
        if (prefix == null)
        {
            throw new IllegalArgumentException("prefix");
        }
        if (XMLConstants.XML_NS_PREFIX.equals(prefix))
        {
            return XMLConstants.XML_NS_URI;
        }
        if (XMLConstants.XMLNS_ATTRIBUTE.equals(prefix))
        {
            return XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
        }
        String uri = namespaces.get(prefix);
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    public String getPrefix(String namespaceURI)
    {
        Iterator<String> prefixes = getPrefixes(namespaceURI);
        return prefixes.hasNext() ? prefixes.next() : null;
    }

    public Iterator<String> getPrefixes(String namespaceURI)
    {
        List<String> prefixes = new ArrayList<String>();
        // LinkedHashMap order puts the earliest-bound prefix for a URI first, and that prefix is
        // the one getPrefix returns.
        for (Map.Entry<String, String> entry : namespaces.entrySet())
        {
            if (entry.getValue() != null && entry.getValue().equals(namespaceURI))
            {
                prefixes.add(entry.getKey());
            }
        }
        // When no prefix matches, the iterator is empty and getPrefix returns null.
        return prefixes.iterator();
    }
}
