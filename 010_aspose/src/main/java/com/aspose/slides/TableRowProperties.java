/*
 * Gives typed access to the attributes of an OpenDocument table-row-properties element. Break and
 * keep codes go through the shared ValueList tables, row heights through getPointLength and
 * setCentimeters, and alongside them sit two boolean flags and an ARGB background colour. Break,
 * keep and colour attributes use foNamespace, while the height and optimal-height attributes use
 * the namespace passed to the constructor.
 */
package com.aspose.slides;

class TableRowProperties extends StyledXmlElement {
    /**
     * These lists hold the same entries as their TableProperties counterparts but are separate
     * instances, so editing one class's list leaves the other's unchanged.
     */
    static final ValueList keepValues = new ValueList(new String[] { "auto", "always" });
    static final ValueList breakValues = new ValueList(new String[] { "auto", "column", "page" });

    static final String elementName = "table-row-properties";

    static final String foNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

    public TableRowProperties(String prefix, String namespaceURI, String localName,
            com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument ownerDocument) {
        super(prefix, namespaceURI, localName, ownerDocument);
    }

    // fo:

    public byte getBreakAfter() {
        return (byte) getEnum(breakValues, "break-after", foNamespace, 0);
    }

    public void setBreakAfter(byte value) {
        setEnum(breakValues, "break-after", foNamespace, value);
    }

    public byte getBreakBefore() {
        return (byte) getEnum(breakValues, "break-before", foNamespace, 0);
    }

    public void setBreakBefore(byte value) {
        setEnum(breakValues, "break-before", foNamespace, value);
    }

    public byte getKeepTogether() {
        // Default 0 is "auto", the first entry of keepValues.
        return (byte) getEnum(keepValues, "keep-together", foNamespace, 0);
    }

    public void setKeepTogether(byte value) {
        setEnum(keepValues, "keep-together", foNamespace, value);
    }

    public double getMinRowHeight() {
        return getPointLength("min-row-height", getNamespaceURI(), 0.0);
    }

    public void setMinRowHeight(double value) {
        setCentimeters("min-row-height", getNamespaceURI(), value);
    }

    public boolean getUseOptimalRowHeight() {
        // Passes true as the default, whereas the boolean in TableProperties,
        // may-break-between-rows, passes false.
        return getBoolean("use-optimal-row-height", getNamespaceURI(), true);
    }

    public void setUseOptimalRowHeight(boolean value) {
        setBoolean("use-optimal-row-height", getNamespaceURI(), value);
    }

    public double getRowHeight() {
        return getPointLength("row-height", getNamespaceURI(), 0.0);
    }

    public void setRowHeight(double value) {
        setCentimeters("row-height", getNamespaceURI(), value);
    }

    public com.aspose.slides.internal.system.drawing.ColorValue getBackgroundColor() {
        return getColor5("background-color", foNamespace,
                com.aspose.slides.internal.system.drawing.NamedColors.fromRgb(0).toArgb());
    }

    public void setBackgroundColor(com.aspose.slides.internal.system.drawing.ColorValue value) {
        // toArgb() is called on value first, so a null colour throws NullPointerException before
        // anything is written.
        setColor("background-color", foNamespace, value.toArgb());
    }
}
