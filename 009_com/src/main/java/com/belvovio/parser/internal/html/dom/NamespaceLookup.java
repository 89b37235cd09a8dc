/*
 * Resolves namespace URIs and prefixes for a node by starting at the nearest element and walking
 * up through its ancestors. At each element it checks the element's own namespace first and then
 * its namespace declaration attributes. The public entry points map the node kind to a starting
 * element: an element starts at itself, a document starts at its document element, and other kinds
 * start at their parent element. Node types 10 and 11 resolve nothing. Each attribute scan
 * disposes its iterator, when the iterator is Disposable, on every exit path.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.core.adapter.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.adapter.pd.internal.ms.System.ObjectFilter;
import com.belvovio.parser.internal.core.adapter.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.adapter.pd.internal.runtime.ValueConverter;

import java.util.Iterator;

public class NamespaceLookup
{
    public static String lookupNamespaceURI(final Node2 node, final String s) {
        switch (node.getNodeType()) {
            case 1:
                return lookupNamespaceFromElement(HtmlElement.class.cast(node), s);
            // A document resolves through its document element, and the result is null when it has
            // none.
            case 9: {
                final HtmlElement getDocumentElement = HtmlDocument.class.cast(node).getDocumentElement();
                if (getDocumentElement != null) {
                    return lookupNamespaceFromElement(getDocumentElement, s);
                }
                return null;
            }
            case 10:
            case 11: {
                return null;
            }
            // Any other node type resolves from its parent element, or gives null when it has no
            // parent element.
            default: {
                final HtmlElement getParentElement = node.getParentElement();
                if (getParentElement != null) {
                    return lookupNamespaceFromElement(getParentElement, s);
                }
                return null;
            }
        }
    }
    
    /**
     * A null or empty namespace never maps to a prefix, so the lookup returns null before it looks
     * at the node.
     */
    public static String lookupPrefix(final Node2 node, final String str) {
        if (StringUtils.isNullOrEmpty(str)) {
            return null;
        }
        switch (node.getNodeType()) {
            case 1:
                return lookupPrefixFromElement(HtmlElement.class.cast(node), str);
            case 9: {
                final HtmlElement getDocumentElement = HtmlDocument.class.cast(node).getDocumentElement();
                if (getDocumentElement != null) {
                    return lookupPrefixFromElement(getDocumentElement, str);
                }
                return null;
            }
            case 10:
            case 11: {
                return null;
            }
            default: {
                final HtmlElement getParentElement = node.getParentElement();
                if (getParentElement != null) {
                    return lookupPrefixFromElement(getParentElement, str);
                }
                return null;
            }
        }
    }
    
    public static boolean isDefaultNamespace(final Node2 node, String s) {
        if (StringUtils.isNullOrEmpty(s)) {
            s = null;
        }
        // Compares s with the namespace bound to the null prefix, that is the default namespace,
        // after an empty s has been turned into null, so empty and null arguments behave alike.
        return StringUtils.equalsOptions(s, lookupNamespaceURI(node, null), (short)4);
    }
    
    /**
     * Searches this element and then its ancestors for a prefix bound to namespace str, and the
     * match nearest the element wins.
     */
    private static String lookupPrefixFromElement(final HtmlElement htmlElement, final String str) {
        // The element's own prefix counts only when its namespace equals str and the prefix is
        // non-null; an unprefixed element in that namespace falls through to the declarations.
        if (StringUtils.equalsOptions(str, htmlElement.getNamespaceURI(), (short)4) && htmlElement.getPrefix() != null) {
            return htmlElement.getPrefix();
        }
        final Iterator iterator = htmlElement.getAttributes().iterator();
        scan: {
            try {
                Attr attr;
                // Loops until an attribute with the XMLNS prefix carries str as its value. That
                // attribute's local name is the declared prefix and is returned at once.
                do {
                    if (!iterator.hasNext()) {
                        break scan;
                    }
                    attr = (Attr)iterator.next();
                } while (!StringUtils.equals(DomConstants.Names.XMLNS, attr.getPrefix()) || !StringUtils.equals(str, attr.getValue()));
                return attr.getLocalName();
            }
            finally {
                // Runs on both the return and the fall-through, so the iterator is disposed before
                // any recursion to the parent.
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    Disposable.class.cast(iterator).dispose();
                }
            }
        }
        // Nothing on this element matched, so the search moves one level up. At the root the
        // parent is null, which ends the walk with null.
        if (htmlElement.getParentElement() != null) {
            return lookupPrefixFromElement(htmlElement.getParentElement(), str);
        }
        return null;
    }
    
    /**
     * Finds the namespace bound to prefix s, where a null s means the default namespace, checking
     * this element before its ancestors.
     */
    private static String lookupNamespaceFromElement(final HtmlElement htmlElement, final String s) {
        final String namespaceURI = htmlElement.getNamespaceURI();
        final String prefix = htmlElement.getPrefix();
        // The element's own namespace wins when it is non-empty and its prefix equals s; a null s
        // matches only a null prefix.
        if (!StringUtils.isNullOrEmpty(namespaceURI) && StringUtils.equals(prefix, s)) {
            return namespaceURI;
        }
        ObjectFilter objectFilter;
        // With no prefix, the wanted attribute is the default declaration: in the XMLNS namespace,
        // with no prefix and with the local name XMLNS.
        if (s == null) {
            objectFilter = new ObjectFilter() {
                public boolean matches(final Attr attr) {
                    return StringUtils.equals(attr.getNamespaceURI(), DomConstants.Names.XMLNS_NAMESPACE_URI) && attr.getPrefix() == null && StringUtils.equals(attr.getLocalName(), DomConstants.Names.XMLNS);
                }
                
                @Override
                public boolean accept(final Object o) {
                    return this.matches((Attr)o);
                }
            };
        }
        else {
            // With a prefix, the wanted declaration is in the XMLNS namespace, has the XMLNS
            // prefix and has s as its local name.
            objectFilter = new ObjectFilter() {
                public boolean matches(final Attr attr) {
                    return StringUtils.equals(attr.getNamespaceURI(), DomConstants.Names.XMLNS_NAMESPACE_URI) && StringUtils.equals(attr.getPrefix(), DomConstants.Names.XMLNS) && StringUtils.equals(attr.getLocalName(), s);
                }
                
                @Override
                public boolean accept(final Object o) {
                    return this.matches((Attr)o);
                }
            };
        }
        final Iterator iterator = htmlElement.getAttributes().iterator();
        scan: {
            String value;
            try {
                Attr attr;
                do {
                    if (!iterator.hasNext()) {
                        break scan;
                    }
                    attr = (Attr)iterator.next();
                } while (!objectFilter.accept(attr));
                value = attr.getValue();
                // An empty declared value becomes null and is returned as it is. A declaration
                // that binds the prefix to nothing therefore ends the search instead of falling
                // back to ancestors.
                if (StringUtils.isNullOrEmpty(value)) {
                    value = null;
                }
            }
            catch (final Throwable e) {
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    Disposable.class.cast(iterator).dispose();
                }
                throw e;
            }
            final String s2 = value;
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                Disposable.class.cast(iterator).dispose();
            }
            return s2;
        }
        // No declaration matched here, so the iterator is disposed first and then the search
        // recurses to the parent element.
        if (ValueConverter.isInstance(iterator, Disposable.class)) {
            Disposable.class.cast(iterator).dispose();
        }
        if (htmlElement.getParentElement() != null) {
            return lookupNamespaceFromElement(htmlElement.getParentElement(), s);
        }
        return null;
    }
}
