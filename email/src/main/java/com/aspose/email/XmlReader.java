/*
 * Parses the whole document at construction into a flat list of nodes, then serves it through a
 * cursor made of a position and an optional attribute index. StAX runs with coalescing on and with
 * DTDs and external entities off. Whitespace-only text is dropped, and an end tag that directly
 * follows its start tag is folded into the start node as an empty element. The moving methods
 * change only the cursor, the getters read whatever node or attribute the cursor selects,
 * readString and the typed readers gather text and advance, and readOuterXml writes an element
 * back out as markup. Many methods are plain aliases of another.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.aspose.email.system.io.Stream;

/**
 * Forward-only reader over an XML document (read with the JDK's StAX parser).
 * Node types follow the numbering the callers compare with: 1 element, 2 attribute, 3 text,
 * 4 CDATA, 7 processing instruction, 8 comment, 15 end element, 17 XML declaration.
 * The int namespace arguments of the element tests name a namespace by code; elements are
 * matched by local name. The value readers (readString, readValue...) leave the reader on the
 * end tag of the element they read (or on the element itself when it is empty), so a
 * following read() moves to the next sibling; skip() does the same for a whole element.
 */
final class XmlReader
{
    static final int NONE = 0;
    static final int ELEMENT = 1;
    static final int ATTRIBUTE = 2;
    static final int TEXT = 3;
    static final int CDATA = 4;
    static final int PROCESSING_INSTRUCTION = 7;
    static final int COMMENT = 8;
    static final int END_ELEMENT = 15;
    static final int XML_DECLARATION = 17;

    /**
     * One list entry. Attributes are also Nodes of type 2, but they are held in their element's
     * list, not in the main list.
     */
    private static final class Node
    {
        int type;
        String prefix = "";
        String localName = "";
        String namespaceUri = "";
        String value = "";
        /**
         * An element and its end tag share one depth, its children sit one deeper, and its
         * attributes are one deeper than the element.
         */
        int depth;
        /**
         * Set on an element whose end tag came right after it. No END_ELEMENT node is stored for
         * such an element.
         */
        boolean empty;
        /**
         * Non-null only on element nodes, as is namespaces.
         */
        List<Node> attributes;
        /**
         * Prefix and URI pairs declared on this element. The prefix may be null for a default
         * namespace, and readOuterXml maps that to "".
         */
        List<String[]> namespaces;
    }

    private final List<Node> nodes = new ArrayList<Node>();
    /**
     * -1 before the first read. It equals nodes.size() once past the last node, and read never
     * moves it further.
     */
    private int position = -1;
    /**
     * -1 while the element itself is current. Otherwise it indexes that element's attributes.
     * moveToAttribute sets it, and every move clears it.
     */
    private int attributeIndex = -1;

    XmlReader(Stream stream)
    {
        this(stream.toInputStream());
    }

