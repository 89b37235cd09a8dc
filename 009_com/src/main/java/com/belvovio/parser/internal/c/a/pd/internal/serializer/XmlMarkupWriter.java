/*
 * Serializes elements and attributes as namespace-aware XML. It keeps a chain of namespace
 * contexts so that prefixes and default namespaces already in effect are reused rather than
 * declared again. writeStartTag pushes a context, records the element's own xmlns declarations,
 * chooses a qualified name and writes any declaration that name needs. shouldWriteAttribute then
 * runs once per attribute against per-element state that writeStartTag has reset. writeEndTag
 * closes or self-closes the start tag, and finishElement writes the end tag from the stored name
 * and pops the context. Prefixes it invents look like ns0, ns1 and so on.
 */
package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Pair;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.SerializationContext;

import java.util.Iterator;

public class XmlMarkupWriter extends MarkupSerializer {
    /**
     * This is the current namespace context. Each start tag links a new context to it through
     * parent, and finishElement restores that parent.
     */
    private NamespaceContext scope = new NamespaceContext();
    /**
     * Holds the (namespace URI, local name) pairs of attributes already handled on the current
     * element; it is reset at the end of each writeStartTag.
     */
    private List<Pair<String, String>> seenAttributes;
    /**
     * True when the start tag's own handling of the default namespace makes an unprefixed xmlns
     * attribute redundant, so shouldWriteAttribute drops it.
     */
    private boolean hasDefaultNamespace;
    /**
     * Maps each prefix bound by the current element's xmlns:p attributes to its URI. An undeclared
     * URI is kept as the empty string.
     */
    private Dictionary<String, String> localPrefixes;

    public XmlMarkupWriter(TextWriter target) {
        super(target);
    }

    @Override
    public void finishElement(HtmlElement element, SerializationContext context) {
        // This is skipped when writeEndTag self-closed the element and set the suppressed flag.
        // The qualified name, for example "svg:rect", comes from the name table that writeStartTag
        // filled.
        if (!context.getSuppressed()) {
            writeChar('<');
            writeChar('/');
            write(scope.nameTable.toString());
            writeChar('>');
        }

        // The pop happens even when no end tag is written, so each writeStartTag must be matched
        // by exactly one finishElement.
        scope = scope.parent;
    }

