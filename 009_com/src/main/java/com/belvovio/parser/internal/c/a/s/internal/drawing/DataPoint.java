/*
 * Reads and writes one data point: an unsigned idx attribute, an optional formatCode attribute and
 * the text of a v child. The reading constructor consumes the attributes first, then the children.
 * writeElement emits them in the order idx, formatCode, v. The no-argument constructor leaves
 * index at 0 and both strings null for the setters to fill.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

/**
 * Data Point.
 */
public class DataPoint extends XmlParserBase {
    /**
     * One map serves both passes. Indices 0 and 1 are checked only as attribute names and index 2
     * only as a child name, so neither an attribute named v nor a child named idx is handled.
     */
    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("idx", "formatCode", "v");

    private long index;
    private String formatCode;
    private String value;

    public DataPoint(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        // A long can hold unsigned values above Integer.MAX_VALUE, such as
                        // 3000000000, which an int could not.
                        index = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    case 1:
                        formatCode = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element) {
                // Unlike the other files' handlers, the full name is compared with no prefix
                // removed, so only a child named exactly v matches.
                switch (attributeNames.indexOf(reader.getName())) {
                    case 2:
                        // The first readString takes the text at hand. For a non-empty element,
                        // the loop keeps reading and appending more text until the reader reaches
                        // a node of type 15, so text spread over several nodes ends up in one
                        // string.
                        value = reader.readString();
                        if (!reader.isEmptyElement())
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                value = com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.append(value, reader.readString());
                            }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public void writeElement(String prefix, com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        // idx is written every time, even if it was never read and is still 0; formatCode is
        // written only when non-null.
        writer.writeRelationshipAttribute("idx", com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toStringUInt32(index));
        if (formatCode != null) {
            writer.writeRelationshipAttribute("formatCode", formatCode);
        }
        writeTextElement("c", writer, "v", value, false);
        writer.writeEndElement();
    }

    public DataPoint() {
    }

    /**
     * Gets Index.
     * @return Index
     */
    public final long getIndex() {
        return index;
    }

    /**
     * Sets Index.
     * @param value
     */
    public final void setIndex(long value) {
        index = value;
    }
    /**
     * Gets Format Code.
     * @return Format Code
     */
    public final String getFormatCode() {
        return formatCode;
    }

    /**
     * Sets Format Code.
     * @param value
     */
    public final void setFormatCode(String value) {
        formatCode = value;
    }
    /**
     * Gets Value.
     * @return Value
     */
    public final String getValue() {
        return value;
    }

    /**
     * Sets Value.
     * @param value1
     */
    public final void setValue(String value1) {
        value = value1;
    }
}
