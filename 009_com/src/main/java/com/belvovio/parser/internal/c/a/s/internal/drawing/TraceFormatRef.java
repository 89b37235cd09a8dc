/*
 * Reads an element with optional xml:id and traceFormatRef attributes and an optional traceFormat
 * child, which becomes an InkSource, and writes them back in the same form. No defaults are set,
 * so each field stays null until its part is read. writeTo emits the attributes and the child only
 * when they are non-null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class TraceFormatRef extends XmlParserBase
{
    private String formatRef;

    private String xmlId;

    /**
     * traceFormat at index 2 is matched only in the child pass; an attribute of that name reaches
     * the default branch and returns false.
     */
    private static final AttributeNames attributeNames = new AttributeNames(
        "xml:id", "traceFormatRef", "traceFormat");

    private InkSource traceFormat;

    public TraceFormatRef(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
    {
        super();

        skipAttributes(reader, new AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String localName, String value)
            {
                switch (attributeNames.indexOf(localName))
                {
                    case 0:
                        xmlId = value;
                        return true;
                    case 1:
                        formatRef = value;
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
                    case 2:
                        // A repeated traceFormat child replaces the InkSource read before it.
                        traceFormat = new InkSource(reader);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }
    public TraceFormatRef()
    {
        super();
    }

    public void writeTo(String defaultNamespace, UriMappingWriter writer, String elementName)
    {
        writer.writeStartElement(defaultNamespace, elementName, null);
        if (xmlId != null)
        {
            writer.writeRelationshipAttribute("xml:id", xmlId);
        }

        if (formatRef != null)
        {
            writer.writeRelationshipAttribute("traceFormatRef", formatRef);
        }

        if (traceFormat != null)
        {
            // The nested format is written with the "inkml" prefix argument, after both
            // attributes.
            traceFormat.writeTo("inkml", writer, "traceFormat");
        }

        writer.writeEndElement();
    }
}