    @Override
    public void writeStartTag(HtmlElement element, SerializationContext context) {
        writeChar('<');
        // Each element gets a fresh context, and the per-element state is cleared so that one
        // element's declarations do not carry into the next element's checks.
        scope = new NamespaceContext(scope);
        hasDefaultNamespace = false;
        localPrefixes = new Dictionary<String, String>();

        // The element's xmlns:p bindings go into the new map before the name is resolved, so the
        // element can use a prefix it declares itself.
        String defaultNamespace = collectNamespaces(element, scope.namespaceMap, localPrefixes);

        String namespaceUri = element.getNamespaceURI();

        // In this case the element shares the current default namespace, so it is written without
        // a prefix. If it also carries xmlns="...", hasDefaultNamespace makes shouldWriteAttribute
        // drop that attribute.
        if (StringExtensions.areEqual(scope.namespaceUri, namespaceUri)) {
            if (defaultNamespace != null) {
                hasDefaultNamespace = true;
            }

            if (StringExtensions.areEqual(namespaceUri, HtmlTags.Namespaces.XmlNamespace)) {
                scope.nameTable.append("xml:");
            }

            scope.nameTable.append(element.getLocalName());
            write(scope.nameTable.toString());
        } else {
            String prefix = element.getPrefix();
            // findPrefix returns the element's own prefix if it is bound to this URI, otherwise
            // the most recently registered prefix, or null if the URI is unknown.
            String efsPrefix = findPrefix(prefix, scope.namespaceMap, namespaceUri);

            if (StringExtensions.areEqual(prefix, HtmlTags.Namespaces.Xmlns)) {
                efsPrefix = HtmlTags.Namespaces.Xmlns;
            }

            if (efsPrefix != null) {
                scope.nameTable.append(efsPrefix);
                scope.nameTable.appendChar(':');
                scope.nameTable.append(element.getLocalName());
                write(scope.nameTable.toString());

                // The element's own default declaration becomes the default for its descendants,
                // and an empty one resets it to null. In this branch the XML namespace is not
                // adopted as the default.
                if (defaultNamespace != null && !StringExtensions.areEqual(defaultNamespace, HtmlTags.Namespaces.XmlNamespace)) {
                    scope.namespaceUri = !StringExtensions.areEqual(defaultNamespace, StringExtensions.Empty)
                            ? defaultNamespace : null;
                }
            } else if (prefix != null) {
                // The element's prefix is not bound to its URI. If the element's own attributes
                // already bind that prefix, a fresh nsN prefix is used instead. The counter is
                // boxed in a one-element array so generatePrefix can advance it, and it is then
                // copied back.
                if (localPrefixes.containsKey(prefix)) {
                    int[] depth = {scope.depth};
                    prefix = generatePrefix(scope.namespaceMap, namespaceUri, depth);
                    scope.depth = depth[0];
                }
                if (scope.namespaceMap.containsKey(namespaceUri)) {
                    scope.namespaceMap.get_Item(namespaceUri).addItem(prefix);
                } else {
                    scope.namespaceMap.set_Item(namespaceUri, new List<String>());
                    scope.namespaceMap.get_Item(namespaceUri).addItem(prefix);
                }

                // Writes the prefixed name followed by its declaration. For example, prefix "a"
                // with URI "U" gives <a:item xmlns:a="U".
                scope.nameTable.append(prefix);
                scope.nameTable.appendChar(':');
                scope.nameTable.append(element.getLocalName());
                write(scope.nameTable.toString());
                writeChar(' ');
                write(HtmlTags.Namespaces.Xmlns);
                writeChar(':');
                write(prefix);
                write("=\"");
                write(escapeAttributeValue(namespaceUri, context));
                write("\"");

                if (defaultNamespace != null) {
                    scope.namespaceUri = !StringExtensions.areEqual(defaultNamespace, StringExtensions.Empty)
                            ? defaultNamespace : null;
                }
            } else if (defaultNamespace != null && StringExtensions.areEqual(defaultNamespace, namespaceUri)) {
                scope.nameTable.append(element.getLocalName());
                write(scope.nameTable.toString());
                scope.namespaceUri = namespaceUri;
            } else {
                // An unprefixed element outside the current default declares its namespace as the
                // new default right after the name. For example, "svg" in URI U under a null
                // default gives <svg xmlns="U". The flag stops a matching xmlns attribute from
                // being written a second time.
                hasDefaultNamespace = true;
                scope.nameTable.append(element.getLocalName());
                write(scope.nameTable.toString());
                scope.namespaceUri = namespaceUri;
                writeChar(' ');
                write(HtmlTags.Namespaces.Xmlns);
                write("=\"");
                write(escapeAttributeValue(namespaceUri, context));
                write("\"");
            }
        }

        // This is reset once per start tag, so duplicates are found across all attributes of this
        // element.
        seenAttributes = new List<Pair<String, String>>();
    }

