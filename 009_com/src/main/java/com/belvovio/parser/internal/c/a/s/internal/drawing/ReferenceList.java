/*
 * Reads a list element holding an optional count attribute and any number of reference children,
 * and writes the same structure back. Each reference child is parsed into a ReferenceItem and
 * appended to the references list in document order, and writeTo emits them in that order after
 * the count. applyDefaults must run before the child pass so the list exists when addItem is
 * called.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeChecks;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class ReferenceList extends XmlParserBase
{
    private long count;
    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<ReferenceItem> references;

    private static final AttributeNames attributeNames = new AttributeNames(
        "count", "reference");

    public ReferenceList(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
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
                        ReferenceItem reference = new ReferenceItem(reader);
                        references.addItem(reference);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public ReferenceList()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {
        // 0xFFFFFFFF marks the count as not set
        count = 4294967295L;
        // A fresh empty list per instance; without it the child handler's addItem has nothing to
        // add to.
        references = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<>();
    }


    public void writeTo(String defaultNamespace, UriMappingWriter writer, String elementName)
    {
        writer.writeStartElement(defaultNamespace, elementName, null);
        // The count attribute is written only when it differs from the unset value; for example a
        // parsed count of 3 is written as "3", while the default 4294967295 is omitted.
        if ((count & 0xFFFFFFFFL) != 4294967295L)
        {
            writer.writeRelationshipAttribute("count", com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toUnsignedString(count));
        }

        // Iteration covers the list as filled by the constructor; an instance built with the
        // no-argument constructor writes no reference children.
        Iterator iterator = references.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                ((ReferenceItem) iterator.next()).writeTo("ssml", writer, "reference");
            }
        }
        finally
        {
            // Runs even if an item's writeTo throws, disposing the enumerator whenever it
            // implements IDisposable.
            if (TypeChecks.isInstance(iterator, com.belvovio.parser.internal.c.a.s.ms.System.IDisposable.class))
            {
                ((com.belvovio.parser.internal.c.a.s.ms.System.IDisposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }
}
