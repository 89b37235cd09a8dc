/*
 * Exposes the attributes of a table-cell-properties XML element as typed properties. Background
 * color, padding, shadow and the BorderStyle wrappers use the fixed XSL-FO compatible namespace,
 * while the other attributes use the element's own namespace. Border styles and line widths are
 * wrapper objects held in fields. normalizeChildren creates them and refreshChildren rebinds them,
 * so normalizeChildren has to run first, or the refresh calls and border getters meet null fields.
 * Enumerated attributes are mapped through the static EnumValues tables with explicit defaults.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class TableCellElement extends StyledXmlElement
{
    /* const */ static final EnumValues writingModes = new EnumValues(new String[] { "lr-tb", "rl-tb", "tb-rl", "tb-lr", "lr", "rl", "tb", "page" });
    
    /* const */ static final EnumValues cellProtectionModes = new EnumValues(new String[] { "normal", "strict" });
    
    /* const */ static final EnumValues textAlignSources = new EnumValues(new String[] { "fix", "value-type" });

    /* const */ static final EnumValues noneValues = new EnumValues(new String[] { "none" });
    
    /* const */ static final EnumValues verticalAlignments = new EnumValues(new String[] { "none", "bottom", "center", "top" });
    
    /* const */ static final EnumValues directions = new EnumValues(new String[] { "ltr", "ttb" });
    
    /* const */ static final EnumValues protectionValues = new EnumValues(new String[] {
                                                                         "none",
                                                                         "formula-hidden",
                                                                         "hidden-and-protected",
                                                                         "protected",
                                                                         "protected formula-hidden" });
    
    /* const */ static final EnumValues wrapValues = new EnumValues(new String[] { "wrap", "no-wrap" });
    
    /* const */ static final String tableCellPropertiesName = "table-cell-properties";
    
    /* const */ static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

    /**
     * One shorthand "border" wrapper plus one per side; each stays null until normalizeChildren
     * assigns it.
     */
    protected BorderStyle borderAll;
    protected BorderStyle borderTop;
    protected BorderStyle borderBottom;
    protected BorderStyle borderLeft;
    protected BorderStyle borderRight;

    /**
     * Line-width wrappers follow the same shorthand-plus-sides layout, but they are built from the
     * element and an attribute name alone, with no namespace argument.
     */
    protected BorderLineWidth borderLineWidthAll;
    protected BorderLineWidth borderLineWidthTop;
    protected BorderLineWidth borderLineWidthBottom;
    protected BorderLineWidth borderLineWidthLeft;
    protected BorderLineWidth borderLineWidthRight;

    /**
     * Passes the names and owning document unchanged to StyledXmlElement. The border fields remain
     * null until normalizeChildren runs.
     */
    public TableCellElement(String localName, String qualifiedName, String namespaceUri, XmlDocument ownerDoc)
    {
        super(localName, qualifiedName, namespaceUri, ownerDoc);
    }

    @Override
    void normalizeChildren()
    {
        // The base normalization runs first. Then all ten wrappers are built anew, replacing any
        // objects installed earlier through the setters.
        super.normalizeChildren();

        borderAll = new BorderStyle(this, "border", xslFoNamespace);
        borderTop = new BorderStyle(this, "border-top", xslFoNamespace);
        borderBottom = new BorderStyle(this, "border-bottom", xslFoNamespace);
        borderLeft = new BorderStyle(this, "border-left", xslFoNamespace);
        borderRight = new BorderStyle(this, "border-right", xslFoNamespace);

        borderLineWidthAll = new BorderLineWidth(this, "border-line-width");
        borderLineWidthTop = new BorderLineWidth(this, "border-line-width-top");
        borderLineWidthBottom = new BorderLineWidth(this, "border-line-width-bottom");
        borderLineWidthLeft = new BorderLineWidth(this, "border-line-width-left");
        borderLineWidthRight = new BorderLineWidth(this, "border-line-width-right");
    }

    @Override
    void refreshChildren()
    {
        // Each wrapper is refreshed in place against its attribute name, including any object put
        // in through a setter. The base refresh runs last, the reverse of the order in
        // normalizeChildren.
        borderAll.refresh(this, "border", xslFoNamespace);
        borderTop.refresh(this, "border-top", xslFoNamespace);
        borderBottom.refresh(this, "border-bottom", xslFoNamespace);
        borderLeft.refresh(this, "border-left", xslFoNamespace);
        borderRight.refresh(this, "border-right", xslFoNamespace);

        borderLineWidthAll.refresh(this, "border-line-width");
        borderLineWidthTop.refresh(this, "border-line-width-top");
        borderLineWidthBottom.refresh(this, "border-line-width-bottom");
        borderLineWidthLeft.refresh(this, "border-line-width-left");
        borderLineWidthRight.refresh(this, "border-line-width-right");

        super.refreshChildren();
    }

    public ColorValue getBackgroundColor()
    {
        // With no stored value, the background falls back to the color returned by
        // NamedColors.fromRgb(0).
        return getColor5("background-color", xslFoNamespace, NamedColors.fromRgb(0).copy());
    }

    public void setBackgroundColor(ColorValue value)
    {
        // value must be non-null, since copy() is called on it before it is stored.
        setColor("background-color", xslFoNamespace, value.copy());
    }

    public BorderStyle getBorder()
    {
        return borderAll;
    }

    /**
     * Border and line-width setters only swap the field and write nothing to the element. The next
     * refreshChildren rebinds the new object to this element, and a later normalizeChildren
     * replaces it with a fresh wrapper.
     */
    public void setBorder(BorderStyle value)
    {
        borderAll = value;
    }

    public BorderStyle getBorderLeft()
    {
        return borderLeft;
    }

    public void setBorderLeft(BorderStyle value)
    {
        borderLeft = value;
    }

    public BorderStyle getBorderRight()
    {
        return borderRight;
    }

    public void setBorderRight(BorderStyle value)
    {
        borderRight = value;
    }

    public BorderStyle getBorderTop()
    {
        return borderTop;
    }

    public void setBorderTop(BorderStyle value)
    {
        borderTop = value;
    }

    public BorderStyle getBorderBottom()
    {
        return borderBottom;
    }

    public void setBorderBottom(BorderStyle value)
    {
        borderBottom = value;
    }

    public BorderLineWidth getBorderLineWidth()
    {
        return borderLineWidthAll;
    }

    public void setBorderLineWidth(BorderLineWidth value)
    {
        borderLineWidthAll = value;
    }

    public BorderLineWidth getBorderLineWidthTop()
    {
        return borderLineWidthTop;
    }

    public void setBorderLineWidthTop(BorderLineWidth value)
    {
        borderLineWidthTop = value;
    }

    public BorderLineWidth getBorderLineWidthBottom()
    {
        return borderLineWidthBottom;
    }

    public void setBorderLineWidthBottom(BorderLineWidth value)
    {
        borderLineWidthBottom = value;
    }

    public BorderLineWidth getBorderLineWidthLeft()
    {
        return borderLineWidthLeft;
    }

    public void setBorderLineWidthLeft(BorderLineWidth value)
    {
        borderLineWidthLeft = value;
    }

    public BorderLineWidth getBorderLineWidthRight()
    {
        return borderLineWidthRight;
    }

    public void setBorderLineWidthRight(BorderLineWidth value)
    {
        borderLineWidthRight = value;
    }

    public int getPadding()
    {
        // Padding is an int in the XSL-FO namespace with default 0. The side paddings below read
        // only their own attributes and do not fall back to this shorthand value.
        return getInt("padding", xslFoNamespace, 0);
    }

    public void setPadding(int value)
    {
        setInt("padding", xslFoNamespace, value);
    }

    public int getPaddingTop()
    {
        return getInt("padding-top", xslFoNamespace, 0);
    }

    public void setPaddingTop(int value)
    {
        setInt("padding-top", xslFoNamespace, value);
    }

    public int getPaddingBottom()
    {
        return getInt("padding-bottom", xslFoNamespace, 0);
    }

    public void setPaddingBottom(int value)
    {
        setInt("padding-bottom", xslFoNamespace, value);
    }

    public int getPaddingLeft()
    {
        return getInt("padding-left", xslFoNamespace, 0);
    }

    public void setPaddingLeft(int value)
    {
        setInt("padding-left", xslFoNamespace, value);
    }

    public int getPaddingRight()
    {
        return getInt("padding-right", xslFoNamespace, 0);
    }

    public void setPaddingRight(int value)
    {
        setInt("padding-right", xslFoNamespace, value);
    }

    public byte getCellProtect()
    {
        // protectionValues holds "protected formula-hidden" as one combined string, so that
        // combination is a single entry at position 4 rather than two separate values. The default
        // 0 is "none".
        return (byte)getEnum(protectionValues, "cell-protect", getNamespaceURI(), 0);
    }

    public void setCellProtect(byte value)
    {
        setEnum(protectionValues, "cell-protect", getNamespaceURI(), value);
    }

    public int getDecimalPlaces()
    {
        return getInt("decimal-places", getNamespaceURI(), 0);
    }

    public void setDecimalPlaces(int value)
    {
        setInt("decimal-places", getNamespaceURI(), value);
    }

    public String getDiagonalBlTr()
    {
        // Diagonal line settings are kept as plain strings with an empty-string default, and their
        // widths live in separate attributes.
        return getString("diagonal-bl-tr", getNamespaceURI(), "");
    }

    public void setDiagonalBlTr(String value)
    {
        setString("diagonal-bl-tr", getNamespaceURI(), value);
    }

    public double getDiagonalBlTrWidths()
    {
        return getPointLength("diagonal-bl-tr-widths", getNamespaceURI(), 0.0);
    }

    public void setDiagonalBlTrWidths(double value)
    {
        setCentimeters("diagonal-bl-tr-widths", getNamespaceURI(), value);
    }

    public String getDiagonalTlBr()
    {
        return getString("diagonal-tl-br", getNamespaceURI(), "");
    }

    public void setDiagonalTlBr(String value)
    {
        setString("diagonal-tl-br", getNamespaceURI(), value);
    }

    public double getDiagonalTlBrWidths()
    {
        return getPointLength("diagonal-tl-br-widths", getNamespaceURI(), 0.0);
    }

    public void setDiagonalTlBrWidths(double value)
    {
        setCentimeters("diagonal-tl-br-widths", getNamespaceURI(), value);
    }

    public byte getDirection()
    {
        // getDirection and getTextDirection read the same "direction" attribute with the same
        // table and default, and both setters write it, so the two pairs always return the same
        // value.
        return (byte)getEnum(directions, "direction", getNamespaceURI(), 0);
    }

    public void setDirection(byte value)
    {
        setEnum(directions, "direction", getNamespaceURI(), value);
    }

    public boolean isPrintContent()
    {
        // print-content defaults to true, while repeat-content and shrink-to-fit default to false.
        return getBoolean("print-content", getNamespaceURI(), true);
    }

    public void setPrintContent(boolean value)
    {
        setBoolean("print-content", getNamespaceURI(), value);
    }

    public boolean isRepeatContent()
    {
        return getBoolean("repeat-content", getNamespaceURI(), false);
    }

    public void setRepeatContent(boolean value)
    {
        setBoolean("repeat-content", getNamespaceURI(), value);
    }

    public byte getTextDirection()
    {
        int defValue = 0;
        return (byte)getEnum(directions, "direction", getNamespaceURI(), defValue);
    }

    public void setTextDirection(byte value)
    {
        setEnum(directions, "direction", getNamespaceURI(), value);
    }

    public double getRotationAngle()
    {
        // Rotation angle goes through the angle helpers with 0.0 as its default.
        return getAngle("rotation-angle", getNamespaceURI(), 0.0);
    }

    public void setRotationAngle(double value)
    {
        setAngle("rotation-angle", getNamespaceURI(), value);
    }

    public byte getShadow()
    {
        // noneValues has one entry, "none", at position 0, which is also the default. This
        // attribute lives in the XSL-FO namespace.
        return (byte)getEnum(noneValues, "shadow", xslFoNamespace, 0);
    }

    public void setShadow(byte value)
    {
        setEnum(noneValues, "shadow", xslFoNamespace, value);
    }

    public boolean isShrinkToFit()
    {
        return getBoolean("shrink-to-fit", getNamespaceURI(), false);
    }

    public void setShrinkToFit(boolean value)
    {
        setBoolean("shrink-to-fit", getNamespaceURI(), value);
    }

    public byte getTextAlignSource()
    {
        // The default 0 selects "fix" in textAlignSources.
        return (byte)getEnum(textAlignSources, "text-align-source", getNamespaceURI(), 0);
    }

    public void setTextAlignSource(byte value)
    {
        setEnum(textAlignSources, "text-align-source", getNamespaceURI(), value);
    }

    public byte getVerticalAlign()
    {
        // The default 3 is the position of "top" in verticalAlignments (none, bottom, center,
        // top), so the fallback alignment is top.
        int defValue = 3;
        return (byte)getEnum(verticalAlignments, "vertical-align", getNamespaceURI(), defValue);
    }

    public void setVerticalAlign(byte value)
    {
        setEnum(verticalAlignments, "vertical-align", getNamespaceURI(), value);
    }

    public byte getWritingMode()
    {
        // The default 7 is "page", the last of the eight writingModes entries.
        return (byte)getEnum(writingModes, "writing-mode", getNamespaceURI(), 7);
    }

    public void setWritingMode(byte value)
    {
        setEnum(writingModes, "writing-mode", getNamespaceURI(), value);
    }
}