    private XmlReader(InputStream input)
    {
        try
        {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // Coalescing joins adjacent text pieces into one event, so a single TEXT node carries
            // the whole run of text. DTDs and external entities are not processed.
            factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader reader = factory.createXMLStreamReader(input);
            try
            {
                load(reader);
            }
            finally
            {
                // The StAX reader is closed even when load throws. Closing it does not close the
                // underlying input stream.
                reader.close();
            }
        }
        catch (XMLStreamException e)
        {
            // The whole document is parsed here, so malformed XML fails at construction as an
            // IllegalStateException that carries the parser's message.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private void load(XMLStreamReader reader) throws XMLStreamException
    {
        // getVersion is non-null only when the document has an XML declaration, and only then is a
        // declaration node put first. Its value records just the version.
        if (reader.getVersion() != null)
        {
            Node declaration = new Node();
            declaration.type = XML_DECLARATION;
            declaration.localName = "xml";
            declaration.value = "version=\"" + reader.getVersion() + "\"";
            nodes.add(declaration);
        }
        // Current nesting level, which rises after each start element and falls before each end
        // tag.
        int depth = 0;
        while (reader.hasNext())
        {
            int event = reader.next();
            Node node = new Node();
            node.depth = depth;
            switch (event)
            {
                case XMLStreamConstants.START_ELEMENT:
                    node.type = ELEMENT;
                    setName(node, reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
                    node.attributes = new ArrayList<Node>();
                    for (int i = 0; i < reader.getAttributeCount(); i++)
                    {
                        Node attribute = new Node();
                        attribute.type = ATTRIBUTE;
                        // Attributes sit one level below their element.
                        attribute.depth = depth + 1;
                        setName(attribute, reader.getAttributePrefix(i), reader.getAttributeLocalName(i),
                                reader.getAttributeNamespace(i));
                        attribute.value = reader.getAttributeValue(i);
                        node.attributes.add(attribute);
                    }
                    node.namespaces = new ArrayList<String[]>();
                    for (int i = 0; i < reader.getNamespaceCount(); i++)
                    {
                        node.namespaces.add(new String[] {reader.getNamespacePrefix(i), reader.getNamespaceURI(i)});
                    }
                    // Nodes that follow, including this element's end tag before its decrement,
                    // see the raised depth.
                    depth++;
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    // Decrementing first gives the end tag the same depth as its start tag. For
                    // <a><b/></a>, a is at 0, b is at 1 and is folded, and a's end tag is at 0.
                    depth--;
                    node.depth = depth;
                    node.type = END_ELEMENT;
                    setName(node, reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
                    // The list cannot be empty here, because the matching start element was added
                    // earlier. For <a></a> the last node is a at the same depth, so a is marked
                    // empty and no end node is stored. For <a>x</a> the TEXT node comes in
                    // between, so the end tag is kept.
                    Node last = nodes.get(nodes.size() - 1);
                    if (last.type == ELEMENT && last.depth == depth)
                    {
                        last.empty = true;
                        continue;
                    }
                    break;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.SPACE:
                    // Whitespace-only text is skipped before it is stored, which also lets <a>
                    // </a> fold into an empty element.
                    if (reader.isWhiteSpace())
                    {
                        continue;
                    }
                    node.type = TEXT;
                    node.value = reader.getText();
                    break;
                case XMLStreamConstants.CDATA:
                    node.type = CDATA;
                    node.value = reader.getText();
                    break;
                case XMLStreamConstants.COMMENT:
                    node.type = COMMENT;
                    node.value = reader.getText();
                    break;
                case XMLStreamConstants.PROCESSING_INSTRUCTION:
                    node.type = PROCESSING_INSTRUCTION;
                    node.localName = reader.getPITarget();
                    // Missing processing-instruction data becomes "".
                    node.value = reader.getPIData() == null ? "" : reader.getPIData();
                    break;
                // Any other event type is not stored.
                default:
                    continue;
            }
            nodes.add(node);
        }
    }

    private static void setName(Node node, String prefix, String localName, String namespaceUri)
    {
        // Nulls become "", so later equals and length calls work and unprefixed names compare as
        // "".
        node.prefix = prefix == null ? "" : prefix;
        node.localName = localName == null ? "" : localName;
        node.namespaceUri = namespaceUri == null ? "" : namespaceUri;
    }

    private Node element()
    {
        // Null before the first read and after the last node.
        return position >= 0 && position < nodes.size() ? nodes.get(position) : null;
    }

    private Node current()
    {
        Node node = element();
        // When an attribute is selected, it shadows its element for the getters.
        if (node != null && attributeIndex >= 0)
        {
            return node.attributes.get(attributeIndex);
        }
        return node;
    }

    // ---- moving ----

    final boolean read()
    {
        // Clears any attribute selection, then steps once, never past nodes.size(). It returns
        // false past the last node and keeps doing so on later calls.
        attributeIndex = -1;
        if (position < nodes.size())
        {
            position++;
        }
        return position < nodes.size();
    }

    final boolean advance()
    {
        return read();
    }

    final void skip()
    {
        attributeIndex = -1;
        Node node = element();
        // Only a non-empty element has content to skip. On any other node the cursor stays where
        // it is.
        if (node == null || node.type != ELEMENT || node.empty)
        {
            return;
        }
        // Stops at the END_ELEMENT with the element's own depth, so a nested element of the same
        // name does not end the skip early. With no such node the cursor ends past the last node.
        int depth = node.depth;
        while (read())
        {
            Node next = element();
            if (next.type == END_ELEMENT && next.depth == depth)
            {
                return;
            }
        }
    }

    final void skipCurrentElement()
    {
        skip();
    }

    private void readToContent()
    {
        do
        {
            if (!read())
            {
                return;
            }
        }
        // Steps at least once, then passes comments, processing instructions and the declaration.
        // It stops on an element, end tag, text or CDATA, or with no current node at the end.
        while (element().type != ELEMENT && element().type != END_ELEMENT && element().type != TEXT
                && element().type != CDATA);
    }

    final void readStartElement(String name)
    {
        Node node = element();
        // Moves forward only when not already on an element. A current element with another name
        // throws without moving.
        if (node == null || node.type != ELEMENT)
        {
            readToContent();
            node = element();
        }
        if (node == null || node.type != ELEMENT || !matches(node, name))
        {
            throw new IllegalStateException("Element '" + name + "' was not found.");
        }
        // After a match, the cursor steps into the element's first child.
        read();
    }

    final void readStartElement(int xmlNamespace, String localName)
    {
        // Always steps first, so calling this while already on the wanted element moves past it.
        // Unlike the string overload, it leaves the cursor on the matched element.
        readToContent();
        if (!isStartElement(xmlNamespace, localName))
        {
            throw new IllegalStateException("Element '" + localName + "' was expected.");
        }
    }

    final void readEndElement(int xmlNamespace, String localName)
    {
        readToContent();
        // Only the type and local name are checked.
        Node node = element();
        if (node == null || node.type != END_ELEMENT || !localName.equals(node.localName))
        {
            throw new IllegalStateException("End element '" + localName + "' was expected.");
        }
    }

    final boolean readToFollowing(String name)
    {
        // The search starts at the next node, so the current node is never the match. When nothing
        // matches, it returns false with the cursor past the end.
        while (read())
        {
            if (element().type == ELEMENT && matches(element(), name))
            {
                return true;
            }
        }
        return false;
    }

    final boolean moveToAttribute(String name)
    {
        Node node = element();
        if (node == null || node.attributes == null)
        {
            return false;
        }
        for (int i = 0; i < node.attributes.size(); i++)
        {
            // The first matching attribute wins. On failure the selection stays as it was.
            if (matches(node.attributes.get(i), name))
            {
                attributeIndex = i;
                return true;
            }
        }
        return false;
    }

    final void close()
    {
        // Places the cursor past the end, so later reads return false and the getters see no node.
        position = nodes.size();
        attributeIndex = -1;
    }

    final void dispose()
    {
        close();
    }

    // ---- the current node ----

    final int getNodeType()
    {
        Node node = current();
        // 0 (NONE) when there is no current node.
        return node == null ? NONE : node.type;
    }

    final int nodeType()
    {
        return getNodeType();
    }

    final String getLocalName()
    {
        Node node = current();
        return node == null ? "" : node.localName;
    }

    final String localName()
    {
        return getLocalName();
    }

    final String getName()
    {
        Node node = current();
        if (node == null)
        {
            return "";
        }
        // Gives prefix:local when there is a prefix and the bare local name otherwise, such as
        // "t:Item" or "Item".
        return node.prefix.length() == 0 ? node.localName : node.prefix + ":" + node.localName;
    }

    final String name()
    {
        // Returns the local name, not the prefixed form from getName.
        return getLocalName();
    }

    final String getPrefix()
    {
        Node node = current();
        return node == null ? "" : node.prefix;
    }

    final String getNamespaceUri()
    {
        Node node = current();
        return node == null ? "" : node.namespaceUri;
    }

    final String getNamespaceURI()
    {
        return getNamespaceUri();
    }

    final int getDepth()
    {
        Node node = current();
        return node == null ? 0 : node.depth;
    }

    final boolean isEmptyElement()
    {
        Node node = element();
        // False while an attribute is selected, even when its element is empty.
        return attributeIndex < 0 && node != null && node.type == ELEMENT && node.empty;
    }

    /**
     * The value of a text, attribute, comment or processing-instruction node; on an element,
     * the element's text content (the reader then stands on its end tag).
     */
    final String getValue()
    {
        // On an element this consumes its text and moves the cursor, so it is not a pure getter.
        if (getNodeType() == ELEMENT)
        {
            return readString();
        }
        Node node = current();
        return node == null ? "" : node.value;
    }

    final int getAttributeCount()
    {
        Node node = element();
        return node == null || node.attributes == null ? 0 : node.attributes.size();
    }

    final String getAttribute(String name)
    {
        // Uses the element rather than the current node, so the lookup still works while one of
        // its attributes is selected.
        Node node = element();
        if (node == null || node.attributes == null)
        {
            return null;
        }
        for (Node attribute : node.attributes)
        {
            if (matches(attribute, name))
            {
                return attribute.value;
            }
        }
        return null;
    }

    final String getAttribute(String localName, String namespaceUri)
    {
        Node node = element();
        if (node == null || node.attributes == null)
        {
            return null;
        }
        for (Node attribute : node.attributes)
        {
            // A null namespaceUri matches an attribute in any namespace. "" matches only
            // attributes without a namespace, since setName stores "" for those.
            if (attribute.localName.equals(localName)
                    && (namespaceUri == null || namespaceUri.equals(attribute.namespaceUri)))
            {
                return attribute.value;
            }
        }
        return null;
    }

    final String readAttributeValue(int xmlNamespace, String localName)
    {
        Node node = element();
        if (node == null || node.attributes == null)
        {
            return null;
        }
        for (Node attribute : node.attributes)
        {
            // Returns the first attribute with this local name, whatever its prefix or namespace.
            if (attribute.localName.equals(localName))
            {
                return attribute.value;
            }
        }
        return null;
    }

    final String readString(int xmlNamespace, String localName)
    {
        // Returns an attribute value, not element text.
        return readAttributeValue(xmlNamespace, localName);
    }

    // ---- tests ----

    final boolean isStartElement()
    {
        return getNodeType() == ELEMENT;
    }

    final boolean isStartElement(int xmlNamespace, String localName)
    {
        return getNodeType() == ELEMENT && getLocalName().equals(localName);
    }

    final boolean hasElement(int xmlNamespace, String localName)
    {
        return isStartElement(xmlNamespace, localName);
    }

    /** True on the end tag of the named element, or on the element itself when it is empty. */
    final boolean isEndElement(int xmlNamespace, String localName)
    {
        // An empty element counts as its own end, since no separate end tag was stored for it.
        if (!getLocalName().equals(localName))
        {
            return false;
        }
        return getNodeType() == END_ELEMENT || isEmptyElement();
    }

    final boolean isEndOfElement(int xmlNamespace, String localName)
    {
        return isEndElement(xmlNamespace, localName);
    }

    final boolean isEnd(int xmlNamespace, String localName)
    {
        return isEndElement(xmlNamespace, localName);
    }

    final boolean isNode(int xmlNamespace, String localName)
    {
        return isEndElement(xmlNamespace, localName);
    }

    final boolean isAt(int xmlNamespace, String localName)
    {
        return isEndElement(xmlNamespace, localName);
    }

    final boolean isAtNode(int xmlNamespace, String localName)
    {
        return isEndElement(xmlNamespace, localName);
    }

    final boolean isNotAt(int xmlNamespace, String localName)
    {
        return !isEndElement(xmlNamespace, localName);
    }

    // ---- values ----

    /**
     * The text of the current element (or of the text nodes from here on), leaving the reader on
     * the element's end tag, or on the element itself when it is empty.
     */
    final String readString()
    {
        // The selection is cleared so the element, not one of its attributes, is read.
        attributeIndex = -1;
        Node node = element();
        if (node == null)
        {
            return "";
        }
        if (node.type == ELEMENT)
        {
            // An empty element gives "" and the cursor does not move.
            if (node.empty)
            {
                return "";
            }
            // Steps into the content. When called on a text node instead, collection starts right
            // there.
            read();
        }
        StringBuilder text = new StringBuilder();
        // Collects TEXT and CDATA, skipping comments and processing instructions, until any other
        // node. For <a>x<!--c-->y</a> it returns "xy" and stops on </a>. For <a>x<b/></a> it
        // returns "x" and stops on <b>.
        while (element() != null)
        {
            int type = element().type;
            if (type == TEXT || type == CDATA)
            {
                text.append(element().value);
            }
            else if (type != COMMENT && type != PROCESSING_INSTRUCTION)
            {
                break;
            }
            read();
        }
        return text.toString();
    }

    final String readText()
    {
        return readString();
    }

    final String readList()
    {
        return readString();
    }

    final String readElementString()
    {
        return readString();
    }

    final String readElementValue()
    {
        return readString();
    }

    final String readElementContentAsString()
    {
        return readString();
    }

    /** The text of the current element (see {@link #readString()}) as an xs:boolean (true/false or 1/0). */
    final boolean readBoolean()
    {
        return convert(readString(), Boolean.class).booleanValue();
    }

    /** The text of the current element (see {@link #readString()}) as an int. */
    final int readInt()
    {
        return convert(readString(), Integer.class).intValue();
    }

    /** The text of the current element (see {@link #readString()}) as a date and time. */
    final DateTime readDateTime()
    {
        // Surrounding whitespace is trimmed before parsing.
        return DateTime.parse(readString().trim());
    }

    final <T> T readValue(Class<T> type)
    {
        return convert(readString(), type);
    }

    final <T> T readAs(Class<T> type)
    {
        return convert(readString(), type);
    }

    final <T> T readElementValue(Class<T> type)
    {
        return convert(readString(), type);
    }

    final <T> T readElementContentAs(Class<T> type)
    {
        return convert(readString(), type);
    }

    final <T> T readContentAs(Class<T> type)
    {
        return convert(readString(), type);
    }

    /** The markup of the current element and its content; the reader then stands after it. */
    final String readOuterXml()
    {
        attributeIndex = -1;
        Node node = element();
        if (node == null)
        {
            return "";
        }
        // On a node that is not an element, it steps once and returns escaped text for TEXT, or ""
        // for anything else such as CDATA or an end tag.
        if (node.type != ELEMENT)
        {
            read();
            return node.type == TEXT ? escape(node.value) : "";
        }
        try
        {
            StringWriter out = new StringWriter();
            XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
            // The depth of the starting element is what identifies its closing node below.
            int depth = node.depth;
            do
            {
                Node next = element();
                switch (next.type)
                {
                    case ELEMENT:
                        if (next.empty)
                        {
                            // Namespaces and attributes can still follow, because StAX leaves an
                            // empty element's tag open until the next write.
                            writer.writeEmptyElement(next.prefix, next.localName, next.namespaceUri);
                        }
                        else
                        {
                            writer.writeStartElement(next.prefix, next.localName, next.namespaceUri);
                        }
                        for (String[] ns : next.namespaces)
                        {
                            // A null prefix, which is a default namespace declaration, is written
                            // with "".
                            writer.writeNamespace(ns[0] == null ? "" : ns[0], ns[1]);
                        }
                        for (Node attribute : next.attributes)
                        {
                            // StAX takes the arguments in the order prefix, namespace URI, local
                            // name, value.
                            writer.writeAttribute(attribute.prefix, attribute.namespaceUri, attribute.localName,
                                    attribute.value);
                        }
                        break;
                    case END_ELEMENT:
                        writer.writeEndElement();
                        break;
                    case TEXT:
                        writer.writeCharacters(next.value);
                        break;
                    case CDATA:
                        writer.writeCData(next.value);
                        break;
                    case COMMENT:
                        writer.writeComment(next.value);
                        break;
                    case PROCESSING_INSTRUCTION:
                        writer.writeProcessingInstruction(next.localName, next.value);
                        break;
                    default:
                        break;
                }
                // Stops on the node that closes the starting element: its END_ELEMENT at the same
                // depth, or the element itself when it is empty. Nodes inside it sit deeper, so
                // they never stop the loop.
                if (next.depth == depth && (next.type == END_ELEMENT || (next.type == ELEMENT && next.empty)))
                {
                    break;
                }
            }
            while (read());
            // Flushing pushes all buffered output into the StringWriter before it is read.
            writer.flush();
            writer.close();
            // Steps past the closing node. In <r><a><b>x</b></a><c/></r>, starting on a returns
            // "<a><b>x</b></a>" and leaves the cursor on c.
            read();
            return out.toString();
        }
        catch (XMLStreamException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static boolean matches(Node node, String name)
    {
        if (name == null)
        {
            return false;
        }
        if (name.equals(node.localName))
        {
            return true;
        }
        // Matches either the local name or prefix:local, and null never matches. A node t:Item
        // matches "Item" and "t:Item" but not "x:Item".
        return node.prefix.length() > 0 && name.equals(node.prefix + ":" + node.localName);
    }

    private static String escape(String text)
    {
        // & is replaced first so the & in the later &lt; and &gt; is not escaped again. "a<b&c"
        // becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(String text, Class<T> type)
    {
        // Numbers and booleans are parsed from trimmed text, while String and Object get the text
        // as read.
        String value = text.trim();
        Object result;
        if (type == String.class || type == Object.class)
        {
            result = text;
        }
        else if (type == Integer.class || type == int.class)
        {
            // Non-numeric text throws NumberFormatException. That includes "", the text of an
            // empty element.
            result = Integer.valueOf(value);
        }
        else if (type == Long.class || type == long.class)
        {
            result = Long.valueOf(value);
        }
        else if (type == Short.class || type == short.class)
        {
            result = Short.valueOf(value);
        }
        else if (type == Double.class || type == double.class)
        {
            result = Double.valueOf(value);
        }
        else if (type == Float.class || type == float.class)
        {
            result = Float.valueOf(value);
        }
        else if (type == Boolean.class || type == boolean.class)
        {
            // xs:boolean: true/false or 1/0
            result = Boolean.valueOf("true".equalsIgnoreCase(value) || "1".equals(value));
        }
        else
        {
            // Any type not listed, such as DateTime, throws.
            throw new IllegalArgumentException("Cannot read a value of type " + type.getName());
        }
        // For a primitive class such as int.class, the boxed value is returned.
        return (T) result;
    }
}
