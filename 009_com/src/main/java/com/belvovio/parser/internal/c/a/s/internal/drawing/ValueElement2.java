/*
 * Parses a single val attribute into a ValueTypes code and writes it back; unlike
 * WordValueElement, the value is written even when it is the default 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;

public class ValueElement2 extends XmlParserBase
{
    private int value;

    private static final AttributeNames attrNames = new AttributeNames("val");

    public ValueElement2(final XmlReader reader)
    {
        setDefaults();

        skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {

            @Override
            public boolean handleAttribute(String name, String value)
            {
            // Only val is recognised; any other attribute name returns false and the field keeps
            // its default.
            switch (attrNames.indexOf(name))
            {
                case 0:
                    ValueElement2.this.value = ValueTypes.parse(value);
                    return true;
            }

            return false;
            }
        });

        skipElement(reader);
    }

    public ValueElement2()
    {
        setDefaults();
    }

    private void setDefaults()
    {
        // Code 0 is the starting value for both constructors.
        this.value = 0;
    }

    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        writer.writeStartElement(name, prefix, null);
        // Written unconditionally, so an element read without val still writes
        // ValueTypes.nameOf(0).
        writer.writeRelationshipAttribute("val", ValueTypes.nameOf(value));
        writer.writeEndElement();
    }
}
