/*
 * Parses the w_Val attribute into a WordValueTypes code and writes it back as w:val, with code 0
 * serving as the default that both constructors set.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;

public class WordValueElement extends XmlParserBase
{
    private int value;

    private static final AttributeNames attrNames = new AttributeNames("w_Val");

    public WordValueElement(final XmlReader reader)
    {
        setDefaults();

        skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {

            @Override
            public boolean handleAttribute(String name, String value)
            {
            // The single-entry table matches only w_Val; other attributes return false and leave
            // the default in place.
            switch (attrNames.indexOf(name))
            {
                case 0:
                    WordValueElement.this.value = WordValueTypes.parse(value);
                    return true;
            }

            return false;
            }
        });

        skipElement(reader);
    }

    public WordValueElement()
    {
        setDefaults();
    }

    private void setDefaults()
    {
        value = 0;
    }

    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        writer.writeStartElement(name, prefix, null);

        // Code 0 is omitted on output, so an element read without the attribute, or whose value
        // parses to 0, writes as an empty element.
        if (value != 0) writer.writeRelationshipAttribute("w:val", WordValueTypes.nameOf(value));

        writer.writeEndElement();
    }
}
