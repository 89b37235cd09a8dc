package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a loaded XML document, read through XPath: its child elements by (prefixed) name, its
 * attributes and its text.
 */
public class MimeEntity
{
    private final XmlNode node;

    public MimeEntity(XmlNode node)
    {
        if (node == null)
        {
            throw new IllegalArgumentException("node");
        }
        this.node = node;
    }

    /**
     * The child elements of that name; the prefixes are those of the context (null: names without prefix).
     */
    public Iterable<MimeEntity> getElements(String name, MimeEntityContext context)
    {
        XmlNodeList nodes = node.selectNodes(name, context);
        List<MimeEntity> result = new ArrayList<MimeEntity>();
        for (int i = 0; i < nodes.size(); i++)
        {
            result.add(new MimeEntity(nodes.item(i)));
        }
        return result;
    }

    /**
     * The first child element of that name, or null.
     */
    public MimeEntity getElement(String name, MimeEntityContext context)
    {
        return selectSingleNode(name, context);
    }

    public MimeEntity selectSingleNode(String xpath)
    {
        return selectSingleNode(xpath, null);
    }

    /**
     * The first node the XPath expression selects from this element, or null.
     */
    public MimeEntity selectSingleNode(String xpath, MimeEntityContext context)
    {
        XmlNode found = node.selectSingleNode(xpath, context);
        return found == null ? null : new MimeEntity(found);
    }

    public XmlAttributeCollection getAttributes()
    {
        return node.getAttributes();
    }

    public String getInnerText()
    {
        return node.getInnerText();
    }
}
