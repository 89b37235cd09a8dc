/*
 * Wraps an XML regular polygon element. The concave flag, corner count and sharpness percentage
 * are attributes in the element's own namespace, defaulting to false, 0 and 0 when absent. The
 * style and text layout helpers are rebuilt from the element in normalizeChildren and saved back
 * in refreshChildren, before the base refresh.
 */
package com.aspose.slides;

class RegularPolygonShape extends StyledXmlElement {
    public RegularPolygonShape(String prefix, String localName, String ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument aDoc) {
        super(prefix, localName, ns, aDoc);
    }

    /**
     * The constructor does not create these helpers, so they stay null until normalizeChildren
     * runs; refreshChildren needs normalizeChildren to have run first.
     */
    protected ShapeStyleInfo styleData;
    protected ControlLayoutInfo textData;

    @Override
    void normalizeChildren() {
        super.normalizeChildren();

        styleData = new ShapeStyleInfo(this);
        textData = new ControlLayoutInfo(this);
    }

    @Override
    void refreshChildren() {
        styleData.saveTo(this);
        textData.saveTo(this);

        super.refreshChildren();
    }

    public ShapeStyleInfo getStyleData() {
        return styleData;
    }

    public void setStyleData(ShapeStyleInfo value) {
        styleData = value;
    }

    public ControlLayoutInfo getTextData() {
        return textData;
    }

    public void setTextData(ControlLayoutInfo value) {
        textData = value;
    }

    public boolean isConcave() {
        return getBoolean("concave", getNamespaceURI(), false);
    }

    public void setConcave(boolean value) {
        setBoolean("concave", getNamespaceURI(), value);
    }

    public int getCorners() {
        return getInt("corners", getNamespaceURI(), 0);
    }

    public void setCorners(int value) {
        setInt("corners", getNamespaceURI(), value);
    }

    public int getSharpness() {
        // Stored as a percent attribute; 0 when absent.
        return getPercent("sharpness", getNamespaceURI(), 0);
    }

    public void setSharpness(int value) {
        setPercent("sharpness", getNamespaceURI(), value);
    }

    static final String REGULAR_POLYGON_ELEMENT = "regular-polygon";
    static final String SVG_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
}
