/*
 * Holds a name and a relationship id read from an element's name and r:id attributes, and writes
 * them back as one element carrying both. writeTo makes sure the r prefix is declared before it
 * writes r:id.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class RelationRef extends XmlParserBase
{
    private String name;

    private String relId;


    private static final AttributeNames attributeNames = new AttributeNames(
        "name", "r:id");

    public RelationRef(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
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
                        name = value;
                        return true;

                    case 1:
                        relId = value;
                        return true;

                    default:
                        return false;
                }
            }
        });

        // No children are parsed; the element's content is handed to skipElement once its
        // attributes are read.
        skipElement(reader);
    }
    public RelationRef()
    {
        super();
    }

    public void writeTo(String defaultNamespace, UriMappingWriter writer, String elementName)
    {
        writer.writeStartElement(defaultNamespace, elementName, null);
        writer.writeRelationshipAttribute("name", name);

        // Declares the relationships namespace under the r prefix only when findNamespace returns
        // null for it, so the r:id written next has a bound prefix.
        if (writer.findNamespace("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            writer.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }

        writer.writeRelationshipAttribute("r:id", relId);

        writer.writeEndElement();
    }
}
