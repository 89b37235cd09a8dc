/*
 * Reads a list element with an optional count attribute and any number of webPublishObject
 * children, keeping each child as a WebPublishItem in document order, and writes the same
 * structure back. The constructor reads attributes first and children second, both against one
 * name table where count is index 0 and webPublishObject index 1. applyDefaults runs in both
 * constructors so the list exists before the child pass and the count starts unset.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeChecks;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class WebPublishList extends XmlParserBase
{
    private long count;
    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<WebPublishItem> items;

    private static final AttributeNames attributeNames = new AttributeNames(
        "count", "webPublishObject");

    public WebPublishList(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
    {
        super();
        applyDefaults();

        skipAttributes(reader, new AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String localName, String value)
            {
                switch (attributeNames.indexOf(localName))
                {
                    case 0:
                        count = parseUnsignedInt(value);
                        return true;

                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler()
        {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 1:
                        WebPublishItem item = new WebPublishItem(reader);
                        items.addItem(item);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public WebPublishList()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {
        // 0xFFFFFFFF marks the count as not set
        count = 4294967295L;
        // A new list for each instance; the child handler's addItem depends on it being non-null.
        items = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
    }


    public void writeTo(String defaultNamespace, UriMappingWriter writer, String elementName)
    {
        writer.writeStartElement(defaultNamespace, elementName, null);
        // Masking to 32 bits and comparing with the unset value means a parsed count of 12 is
        // written as "12", while a count never read is left off.
        if ((count & 0xFFFFFFFFL) != 4294967295L)
        {
            writer.writeRelationshipAttribute("count", com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toUnsignedString(count));
        }

        // Items are written in the order they were added, each through its own writeTo with the
        // "ssml" prefix argument.
        Iterator iterator = items.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                ((WebPublishItem) iterator.next()).writeTo("ssml", writer, "webPublishObject");
            }
        }
        finally
        {
            // The finally block disposes the enumerator if it implements IDisposable, including
            // when an item's writeTo throws.
            if (TypeChecks.isInstance(iterator, com.belvovio.parser.internal.c.a.s.ms.System.IDisposable.class))
            {
                ((com.belvovio.parser.internal.c.a.s.ms.System.IDisposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }
}
