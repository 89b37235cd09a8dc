/*
 * Reads the r attribute of an element into one string and writes it back as a relationship
 * attribute inside an element with the given prefix and name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class ReferenceElement extends XmlParserBase
{
    private String value;

    private static final AttributeNames attributeNames = new AttributeNames("r");

	public ReferenceElement(XmlReader xmlReader)
    {
        skipAttributes(xmlReader, new handleAttribute()
        {
            @Override
            public boolean handleAttribute(String name, String value)
            {
                switch (attributeNames.indexOf(name))
                {
                    case 0:
                        // The qualifier is needed because the anonymous method's parameter value
                        // shadows the field.
                        ReferenceElement.this.value = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Consumes the rest of the element once the attribute is read, so any children are
        // dropped.
        skipElement(xmlReader);
    }

    public ReferenceElement()
    {
    }

	public void writeTo(String prefix, UriMappingWriter xmlWriter, String localName)
    {
        xmlWriter.startElement(prefix, localName, null);
        xmlWriter.writeRelationshipAttribute("r", value);
        xmlWriter.endElement();
    }
}
