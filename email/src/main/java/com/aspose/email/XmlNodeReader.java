/*
 * Pull-style reader over XmlReader for Autodiscover responses. advance moves to the next node,
 * skipping comments and processing instructions, and throws AutodiscoverException at the end of
 * the document. The expect methods advance first and then check the node type and name; the is
 * methods test the current node without moving; the read methods consume element content. Int
 * namespaces map through EwsXmlNamespaces, and 0 means no namespace. getNamespaceUri returns the
 * reader's prefix and getPrefix returns its namespace URI, and every comparison below uses them
 * that way.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.operators.TypeCast;
import com.aspose.email.system.io.Stream;

class XmlNodeReader
{
    private final XmlReader reader;

    private int nodeType = 0;

    public XmlNodeReader(Stream content)
    {
        // A null stream is rejected before any reader is created; createReader is protected so
        // subclasses can supply their own XmlReader.
        ArgumentChecks.requireNonNull(content, StringDecoder.decode(new byte[]{}));

        reader = createReader(content);
    }

    protected XmlReader createReader(Stream content)
    {
        return new XmlReader(content);
    }

    /**
     * Builds the name as reader.getName reports it: ("a", "b") gives "a:b", and a null or empty
     * prefix gives just "b".
     */
    private static String qualifyName(String prefix, String name)
    {
        if (StringUtils.isNullOrEmpty(prefix))
        {
            return name;
        }

        return StringUtils.concat(new String[]{prefix, ":", name});
    }

    /**
     * Advances once, then requires the given node type, the local name, and a reader namespace URI
     * equal to EwsXmlNamespaces.getUri(ns). For ns 0 it uses the empty string instead.
     */
    private void expectElement(int ns, String localName, int nodeType)
    {
        if (ns == 0)
        {
            expectElementNs(StringUtils.EMPTY, localName, nodeType);
            return;
        }

        expectNodeType(nodeType);

        if (!StringUtils.areEqual(getLocalName(), localName)
                || !StringUtils.areEqual(getPrefix(), EwsXmlNamespaces.getUri(ns)))
        {
            throw new AutodiscoverException(StringUtils.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.",
                    new Object[]{
                    EwsXmlNamespaces.getPrefix(ns),
                    localName,
                    TypeCast.box(nodeType),
                    reader.getName(),
                    TypeCast.box(getNodeType())}));
        }
    }

    /**
     * The comparison uses getNamespaceUri, which returns the reader's prefix, so for ns 0 the
     * element must have no prefix.
     */
    private void expectElementNs(String namespaceUri, String localName, int nodeType)
    {
        expectNodeType(nodeType);

        if (!StringUtils.areEqual(getLocalName(), localName)
                || !StringUtils.areEqual(getNamespaceUri(), namespaceUri))
        {
            throw new AutodiscoverException(StringUtils.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.",
                    new Object[]{
                    namespaceUri,
                    localName,
                    TypeCast.box(nodeType),
                    reader.getName(),
                    TypeCast.box(getNodeType())}));
        }
    }

    public final void advance()
    {
        this.nodeType = reader.getNodeType();

        // The do-while always reads at least one node, so advance never stays on the current node.
        do
        {
            // A false read, meaning the end of input, becomes an exception rather than a return
            // value, so callers never see end of document.
            if (!reader.read())
            {
                throw new AutodiscoverException("The XML document ended unexpectedly.");
            }
        } while (reader.getNodeType() == XmlReader.COMMENT || reader.getNodeType() == XmlReader.PROCESSING_INSTRUCTION);
    }

    public final void expectNodeType(int nodeType)
    {
        // Advances first, so the check applies to the next node, not the current one.
        advance();

        if (getNodeType() != nodeType)
        {
            throw new AutodiscoverException(StringUtils.format("The expected XML node type was {0}, but the actual type is {1}.",
                    new Object[]{
                    TypeCast.box(nodeType),
                    TypeCast.box(getNodeType())}));
        }
    }

    public final String getAttribute(int ns, String name)
    {
        // Namespace 0 means a plain lookup by name with no namespace.
        if (ns == 0)
        {
            return getAttribute(name);
        }

        return reader.getAttribute(name, EwsXmlNamespaces.getUri(ns));
    }

    public final String getAttribute(String name)
    {
        ArgumentChecks.requireNonNull(name, StringDecoder.decode(new byte[]{}));

        return reader.getAttribute(name);
    }

    /**
     * Advances to the named start element only when it is not already the current node. Because
     * hasMoreNodes reports isEmptyElement, a self-closing element such as <a/> yields null, while
     * <a>x</a> yields "x" read with readElementContentAsString.
     */
    public final String readStringElement(String namespaceUri, String localName)
    {
        if (!isStartElementNamed(namespaceUri, localName))
        {
            expectStartElement(namespaceUri, localName);
        }

        String result = null;

        if (!hasMoreNodes())
        {
            result = getValue();
        }

        return result;
    }

    /**
     * Uses the current element's own names, so the start-element check in readStringElement
     * matches and no advance happens.
     */
    public final String readString()
    {
        assertStartElement();

        String namespaceUri = getNamespaceUri();

        String localName = getLocalName();

        return readStringElement(namespaceUri, localName);
    }

    /**
     * Like readString, this returns null for a self-closing element and otherwise converts the
     * content with XmlReader.readValue.
     */
    public final <T> T readValue(Class<T> type)
    {
        assertStartElement();

        T value = null;

        if (!hasMoreNodes())
        {
            value = convertValue(type);
        }

        return value;
    }

    public final String getValue()
    {
        return reader.readElementContentAsString();
    }

    public final <T> T convertValue(Class<T> type)
    {
        return reader.readValue(type);
    }

    public final void expectStartElement(String namespaceUri, String localName)
    {
        // Node type 1 is the value isStartElement treats as a start element.
        expectElementNs(namespaceUri, localName, 1);
    }

    public final void expectStartElement(int ns, String localName)
    {
        expectElement(ns, localName, 1);
    }

    public final void expectEndElement(int ns, String localName)
    {
        // Node type 15 is the value isEndElementNamed treats as an end element.
        expectElement(ns, localName, 15);
    }

    public final boolean isStartElementNamed(String namespaceUri, String localName)
    {
        // Compares against the reader's full name, so the first argument has to be the prefix that
        // appears in the markup.
        String qualifiedName = qualifyName(namespaceUri, localName);

        if ((getNodeType() == 1
                && StringUtils.areEqual(reader.getName(), qualifiedName)))
        {
            return true;
        }

        return false;
    }

    /**
     * Matches on local name and start-element type, plus either the reader prefix equal to the
     * namespace prefix or the reader URI equal to the namespace URI.
     */
    public final boolean isStartElementNs(int ns, String localName)
    {
        if (StringUtils.areEqual(getLocalName(), localName)
                && isStartElement()
                && (StringUtils.areEqual(getNamespaceUri(), EwsXmlNamespaces.getPrefix(ns))
                || StringUtils.areEqual(getPrefix(), EwsXmlNamespaces.getUri(ns))))
        {
            return true;
        }

        return false;
    }

    public final boolean isStartElement()
    {
        if (getNodeType() == 1)
        {
            return true;
        }

        return false;
    }

    public final boolean isEndElementNamed(String namespaceUri, String localName)
    {
        String qualifiedName = qualifyName(namespaceUri, localName);

        if (getNodeType() == 15
                && StringUtils.areEqual(reader.getName(), qualifiedName))
        {
            return true;
        }

        return false;
    }

    public final boolean isEndElementNs(int ns, String localName)
    {
        // Same two-way namespace match as isStartElementNs, applied to end elements of type 15.
        if (StringUtils.areEqual(getLocalName(), localName)
                && getNodeType() == 15
                && (StringUtils.areEqual(getNamespaceUri(), EwsXmlNamespaces.getPrefix(ns))
                || StringUtils.areEqual(getPrefix(), EwsXmlNamespaces.getUri(ns))))
        {
            return true;
        }

        return false;
    }

    /**
     * Returns at once when already on the matching end tag. Otherwise it makes sure it is on the
     * start tag, returns for a self-closing element, which has no end tag, and then advances until
     * the first end tag with the same qualified name.
     */
    public final void readUntilEndElement(String namespaceUri, String localName)
    {
        if (isEndElementNamed(namespaceUri, localName))
        {
            return;
        }

        if (!isStartElementNamed(namespaceUri, localName))
        {
            expectStartElement(namespaceUri, localName);
        }

        if (hasMoreNodes())
        {
            return;
        }

        do
        {
            advance();
        } while (!isEndElementNamed(namespaceUri, localName));
    }

    public final void readUntilEnd()
    {
        // Uses the current node's prefix and local name, so it must be called while positioned on
        // the element to skip.
        String namespaceUri = getNamespaceUri();

        String localName = getLocalName();

        readUntilEndElement(namespaceUri, localName);
    }

    public final void assertStartElement()
    {
        if (getNodeType() != 1)
        {
            throw new AutodiscoverException(StringUtils.format("The start element was expected, but node '{0}' of type {1} was found.",
                    new Object[]{
                    reader.getName(),
                    TypeCast.box(getNodeType())}));
        }
    }

    public final String readElementName()
    {
        if (!isStartElement())
        {
            throw new AutodiscoverException("The current position is not the start of an element.");
        }

        // Returns the whole element's markup from readOuterXml, not only its name, and moves the
        // reader past that element.
        return reader.readOuterXml();
    }

    public final boolean hasMoreNodes()
    {
        // True for a self-closing element, which has no content or end tag to read.
        return reader.isEmptyElement();
    }

    public final String getLocalName()
    {
        return reader.getLocalName();
    }

    public final String getNamespaceUri()
    {
        // Returns the reader's prefix, not its namespace URI.
        return reader.getPrefix();
    }

    public final String getPrefix()
    {
        // Returns the reader's namespace URI, not its prefix.
        return reader.getNamespaceUri();
    }

    public final int getNodeType()
    {
        return reader.getNodeType();
    }
}
