/*
 * Loads an entire XML document up front into a flat list of nodes, then lets the schema parsers
 * walk that list forward with a cursor. The constructor runs load, which turns StAX events into
 * nodes with depth, parent, line and column, drops whitespace-only text, and folds an end tag that
 * comes straight after its start tag into one empty-element node. The cursor is a node index plus
 * an attribute index; read moves it, and every getter goes through current(), so the same getters
 * answer for an element or for one of its attributes. readNode writes an element's subtree back
 * out so it can be parsed again on its own.
 */
package com.aspose.email.internal.parsing;

import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.Location;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.aspose.email.internal.blocks.LineInfo;
import com.aspose.email.internal.io.StringReader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.XmlParserReader;

/**
 * Forward-only reader over a schema document (read with the JDK's StAX parser), as the schema
 * objects' parse methods walk it. Node types: 1 element, 2 attribute, 3 text, 4 CDATA,
 * 7 processing instruction, 8 comment, 15 end element. An empty element is one node.
 */
public class TokenReader implements LineInfo
{
    /**
     * One parsed event. An end tag carries the depth of its start tag, so matching the two is a
     * depth compare. attributes and namespaces are filled only on start tags and stay null on
     * every other type.
     */
    private static final class Node
    {
        int type;
        String prefix = "";
        String localName = "";
        String namespaceUri = "";
        String value = "";
        int depth;
        int line;
        int column;
        /**
         * Set on a start tag when its end tag came straight after it, with at most whitespace text
         * between; that end tag is then not stored.
         */
        boolean empty;
        /**
         * The start node of the enclosing element, or null at the root; inScopeNamespaces walks
         * this chain.
         */
        Node parent;
        List<Node> attributes;
        /**
         * Pairs of prefix and URI declared on this start tag; the prefix may be null for the
         * default namespace.
         */
        List<String[]> namespaces;
    }

    private final List<Node> nodes = new ArrayList<Node>();
    private final String baseUri;
    private final ParseContext context;
    /**
     * Index of the current node: -1 before the first read, and nodes.size() once reading has gone
     * past the end.
     */
    private int position = -1;
    /**
     * -1 while on the node itself; otherwise the index of the current attribute within
     * element().attributes.
     */
    private int attributeIndex = -1;

