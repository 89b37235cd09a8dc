/*
 * Reads a table element's name and two flag attributes into fields, then passes the element to
 * skipElement without reading children. The flags are bytes produced by parseBoolean, and
 * applyDefaults sets them to -1 first, so a flag absent from the element stays -1.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class TableInfo extends XmlParserBase
{

    private String tableName;

    private byte display;

    private byte showDetails;

    private static final AttributeNames attributeNames = new AttributeNames(
        "table:name", "table:display", "table:show-details");

    public TableInfo(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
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
                        tableName = value;
                        return true;

                    case 1:
                        display = parseBoolean(value);
                        return true;

                    case 2:
                        showDetails = parseBoolean(value);
                        return true;

                    default:
                        return false;
                }
            }
        });

        skipElement(reader);
    }

    public TableInfo()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {
        // -1 is the starting value for both flags in either constructor; the table name has no
        // default and stays null until its attribute is read.
        display = -1;
        showDetails = -1;
    }
}
