package com.aspose.email.internal.xml;

import org.w3c.dom.Attr;

/** An attribute node. */
public class XmlAttribute extends XmlNode
{
    XmlAttribute(Attr attribute)
    {
        super(attribute);
    }

    @Override
    public String getValue()
    {
        return ((Attr) node).getValue();
    }

    public final void setValue(String value)
    {
        ((Attr) node).setValue(value);
    }
}
