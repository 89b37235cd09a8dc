/*
 * An XML element for a presentation shape that reads and writes its placeholder attributes in the
 * presentation namespace and keeps two helper objects bound to it. normalizeChildren builds the
 * ShapeStyleInfo and ControlLayoutInfo after the base normalization. refreshChildren rebinds them
 * before the base refresh. The helpers start out null, so refreshChildren throws
 * NullPointerException unless normalizeChildren or the setters have assigned them first. Attribute
 * values go through the inherited getEnum, setEnum, getBoolean and setBoolean helpers.
 */
package com.aspose.slides;

class OdpPlaceholderShape extends StyledXmlElement
{
    public OdpPlaceholderShape(String localName, String prefix, String namespaceURI, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument owner)
    {
        super(localName, prefix, namespaceURI, owner);
    }

    @Override
    void normalizeChildren()
    {
        super.normalizeChildren();
        textStyle = new ShapeStyleInfo(this);
        shapeLink = new ControlLayoutInfo(this);
    }

    @Override
    void refreshChildren()
    {
        // Both helpers are rebound to this element before the base class refresh runs.
        textStyle.setTransform(this);
        shapeLink.setTransform(this);
        super.refreshChildren();
    }

    protected ShapeStyleInfo textStyle;

    public ShapeStyleInfo getTextStyle()
    {
        return textStyle;
    }

    public void setTextStyle(ShapeStyleInfo value)
    {
        textStyle = value;
    }

    protected ControlLayoutInfo shapeLink;

    public ControlLayoutInfo getShapeLink()
    {
        return shapeLink;
    }

    public void setShapeLink(ControlLayoutInfo value)
    {
        shapeLink = value;
    }

    /**
     * The position of each entry is the byte value used by getPlaceholderClass and
     * setPlaceholderClass, so inserting or reordering entries changes what stored values mean.
     */
    static final ValueList placeholderTypes = new ValueList(new String[] {"title", "outline", "subtitle", "text", "graphic", "object", "chart", "orgchart",
            "page", "notes", "handout", "header", "footer", "date-time", "page-number"});

    public byte getPlaceholderClass()
    {
        // The fallback 12 passed to getEnum is the index of "footer" in placeholderTypes. The cast
        // to byte is lossless because the list has 15 entries.
        return (byte)getEnum(placeholderTypes, "class", PRESENTATION_NAMESPACE, 12);
    }

    public void setPlaceholderClass(byte value)
    {
        setEnum(placeholderTypes, "class", PRESENTATION_NAMESPACE, value);
    }

    public boolean isPlaceholder()
    {
        return getBoolean("placeholder", PRESENTATION_NAMESPACE, false);
    }

    public void setPlaceholder(boolean value)
    {
        setBoolean("placeholder", PRESENTATION_NAMESPACE, value);
    }

    public boolean isUserTransformed()
    {
        return getBoolean("user-transformed", PRESENTATION_NAMESPACE, false);
    }

    public void setUserTransformed(boolean value)
    {
        setBoolean("user-transformed", PRESENTATION_NAMESPACE, value);
    }

    final static String PAGE_THUMBNAIL_CLASS = "page-thumbnail";
    final static String PRESENTATION_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
}