    @Override
    public boolean shouldWriteAttribute(Attr attr, SerializationContext context) {
        Pair<String, String> attributePair = new Pair<String, String>(attr.getNamespaceURI(), attr.getLocalName());
        // When the context's preserve-whitespace flag is set, a repeated (namespace, local name)
        // pair on one element raises an invalid-state error. Without the flag, duplicates are
        // written.
        if (context.getPreserveWhitespace() && seenAttributes.containsItem(attributePair)) {
            throw DomExceptions.createInvalidStateError();
        }

        seenAttributes.addItem(attributePair);

        String namespaceUri = attr.getNamespaceURI();

        String prefix = null;
        if (namespaceUri != null) {
            String resolvedPrefix = findPrefix(attr.getPrefix(), scope.namespaceMap, namespaceUri);
            // Namespace-declaration attributes are dropped (return false) in several cases,
            // because writeStartTag or the map already covers them.
            if (StringExtensions.areEqual(namespaceUri, HtmlTags.Namespaces.XmlnsNamespace)) {
                if (StringExtensions.areEqual(attr.getValue(), HtmlTags.Namespaces.XmlNamespace)) {
                    return false;
                }

                // Here writeStartTag has already written, or made redundant, the default
                // declaration.
                if (attr.getPrefix() == null && hasDefaultNamespace) {
                    return false;
                }

                // xmlns:p="U" is dropped when the map already lists p under U. It is kept only if
                // this element itself recorded p with exactly that value.
                if (attr.getPrefix() != null && (!localPrefixes.containsKey(attr.getLocalName()) ||
                        localPrefixes.containsKey(attr.getLocalName()) && !StringExtensions.areEqual(localPrefixes.get_Item(attr.getLocalName()), attr.getValue())) && scope.namespaceMap.containsKey(attr.getValue()) && scope.namespaceMap.get_Item(attr.getValue()).containsItem(attr.getLocalName())) {
                    return false;
                }

                // Under the flag, an empty declaration value that survives the checks above raises
                // an invalid-state error.
                if (context.getPreserveWhitespace() && StringExtensions.areEqual(attr.getValue(), StringExtensions.Empty)) {
                    throw DomExceptions.createInvalidStateError();
                }

                if (StringExtensions.areEqual(attr.getPrefix(), HtmlTags.Namespaces.Xmlns)) {
                    resolvedPrefix = HtmlTags.Namespaces.Xmlns;
                }
            } else if (resolvedPrefix == null) {
                int[] depth = {scope.depth};
                resolvedPrefix = generatePrefix(scope.namespaceMap, namespaceUri, depth);
                scope.depth = depth[0];

                writeChar(' ');
                write("xmlns:");
                write(resolvedPrefix);
                write("=\"");
                write(escapeAttributeValue(namespaceUri, context));
                write("\"");
            }

            prefix = resolvedPrefix;
        }

        writeChar(' ');

        if (prefix != null) {
            write(prefix);
            write(":");
        }

        // Under the flag, a local name containing ':' or a namespace-less attribute named xmlns
        // raises an invalid-state error. The space and any prefix have already been written by
        // then.
        if (context.getPreserveWhitespace() &&
                (StringExtensions.contains(attr.getLocalName(), ":") || "xmlns".equals(attr.getLocalName()) && namespaceUri == null)) {
            throw DomExceptions.createInvalidStateError();

        }

        write(StringExtensions.concat(attr.getLocalName(), "="));

        return true;
    }

    @Override
    public String escapeAttributeValue(String value, SerializationContext context) {
        // Null becomes the empty string, so a null namespace URI in a declaration prints as
        // xmlns="".
        if (value == null) {
            return StringExtensions.Empty;
        }

        // "&" must be replaced first, or the "&" in "&quot;", "&lt;" and "&gt;" would be escaped
        // again.
        value = StringExtensions.replace(value, "&", "&amp;");
        // For example, a<"b&c becomes a&lt;&quot;b&amp;c.
        value = StringExtensions.replace(value, "\"", "&quot;");
        value = StringExtensions.replace(value, "<", "&lt;");
        value = StringExtensions.replace(value, ">", "&gt;");
        return value;
    }

