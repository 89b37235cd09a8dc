package com.aspose.email.internal.xml;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

/**
 * A node of an XML document (over the JDK's DOM). Element, attribute and document nodes are
 * handed out as {@link XmlElement}, {@link XmlAttribute} and {@link XmlDocument}.
 * XPath queries run with the JDK's XPath; a namespace context given as the second argument of
 * selectNodes/selectSingleNode is used when it is a javax.xml.namespace.NamespaceContext.
 */
public class XmlNode implements Iterable<XmlNode>
{
    final Node node;

    XmlNode(Node node)
    {
        this.node = node;
    }

    static XmlNode wrap(Node node)
    {
        if (node == null)
        {
            return null;
        }
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                return new XmlElement((Element) node);
            case Node.ATTRIBUTE_NODE:
                return new XmlAttribute((Attr) node);
            case Node.DOCUMENT_NODE:
                return new XmlDocument((Document) node);
            case Node.PROCESSING_INSTRUCTION_NODE:
                return new XmlProcessingInstruction((ProcessingInstruction) node);
            default:
                return new XmlNode(node);
        }
    }

    /** The DOM node type (1 element, 2 attribute, 3 text, 7 processing instruction, 9 document...). */
    public final int getNodeType()
    {
        return node.getNodeType();
    }

    /** The document this node belongs to (null for a document). */
    public final XmlDocument getOwnerDocument()
    {
        return (XmlDocument) wrap(node.getOwnerDocument());
    }

    /** The qualified name (for text nodes "#text", as DOM names them). */
    public final String getName()
    {
        return node.getNodeName();
    }

    public final String getLocalName()
    {
        String local = node.getLocalName();
        return local == null ? node.getNodeName() : local;
    }

    public final String getPrefix()
    {
        String prefix = node.getPrefix();
        return prefix == null ? "" : prefix;
    }

    public final String getNamespaceURI()
    {
        String uri = node.getNamespaceURI();
        return uri == null ? "" : uri;
    }

    public final String getNamespaceUri()
    {
        return getNamespaceURI();
    }

    /** The value of an attribute, text, CDATA or comment node; null for elements and documents. */
    public String getValue()
    {
        return node.getNodeValue();
    }

    /** The text of the node and all its descendants. */
    public final String getText()
    {
        return node.getTextContent();
    }

    public final String getInnerText()
    {
        return getText();
    }

    public final String getContent()
    {
        return getText();
    }

    /** The markup of this node and its content (no XML declaration). */
    public final String getOuterXml()
    {
        try
        {
            javax.xml.transform.Transformer transformer =
                    javax.xml.transform.TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
            java.io.StringWriter out = new java.io.StringWriter();
            transformer.transform(new javax.xml.transform.dom.DOMSource(node),
                    new javax.xml.transform.stream.StreamResult(out));
            return out.toString();
        }
        catch (javax.xml.transform.TransformerException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The markup of this node's children. */
    public final String getInnerXml()
    {
        StringBuilder markup = new StringBuilder();
        for (XmlNode child : this)
        {
            markup.append(child.getOuterXml());
        }
        return markup.toString();
    }

    public final XmlNode getFirstChild()
    {
        return wrap(node.getFirstChild());
    }

    public final XmlNode getNextSibling()
    {
        return wrap(node.getNextSibling());
    }

    public final XmlNode getParentNode()
    {
        return wrap(node.getParentNode());
    }

    public final XmlNodeList getChildNodes()
    {
        return new XmlNodeList(node.getChildNodes());
    }

    public final XmlNodeList getChildren()
    {
        return getChildNodes();
    }

    public final java.util.Iterator<XmlNode> iterator()
    {
        return getChildNodes().iterator();
    }

    /** The attributes of an element (an empty collection for other nodes). */
    public final XmlAttributeCollection getAttributes()
    {
        return new XmlAttributeCollection(node.getAttributes());
    }

    public final XmlAttributeCollection getProperties()
    {
        return getAttributes();
    }

    public final boolean hasAttributes()
    {
        return node.hasAttributes();
    }

    /** The value of the named attribute, or the empty string when the node has none. */
    public String getAttribute(String name)
    {
        if (node instanceof Element)
        {
            return ((Element) node).getAttribute(name);
        }
        return "";
    }

    public final XmlNode appendChild(XmlNode child)
    {
        Document owner = node instanceof Document ? (Document) node : node.getOwnerDocument();
        Node added = child.node;
        if (added.getOwnerDocument() != owner && !(added instanceof Document))
        {
            added = owner.importNode(added, true);
        }
        return wrap(node.appendChild(added));
    }

    public final XmlNodeList selectNodes(String xpath)
    {
        return selectNodes(xpath, null);
    }

    public final XmlNodeList selectNodes(String xpath, Object namespaceContext)
    {
        try
        {
            NodeList result = (NodeList) compile(namespaceContext).evaluate(xpath, node, XPathConstants.NODESET);
            return new XmlNodeList(result);
        }
        catch (XPathExpressionException e)
        {
            throw new IllegalArgumentException("Invalid XPath expression: " + xpath, e);
        }
    }

    public final XmlNode selectSingleNode(String xpath)
    {
        return selectSingleNode(xpath, null);
    }

    public final XmlNode selectSingleNode(String xpath, Object namespaceContext)
    {
        XmlNodeList nodes = selectNodes(xpath, namespaceContext);
        return nodes.size() == 0 ? null : nodes.item(0);
    }

    public final XmlNode selectNode(String xpath)
    {
        return selectSingleNode(xpath);
    }

    private static XPath compile(Object namespaceContext)
    {
        XPath xpath = XPathFactory.newInstance().newXPath();
        if (namespaceContext instanceof NamespaceContext)
        {
            xpath.setNamespaceContext((NamespaceContext) namespaceContext);
        }
        return xpath;
    }

    /** The elements below this node with the given qualified name ("*" for all). */
    public XmlNodeList getElementsByTagName(String name)
    {
        if (node instanceof Element)
        {
            return new XmlNodeList(((Element) node).getElementsByTagName(name));
        }
        if (node instanceof Document)
        {
            return new XmlNodeList(((Document) node).getElementsByTagName(name));
        }
        return new XmlNodeList(null);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof XmlNode && ((XmlNode) obj).node == node;
    }

    @Override
    public int hashCode()
    {
        return System.identityHashCode(node);
    }
}
