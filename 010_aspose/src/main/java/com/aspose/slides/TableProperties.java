/*
 * Exposes the attributes of an OpenDocument table-properties style element as typed getters and
 * setters. Each one is a thin pair of calls into the StyledXmlElement helpers with a fixed
 * attribute name and namespace. Enumerated attributes are read and written as byte codes paired
 * with one of the ValueList tables declared below, lengths go through getPointLength and
 * setCentimeters, and colours go through their ARGB integer. Attributes under the
 * xsl-fo-compatible namespace use foNamespace, table-only ones use tableNamespace, and several use
 * the element's own namespace from the constructor. No state is kept beyond the element's own
 * attributes.
 */
package com.aspose.slides;

class TableProperties extends StyledXmlElement {
    /**
     * Each ValueList here is static and shared by every instance, and each getter's integer
     * default counts into the list it is paired with, so reordering entries changes which string a
     * given default lines up with.
     */
    static final ValueList borderModelValues = new ValueList(new String[] { "collapsing", "separating" });
    static final ValueList alignValues = new ValueList(new String[] { "center", "left", "margins", "right" });
    /**
     * Position 7 in this list is "page", the entry that getWritingMode falls back to.
     */
    static final ValueList writingModeValues = new ValueList(new String[] { "lr-tb", "rl-tb", "tb-rl", "tb-lr", "lr",
            "rl", "tb", "page" });
    static final ValueList keepValues = new ValueList(new String[] { "auto", "always" });
    static final ValueList breakValues = new ValueList(new String[] { "auto", "column", "page" });
    static final String elementName = "table-properties";
    static final String foNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";

    public TableProperties(String prefix, String namespaceURI, String localName,
            com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument ownerDocument) {
        super(prefix, namespaceURI, localName, ownerDocument);
    }

    // fo:

    public com.aspose.slides.internal.system.drawing.ColorValue getBackgroundColor() {
        return getColor5("background-color", foNamespace,
                com.aspose.slides.internal.system.drawing.NamedColors.fromRgb(0).toArgb());
    }

    public void setBackgroundColor(com.aspose.slides.internal.system.drawing.ColorValue value) {
        // toArgb() is called on value before anything is written, so a null colour throws
        // NullPointerException and leaves the attribute unchanged.
        setColor("background-color", foNamespace, value.toArgb());
    }

    public byte getBreakAfter() {
        // Default 0 lines up with "auto", the first entry of breakValues; getBreakBefore uses the
        // same default.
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

    public byte getKeepWithNext() {
        return (byte) getEnum(keepValues, "keep-with-next", foNamespace, 0);
    }

    public void setKeepWithNext(byte value) {
        setEnum(keepValues, "keep-with-next", foNamespace, value);
    }

    /**
     * Reading goes through getPointLength and writing goes through setCentimeters, so those two
     * helpers decide the unit callers see; every margin pair below follows the same split.
     */
    public double getMargin() {
        return getPointLength("margin", foNamespace, 0.0);
    }

    public void setMargin(double value) {
        setCentimeters("margin", foNamespace, value);
    }

    public double getMarginLeft() {
        return getPointLength("margin-left", foNamespace, 0.0);
    }

    public void setMarginLeft(double value) {
        setCentimeters("margin-left", foNamespace, value);
    }

    public double getMarginRight() {
        return getPointLength("margin-right", foNamespace, 0.0);
    }

    public void setMarginRight(double value) {
        setCentimeters("margin-right", foNamespace, value);
    }

    public double getMarginTop() {
        return getPointLength("margin-top", foNamespace, 0.0);
    }

    public void setMarginTop(double value) {
        setCentimeters("margin-top", foNamespace, value);
    }

    public double getMarginBottom() {
        return getPointLength("margin-bottom", foNamespace, 0.0);
    }

    public void setMarginBottom(double value) {
        setCentimeters("margin-bottom", foNamespace, value);
    }

    public boolean getMayBreakBetweenRows() {
        // Uses getNamespaceURI(), the namespace given to the constructor, rather than foNamespace,
        // so this attribute's namespace follows however the element was created; rel-width, width
        // and writing-mode do the same.
        return getBoolean("may-break-between-rows", getNamespaceURI(), false);
    }

    public void setMayBreakBetweenRows(boolean value) {
        setBoolean("may-break-between-rows", getNamespaceURI(), value);
    }

    public double getRelWidth() {
        return getPointLength("rel-width", getNamespaceURI(), 0.0);
    }

    public void setRelWidth(double value) {
        setCentimeters("rel-width", getNamespaceURI(), value);
    }

    public double getWidth() {
        return getPointLength("width", getNamespaceURI(), 0.0);
    }

    public void setWidth(double value) {
        setCentimeters("width", getNamespaceURI(), value);
    }

    public byte getWritingMode() {
        // Default 7 is the index of "page" in writingModeValues, counting lr-tb as 0 and tb as 6.
        return (byte) getEnum(writingModeValues, "writing-mode", getNamespaceURI(), 7);
    }

    public void setWritingMode(byte value) {
        setEnum(writingModeValues, "writing-mode", getNamespaceURI(), value);
    }

    // table:

    public byte getAlign() {
        // Default 2 is the index of "margins" in alignValues, counting center as 0 and left as 1.
        return (byte) getEnum(alignValues, "align", tableNamespace, 2);
    }

    public void setAlign(byte value) {
        setEnum(alignValues, "align", tableNamespace, value);
    }

    public byte getBorderModel() {
        return (byte) getEnum(borderModelValues, "border-model", tableNamespace, 0);
    }

    public void setBorderModel(byte value) {
        setEnum(borderModelValues, "border-model", tableNamespace, value);
    }

    public boolean getDisplay() {
        // Unlike may-break-between-rows, which passes false, display passes true as its default.
        return getBoolean("display", tableNamespace, true);
    }

    public void setDisplay(boolean value) {
        setBoolean("display", tableNamespace, value);
    }

}