    /** Reads the whole document; errors found later by the readers go to the context. */
    public TokenReader(Reader input, String baseUri, ParseContext context)
    {
        this.baseUri = baseUri == null ? "" : baseUri;
        this.context = context;
        try
        {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // Coalescing joins adjacent character data into one event, so each text run becomes a
            // single node. DTDs and external entities are switched off.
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
                // Closing the stream reader leaves the caller's Reader open, so the caller still
                // owns it.
                reader.close();
            }
        }
        catch (XMLStreamException e)
        {
            // Only the message is kept; the StAX exception is not attached as a cause.
            throw new com.aspose.email.system.exceptions.XmlException(e.getMessage());
        }
    }

    private void load(XMLStreamReader reader) throws XMLStreamException
    {
        // Number of start tags still open. A start tag takes the current value and then raises it,
        // and an end tag lowers it first.
        int depth = 0;
        Node open = null;
        while (reader.hasNext())
        {
            int event = reader.next();
            Node node = new Node();
            node.depth = depth;
            node.parent = open;
            Location location = reader.getLocation();
            // StAX reports -1 for an unknown line or column, and both are clamped to 0.
            node.line = location == null ? 0 : Math.max(location.getLineNumber(), 0);
            node.column = location == null ? 0 : Math.max(location.getColumnNumber(), 0);
            switch (event)
            {
                case XMLStreamConstants.START_ELEMENT:
                    node.type = 1;
                    setName(node, reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
                    node.attributes = new ArrayList<Node>();
                    for (int i = 0; i < reader.getAttributeCount(); i++)
                    {
                        Node attribute = new Node();
                        attribute.type = 2;
                        attribute.depth = depth + 1;
                        // Attributes have no location of their own, so they take the element's.
                        attribute.line = node.line;
                        attribute.column = node.column;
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
                    open = node;
                    depth++;
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    depth--;
                    node.depth = depth;
                    node.type = 15;
                    setName(node, reader.getPrefix(), reader.getLocalName(), reader.getNamespaceURI());
                    node.parent = open.parent;
                    open = open.parent;
                    Node last = nodes.get(nodes.size() - 1);
                    // Folds an empty element. For <a><b/></a>, b's end arrives with depth 1 while
                    // the last node is b's start at depth 1, so b is marked empty and no end node
                    // is stored. Then a's end finds b last and is stored at depth 0.
                    if (last.type == 1 && last.depth == depth)
                    {
                        last.empty = true;
                        continue;
                    }
                    break;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.SPACE:
                    // Whitespace-only text is dropped, so <a> </a> also ends up as one empty node.
                    if (reader.isWhiteSpace())
                    {
                        continue;
                    }
                    node.type = 3;
                    node.value = reader.getText();
                    break;
                case XMLStreamConstants.CDATA:
                    node.type = 4;
                    node.value = reader.getText();
                    break;
                case XMLStreamConstants.COMMENT:
                    node.type = 8;
                    node.value = reader.getText();
                    break;
                case XMLStreamConstants.PROCESSING_INSTRUCTION:
                    node.type = 7;
                    node.localName = reader.getPITarget();
                    node.value = reader.getPIData() == null ? "" : reader.getPIData();
                    break;
                // Other events, such as the start and end of the document, make no node.
                default:
                    continue;
            }
            nodes.add(node);
        }
    }

    private static void setName(Node node, String prefix, String localName, String namespaceUri)
    {
        node.prefix = prefix == null ? "" : prefix;
        node.localName = localName == null ? "" : localName;
        node.namespaceUri = namespaceUri == null ? "" : namespaceUri;
    }

    /**
     * The node at the cursor, ignoring any attribute; null before the first read or after the end.
     */
    private Node element()
    {
        return position >= 0 && position < nodes.size() ? nodes.get(position) : null;
    }

    private Node current()
    {
        Node node = element();
        if (node != null && attributeIndex >= 0)
        {
            return node.attributes.get(attributeIndex);
        }
        return node;
    }

    // ---- moving ----

    private boolean read()
    {
        // Any move returns to element level. The position stops at nodes.size(), so reading again
        // at the end returns false without going further.
        attributeIndex = -1;
        if (position < nodes.size())
        {
            position++;
        }
        return position < nodes.size();
    }

    /** Moves from an attribute back to its element; false when the reader was not on an attribute. */
    public boolean moveToElement()
    {
        boolean moved = attributeIndex >= 0;
        attributeIndex = -1;
        return moved;
    }

    /** Moves to the element's first attribute, then to each next one; false after the last. */
    public boolean moveToNextAttribute()
    {
        Node node = element();
        // Only start tags have an attribute list. On any other node, or after the last attribute,
        // nothing moves.
        if (node == null || node.attributes == null || attributeIndex + 1 >= node.attributes.size())
        {
            return false;
        }
        attributeIndex++;
        return true;
    }

    /** Moves to the next start or end tag; false at the end of the document. */
    public boolean readNextElement()
    {
        moveToElement();
        while (read())
        {
            // Text, CDATA, comments and processing instructions are passed over.
            int type = element().type;
            if (type == 1 || type == 15)
            {
                return true;
            }
        }
        return false;
    }

    /** On a start tag, moves to the element's end tag (an empty element is left where it is). */
    public void skip()
    {
        moveToElement();
        Node node = element();
        // There is nothing to skip when the reader is not on a start tag or the element has no end
        // tag node.
        if (node == null || node.type != 1 || node.empty)
        {
            return;
        }
        while (read())
        {
            Node next = element();
            // Matching by depth, not by name, means a nested element with the same name cannot end
            // the skip early. The reader is left on the end tag itself, for example on the outer
            // end in <a><a>x</a></a>.
            if (next.type == 15 && next.depth == node.depth)
            {
                return;
            }
        }
    }

    /** Reports the current element as not allowed where it stands, and skips it. */
    public void raiseInvalidElement()
    {
        // The message is built from fixed pieces around the qualified name, and no exception is
        // attached.
        Node3.reportError(context, StringUtils.concat(new String[] {Strings.decode(""), getName(), Strings.decode("")}), null);
        skip();
    }

    /**
     * The markup of the current element with its content (and the namespaces declared around it),
     * as one node to read into a document; the reader then stands on the node after it.
     */
    public XmlParserReader readNode()
    {
        moveToElement();
        Node node = element();
        if (node == null)
        {
            // Before the first read, or past the end, there is nothing to copy and the cursor is
            // not moved.
            return XmlParserReader.create(new StringReader(""));
        }
        if (node.type != 1)
        {
            // A non-element node is consumed as a single node. Text and CDATA come back as escaped
            // character data; any other type comes back as an empty string.
            read();
            return XmlParserReader.create(new StringReader(node.type == 3 || node.type == 4 ? escape(node.value) : ""));
        }
        try
        {
            StringWriter out = new StringWriter();
            XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
            do
            {
                Node next = element();
                switch (next.type)
                {
                    case 1:
                        if (next.empty)
                        {
                            // The writer does not repair namespaces, so the writeNamespace calls
                            // below are what declare the prefixes.
                            writer.writeEmptyElement(next.prefix, next.localName, next.namespaceUri);
                        }
                        else
                        {
                            writer.writeStartElement(next.prefix, next.localName, next.namespaceUri);
                        }
                        List<String[]> namespaces = next.namespaces;
                        // Only the fragment's root gets every namespace in scope, so prefixes
                        // declared on its ancestors still resolve once the fragment is read alone.
                        // Inner elements repeat only their own declarations.
                        if (next == node)
                        {
                            namespaces = inScopeNamespaces(node);
                        }
                        for (String[] ns : namespaces)
                        {
                            writer.writeNamespace(ns[0] == null ? "" : ns[0], ns[1]);
                        }
                        for (Node attribute : next.attributes)
                        {
                            writer.writeAttribute(attribute.prefix, attribute.namespaceUri, attribute.localName,
                                    attribute.value);
                        }
                        break;
                    case 15:
                        writer.writeEndElement();
                        break;
                    case 3:
                        writer.writeCharacters(next.value);
                        break;
                    case 4:
                        writer.writeCData(next.value);
                        break;
                    case 8:
                        writer.writeComment(next.value);
                        break;
                    case 7:
                        writer.writeProcessingInstruction(next.localName, next.value);
                        break;
                    default:
                        break;
                }
                // Stops after the element's own end tag, found by its depth, or at once when the
                // element is empty.
                if (next.depth == node.depth && (next.type == 15 || (next.type == 1 && next.empty)))
                {
                    break;
                }
            }
            while (read());
            writer.flush();
            writer.close();
            // The loop leaves the cursor on the last copied node, so one more read is needed.
            read();
            return XmlParserReader.create(new StringReader(out.toString()));
        }
        catch (XMLStreamException e)
        {
            // Writer failures are rethrown unchecked, with the StAX exception as the cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The namespaces declared on the element and its ancestors, the nearest declaration of a prefix winning. */
    private static List<String[]> inScopeNamespaces(Node node)
    {
        List<String[]> result = new ArrayList<String[]>();
        List<String> prefixes = new ArrayList<String>();
        // Walks from the element up to the root, nearest first. If prefix p is bound to X on the
        // root and to Y on the element, only the pair with Y is kept. A null prefix counts as the
        // default prefix.
        for (Node n = node; n != null; n = n.parent)
        {
            for (String[] ns : n.namespaces)
            {
                String prefix = ns[0] == null ? "" : ns[0];
                if (!prefixes.contains(prefix))
                {
                    prefixes.add(prefix);
                    result.add(ns);
                }
            }
        }
        return result;
    }

    private static String escape(String text)
    {
        // The ampersand is replaced first; otherwise the & in each &lt; and &gt; just produced
        // would be escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- the current node ----

    public boolean isEof()
    {
        // False before the first read, when position is -1; true only once reading has gone past
        // the last node.
        return position >= nodes.size();
    }

    public int getNodeType()
    {
        Node node = current();
        return node == null ? 0 : node.type;
    }

    public String getLocalName()
    {
        Node node = current();
        return node == null ? "" : node.localName;
    }

    public String getName()
    {
        Node node = current();
        if (node == null)
        {
            return "";
        }
        return node.prefix.length() == 0 ? node.localName : node.prefix + ":" + node.localName;
    }

    public String getNamespaceUri()
    {
        Node node = current();
        return node == null ? "" : node.namespaceUri;
    }

    /** The value of an attribute, text, comment or processing instruction; "" on an element. */
    public String getValue()
    {
        Node node = current();
        return node == null || node.type == 1 || node.type == 15 ? "" : node.value;
    }

    public boolean isEmptyElement()
    {
        Node node = element();
        // False while on an attribute, even when its element is empty.
        return attributeIndex < 0 && node != null && node.type == 1 && node.empty;
    }

    public String getBaseUri()
    {
        return baseUri;
    }

    public int getLineNumber()
    {
        Node node = current();
        return node == null ? 0 : node.line;
    }

    public int getLinePosition()
    {
        Node node = current();
        return node == null ? 0 : node.column;
    }

    public boolean hasLineInfo()
    {
        // Returns true even when the parser gave no location and both numbers are 0.
        return true;
    }
}
