/*
 * Reads a pattern fill element and writes it back out: the patternType attribute becomes an int
 * code, and fgColor and bgColor child elements become ColorSpec objects. The constructor makes two
 * passes, attributes through skipAttributes and then children through skipElements, using one name
 * table for both. writeTo emits the element with only the parts that were set, colors after the
 * type.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class PatternFill extends XmlParserBase
{
    private int patternType;
    private ColorSpec fgColor;
    private ColorSpec bgColor;

    /**
     * Index 0 is the only attribute; indexes 1 and 2 are child element names, so inserting a name
     * earlier in the list shifts the child cases.
     */
    private static final AttributeNames attributeNames = new AttributeNames(
        "patternType", "fgColor", "bgColor");

    public PatternFill(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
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
                        patternType = PatternTypeCodes.parse(value);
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
                // A repeated fgColor or bgColor child replaces the one read earlier, since each
                // case assigns rather than appends.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 1:
                        fgColor = new ColorSpec(reader);
                        break;

                    case 2:
                        bgColor = new ColorSpec(reader);
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public PatternFill()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {
        patternType = 0;
    }

    public void writeTo(String defaultNamespace, UriMappingWriter writer, String elementName)
    {
        writer.writeStartElement(defaultNamespace, elementName, null);
        // 0 is the default code, so a missing attribute, or one that parses to 0, is left out of
        // the output.
        if (patternType != 0)
        {
            writer.writeRelationshipAttribute("patternType", PatternTypeCodes.nameOf(patternType));
        }

        if (fgColor != null)
        {
            fgColor.writeTo("ssml", writer, "fgColor");
        }
        if (bgColor != null)
        {
            bgColor.writeTo("ssml", writer, "bgColor");
        }

        writer.writeEndElement();
    }
}
