/*
 * Wraps an XmlReader built from a stream and adds checked navigation for Autodiscover responses.
 * advance steps past comments and processing instructions, the expect methods move to the next
 * node and throw AutodiscoverException when its type or name differs, and the is methods test the
 * current node without moving. Namespaced checks map an int code to a prefix or URI through
 * EwsXmlNamespaces, and a code of 0 takes an unprefixed path instead. The value readers need a
 * start element as the current node and take its text through XmlReader.readString, which leaves
 * the reader on that element's end tag.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.io.Stream;

class XmlElementReader
{
    /**
     * All node state lives in this reader, so every query below reads its current node and gives a
     * different answer after a move.
     */
    private final XmlReader reader;
    /**
     * Holds the type of the node that was current before the latest advance.
     */
    private int currentNodeType = 0;

    public XmlElementReader(Stream stream)
    {
        ArgumentGuard.checkNotNull(stream, ResourceStringDecoder.decode(new byte[] {}));

        // The reader comes from an overridable factory method, so a subclass can supply its own.
        // It runs inside this constructor, before any subclass field initializers.
        this.reader = this.createReader(stream);
    }

    protected XmlReader createReader(Stream stream)
    {
        return new XmlReader(stream);
    }

    private static String qualifyName(String prefix, String name)
    {
        // A null or empty first argument returns the second alone. Otherwise the two are joined
        // with a colon, so ("t", "Item") gives "t:Item".
        return StringHelper.isNullOrEmpty(prefix) ? name : StringHelper.concatArray(new String[] { prefix, ":", name });
    }

    private void expectElement(int nodeType, String name, int xmlNodeType)
    {
        // Code 0 means the element must carry no prefix at all.
        if (nodeType == 0)
        {
            expectElementName(StringHelper.EMPTY, name, xmlNodeType);

            return;
        }

        moveAndExpect(xmlNodeType);

        // After the move, both the local name and the namespace URI must match. The prefix written
        // in the document is not compared here.
        if (!StringHelper.equalsOrdinal(this.getLocalName(), name) || !StringHelper.equalsOrdinal(this.getAttributeName(), EwsXmlNamespaces.getUri(nodeType)))
        {
            throw new AutodiscoverException(StringHelper.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.", new Object[] { EwsXmlNamespaces.getPrefix(nodeType), name, TypeCaster.box(xmlNodeType), this.reader.getName(), TypeCaster.box(this.getNodeType()) }));
        }
    }

    private void expectElementName(String prefix, String name, int xmlNodeType)
    {
        // Moves first, then compares the local name and the prefix exactly as ordinal strings.
        moveAndExpect(xmlNodeType);

        if (!StringHelper.equalsOrdinal(this.getLocalName(), name) || !StringHelper.equalsOrdinal(this.getPrefixedName(), prefix))
        {
            throw new AutodiscoverException(StringHelper.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.", new Object[] { prefix, name, TypeCaster.box(xmlNodeType), this.reader.getName(), TypeCaster.box(this.getNodeType()) }));
        }
    }

    public final void advance()
    {
        // The type is recorded before stepping, so it describes the node being left.
        this.currentNodeType = this.reader.getNodeType();
        // Steps at least once and keeps stepping over comments and processing instructions.
        // Running out of nodes throws instead of returning false.
        do
        {
            if (!this.reader.read())
            {
                throw new AutodiscoverException("The XML document ended unexpectedly.");
            }
        } while (this.reader.getNodeType() == XmlReader.COMMENT || this.reader.getNodeType() == XmlReader.PROCESSING_INSTRUCTION);
    }

    public final void moveAndExpect(int expectedNodeType)
    {
        this.advance();
        // The check runs on the node reached after comments and processing instructions have been
        // skipped.
        if (this.getNodeType() != expectedNodeType)
        {
            throw new AutodiscoverException(StringHelper.format("The expected XML node type was {0}, but the actual type is {1}.", new Object[] { TypeCaster.box(expectedNodeType), TypeCaster.box(this.getNodeType()) }));
        }
    }

    public final String readElementString(int type, String name)
    {
        // Code 0 looks the attribute up by its name alone, either local or prefix:local. Any other
        // code also requires the attribute's namespace URI to equal the URI for that code.
        if (type == 0)
        {
            return this.getAttribute(name);
        }

        return this.reader.getAttribute(name, EwsXmlNamespaces.getUri(type));
    }

    public final String getAttribute(String name)
    {
        ArgumentGuard.checkNotNull(name, ResourceStringDecoder.decode(new byte[] {}));

        return this.reader.getAttribute(name);
    }

    public final String readOptionalAttribute(String name, String prefix)
    {
        // If the current node is not already the named start element, the next node must be, or
        // this throws.
        if (!this.isStartElementNamed(name, prefix))
        {
            this.expectStartElement(name, prefix);
        }
        String result = null;
        // An empty element such as <a/> gives null rather than "". Otherwise the text is read and
        // the reader ends on the end tag.
        if (!this.isEof())
        {
            result = this.getValue();
        }
        return result;
    }

    public final String readElementValue()
    {
        // The name test is built from the current node's own prefix and local name, so it matches
        // the current element and no move happens.
        this.ensureStartElement();
        return this.readOptionalAttribute(this.getPrefixedName(), this.getLocalName());
    }

    public final <T>T readValue(Class<T> type)
    {
        this.ensureStartElement();
        T result = null;
        // An empty element gives null without conversion. Otherwise the element text is converted
        // by XmlReader.readValue.
        if (!this.isEof())
        {
            result = this.readTypedValue(type);
        }
        return result;
    }

    public final <T>T readOptionalElement(Class<T> type)
    {
        return this.readValue(type);
    }

    public final String getValue()
    {
        // Joins the text and CDATA of the current element and moves the reader to its end tag.
        return this.reader.readString();
    }

    public final <T>T readTypedValue(Class<T> type)
    {
        return this.reader.readValue(type);
    }

    public final void expectStartElement(String name, String prefix)
    {
        // Node type 1 is a start element.
        this.expectElementName(name, prefix, 1);
    }

    public final void expectStartElementOfType(int nodeType, String name)
    {
        this.expectElement(nodeType, name, 1);
    }

    public final void expectEndElement(int nodeType, String name)
    {
        // Node type 15 is an end tag.
        this.expectElement(nodeType, name, 15);
    }

    public final boolean isStartElementNamed(String name, String prefix)
    {
        String qualified = qualifyName(name, prefix);
        // Compares the reader's full prefixed name, and only while it stands on a start element.
        return this.getNodeType() == 1 ? StringHelper.equalsOrdinal(this.reader.getName(), qualified) : false;
    }

    public final boolean isStartElementOfType(int nodeType, String name)
    {
        // Either a matching prefix or a matching namespace URI is accepted. A document that binds
        // the same namespace to another prefix therefore still passes.
        return StringHelper.equalsOrdinal(this.getLocalName(), name) && this.isStartElement() && (StringHelper.equalsOrdinal(this.getPrefixedName(), EwsXmlNamespaces.getPrefix(nodeType)) || StringHelper.equalsOrdinal(this.getAttributeName(), EwsXmlNamespaces.getUri(nodeType)));
    }

    public final boolean isStartElement()
    {
        return this.getNodeType() == 1;
    }

    public final boolean isEndElementNamed(String name, String prefix)
    {
        String qualified = qualifyName(name, prefix);
        return this.getNodeType() == 15 ? StringHelper.equalsOrdinal(this.reader.getName(), qualified) : false;
    }

    public final boolean isEndElementOfType(int nodeType, String name)
    {
        // Uses the same test as isStartElementOfType but against type 15. An empty element is
        // reported only as type 1, so it never matches here.
        return StringHelper.equalsOrdinal(this.getLocalName(), name) && this.getNodeType() == 15 && (StringHelper.equalsOrdinal(this.getPrefixedName(), EwsXmlNamespaces.getPrefix(nodeType)) || StringHelper.equalsOrdinal(this.getAttributeName(), EwsXmlNamespaces.getUri(nodeType)));
    }

    public final void readEndElement()
    {
        this.readUntilEndElement(this.getPrefixedName(), this.getLocalName());
    }

    public final void readUntilEndElement(String name, String prefix)
    {
        // Already on the end tag, so nothing moves.
        if (!this.isEndElementNamed(name, prefix))
        {
            if (!this.isStartElementNamed(name, prefix))
            {
                this.expectStartElement(name, prefix);
            }
            // An empty element has no stored end tag, so the reader stays on it. Otherwise it
            // advances until an end tag with the same qualified name.
            if (!this.isEof())
            {
                do
                {
                    this.advance();
                } while (!this.isEndElementNamed(name, prefix));
            }
        }
    }

    public final void ensureStartElement()
    {
        if (this.getNodeType() != 1)
        {
            throw new AutodiscoverException(StringHelper.format("The start element was expected, but node '{0}' of type {1} was found.", new Object[] { this.reader.getName(), TypeCaster.box(this.getNodeType()) }));
        }
    }

    public final String readElementName()
    {
        if (!this.isStartElement())
        {
            throw new AutodiscoverException("The current position is not the start of an element.");
        }
        // Returns the element's full markup, not just its name, and leaves the reader on the node
        // after the element.
        return this.reader.readOuterXml();
    }

    public final boolean isEof()
    {
        // True only for an element with no content. <a/>, <a></a> and <a> </a> all count, because
        // whitespace-only text is dropped when parsing.
        return this.reader.isEmptyElement();
    }

    public final String getLocalName()
    {
        return this.reader.getLocalName();
    }

    public final String getPrefixedName()
    {
        // Returns the prefix alone, or "" when there is none.
        return this.reader.getPrefix();
    }

    public final String getAttributeName()
    {
        // Returns the node's namespace URI, or "" when there is none.
        return this.reader.getNamespaceUri();
    }

    public final int getNodeType()
    {
        return this.reader.getNodeType();
    }
}
