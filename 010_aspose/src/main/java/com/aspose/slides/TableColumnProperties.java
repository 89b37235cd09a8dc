/*
 * Wraps the table-column-properties element of an OpenDocument style. It maps break-before and
 * break-after in the XSL-FO namespace to byte codes drawn from the list auto, column and page.
 * Column width, relative width and the optimal-width flag live in the element's own namespace.
 */
package com.aspose.slides;

class TableColumnProperties extends StyledXmlElement
{
    /**
     * The value list is shared by both break attributes. Their getters pass 0 as the fallback for
     * a missing attribute.
     */
    static final ValueList breakValues = new ValueList( new String[] { "auto", "column", "page" });
    static final String tableColumnPropertiesName = "table-column-properties";
    static final String foNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";

    public TableColumnProperties(String prefix, String localName, String ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc)
    {
        super(prefix, localName, ns, doc);
    }

    public byte getBreakAfter()
    {
        return (byte)getEnum(breakValues, "break-after", foNamespace, 0);
    }
    
    public void setBreakAfter(byte value)
    {
        setEnum(breakValues, "break-after", foNamespace, value);
    }

    public byte getBreakBefore()
    {
        return (byte) getEnum(breakValues, "break-before", foNamespace, 0);
    }
    
    public void setBreakBefore(byte value)
    {
        setEnum(breakValues, "break-before", foNamespace, value);
    }

    public double getColumnWidth()
    {
        // Width attributes use getNamespaceURI rather than a constant, so they follow whatever
        // namespace the constructor received. A missing width falls back to 0.0.
        return getPointLength("column-width", getNamespaceURI(), 0.0);
    }
    
    public void setColumnWidth(double value)
    {
        // The setter goes through setCentimeters while the getter uses getPointLength, so a value
        // read back depends on how these two helpers convert units.
        setCentimeters("column-width", getNamespaceURI(), value);
    }

    public double getRelColumnWidth()
    {
        return getPointLength("rel-column-width", getNamespaceURI(), 0.0);
    }

    public void setRelColumnWidth(double value)
    {
        setCentimeters("rel-column-width", getNamespaceURI(), value);
    }

    public boolean getUseOptimalColumnWidth()
    {
        // A missing flag reads as false.
        return getBoolean("use-optimal-column-width", getNamespaceURI(), false);
    }
    
    public void setUseOptimalColumnWidth(boolean value)
    {
        setBoolean("use-optimal-column-width", getNamespaceURI(), value);
    }
}
