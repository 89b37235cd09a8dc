/*
 * Reads an element by ignoring its attributes and skipping each child element whole, keeping
 * nothing, and writes back only an empty element under the given prefix and name, so any content
 * is lost on a round trip.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ExtensionElement extends XmlElementBase
{

    @Override
    protected void readElement(XmlReader reader)
    {
        String startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Reads child nodes until the end tag matching startName
        int unknown = 0;
        // While a skip has just happened and the reader is not on an end tag, hasNextNode is not
        // called, so the node the skip left the reader on is examined first.
        while (unknown != 0 && !reader.isEndElement() || reader.hasNextNode())
        {
            if (reader.getNodeType() == 15 && StringHelper.isSameName(reader.getName(), startName))
                return;
            unknown = 0;
            if (reader.getNodeType() == 1)
            {
                reader.skip();
                unknown = 1;
            }
        }

    }

    private void parseAttributes(XmlReader xmlreader)
    {
    }

    public ExtensionElement(XmlReader reader)
    {
        super(reader);
        init();
    }

    public ExtensionElement()
    {
        init();
    }

    private void init()
    {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name)
    {
        // Passes no namespace and emits neither attributes nor children.
        writer.writeStartElement(prefix, name, null);
        writer.writeEndElement();
    }

}
