/*
 * Holds a name/value pair read from XML. read starts from an empty entry, then advances the reader
 * node by node, filling name and value from child elements until it meets the node that closes the
 * entry.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;

final class VCardNameEntry
{
    private String name;
    private String value;

    private VCardNameEntry()
    {
    }

    VCardNameEntry(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    static VCardNameEntry read(XmlReader reader)
    {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        VCardNameEntry entry = new VCardNameEntry();

        // The loop reads before it tests, so the node the reader starts on is not examined. It
        // ends on a node of type 10 named ENTRY_ELEMENT.
        do
        {
            reader.read();

            // Only nodes of type 1 are examined. typeMap.indexOf maps the local name to case 0 for
            // the name and case 1 for the value, and any other name is skipped.
            if (reader.getNodeType() == 1)
            {
                switch (typeMap.indexOf(reader.getLocalName()))
                {
                    case 0:
                        entry.setName(reader.readElementContentAs(String.class));
                        break;

                    case 1:
                        entry.setValue(reader.readElementContentAs(String.class));
                        break;

                    default:
                        break;
                }
            }
        }
        while (!reader.isNode(10, ProtocolConstants.ENTRY_ELEMENT));

        return entry;
    }

    final void setName(String value)
    {
        this.name = value;
    }

    final void setValue(String value)
    {
        this.value = value;
    }

    /**
     * The order of the two names given here fixes the case numbers used in read.
     */
    private static final CategoryMapping typeMap;

    static
    {
        typeMap = new CategoryMapping(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
    }
}
