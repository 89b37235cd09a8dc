package com.aspose.email.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.NamedNodeMap;

/** The attributes of an element, by name or by index. */
public class XmlAttributeCollection implements Iterable<XmlAttribute>
{
    private final NamedNodeMap attributes;

    XmlAttributeCollection(NamedNodeMap attributes)
    {
        this.attributes = attributes;
    }

    /** The attribute with the qualified name, or null. */
    public final XmlAttribute getNamedItem(String name)
    {
        return attributes == null ? null : (XmlAttribute) XmlNode.wrap(attributes.getNamedItem(name));
    }

    public final XmlAttribute get(String name)
    {
        return getNamedItem(name);
    }

    public final XmlAttribute getAttribute(String name)
    {
        return getNamedItem(name);
    }

    public final XmlAttribute getItem(String name)
    {
        return getNamedItem(name);
    }

    /** Adds the attribute to the element (replacing one of the same name) and returns it. */
    public final XmlAttribute append(XmlAttribute attribute)
    {
        attributes.setNamedItem(attribute.node);
        return attribute;
    }

    public final XmlAttribute get(int index)
    {
        return attributes == null ? null : (XmlAttribute) XmlNode.wrap(attributes.item(index));
    }

    public final int size()
    {
        return attributes == null ? 0 : attributes.getLength();
    }

    public final int getCount()
    {
        return size();
    }

    @Override
    public final Iterator<XmlAttribute> iterator()
    {
        List<XmlAttribute> list = new ArrayList<XmlAttribute>();
        for (int i = 0; i < size(); i++)
        {
            list.add(get(i));
        }
        return list.iterator();
    }
}