    @Override
    public void writeEndTag(HtmlElement element, SerializationContext context) {
        // An HTML-namespace element with no children whose kind reports suppressed closes as "
        // />", as in <br />. It also marks the context suppressed, so finishElement writes no end
        // tag.
        if (StringExtensions.areEqual(element.getNamespaceURI(), HtmlTags.Namespaces.HtmlNamespace) &&
                element.getChildren().getLength() == 0 && element.kind.getSuppressed()) {
            writeChar(' ');
            writeChar('/');
            context.setSuppressed(true);
        }

        // Other elements self-close with '/' only when getChildNodes() returns null. An element
        // with a non-null child list, even an empty one, gets a separate end tag.
        if (!StringExtensions.areEqual(element.getNamespaceURI(), HtmlTags.Namespaces.HtmlNamespace) && element.getChildNodes() == null) {
            writeChar('/');
            context.setSuppressed(true);
        }

        writeChar('>');
    }

    // Registers the element's namespace declarations and returns its default namespace, if declared.
    private String collectNamespaces(HtmlElement element, Dictionary<String, List<String>> namespaces, Dictionary<String, String> localPrefixes) {
        // This stays null unless an unprefixed xmlns attribute is seen; if there are several, the
        // last one wins.
        String defaultNs = null;

        Iterator<Attr> iterator = element.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                Attr attr = iterator.next();

                String namespaceUri = attr.getNamespaceURI();
                String prefix = attr.getPrefix();

                if (StringExtensions.areEqual(namespaceUri, HtmlTags.Namespaces.XmlnsNamespace)) {
                    if (prefix == null) {
                        defaultNs = attr.getValue();
                    } else {
                        String localName = attr.getLocalName();
                        String value = attr.getValue();

                        // Bindings to the XML namespace are not recorded in either map.
                        if (StringExtensions.areEqual(value, HtmlTags.Namespaces.XmlNamespace)) {
                            continue;
                        }

                        // An empty value, which undeclares the prefix, is stored under the null
                        // key.
                        if (StringExtensions.areEqual(value, StringExtensions.Empty)) {
                            value = null;
                        }

                        // If the prefix is already listed for this URI, it is skipped, so neither
                        // the list nor localPrefixes gets a duplicate.
                        if (namespaces.containsKey(value)) {
                            List<String> localNames = namespaces.get_Item(value);
                            if (localNames == null) {
                                localNames = new List<String>();
                            } else if (localNames.containsItem(localName)) {
                                continue;
                            }

                            localNames.addItem(localName);
                        } else {
                            List<String> localNames = new List<String>();
                            localNames.addItem(localName);
                            namespaces.addItem(value, localNames);
                        }

                        // localPrefixes stores the empty string instead of null, so
                        // shouldWriteAttribute can compare it directly with the attribute's value.
                        value = value == null ? StringExtensions.Empty : value;
                        localPrefixes.addItem(localName, value);
                    }

                }
            }
        } finally {
            // The iterator is disposed if it is Disposable, even when the loop throws.
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return defaultNs;
    }

    /**
     * For a map {U: [a, b]}, prefix "a" returns "a", prefix "c" returns "b" (the last one
     * registered), and an unmapped URI returns null. This relies on the list for a mapped URI not
     * being empty.
     */
    private String findPrefix(String prefix, Dictionary<String, List<String>> namespaces, String namespaceURI) {
        if (namespaces.containsKey(namespaceURI)) {
            List<String> prefixes = namespaces.get_Item(namespaceURI);
            if (prefixes.containsItem(prefix)) {
                return prefix;
            }

            return prefixes.get_Item(prefixes.size() - 1);
        }

        return null;
    }

    private String generatePrefix(Dictionary<String, List<String>> namespaces, String namespaceUri, int[] depth) {
        // The prefix is "ns" followed by the current counter, which then advances, so depth 3
        // yields ns3 and leaves 4. The new prefix is appended to the URI's list and becomes the
        // fallback that findPrefix returns.
        String prefix = StringExtensions.concat("ns", IntParser.toString(depth[0]));
        depth[0]++;
        if (namespaces.containsKey(namespaceUri)) {
            namespaces.get_Item(namespaceUri).addItem(prefix);
        } else {
            namespaces.set_Item(namespaceUri, new List<String>());
            namespaces.get_Item(namespaceUri).addItem(prefix);
        }

        return prefix;
    }
}
