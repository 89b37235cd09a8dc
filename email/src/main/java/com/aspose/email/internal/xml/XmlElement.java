package com.aspose.email.internal.xml;

import org.w3c.dom.Element;

/** An element node. */
public class XmlElement extends XmlNode
{
    XmlElement(Element element)
    {
        super(element);
    }

    public final boolean hasAttribute(String name)
    {
        return ((Element) node).hasAttribute(name);
    }

    public final void setAttribute(String name, String value)
    {
        ((Element) node).setAttribute(name, value);
    }
}
