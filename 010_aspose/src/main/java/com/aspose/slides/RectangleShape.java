/*
 * Wraps an XML rectangle element and keeps its style and text layout in two helper objects
 * alongside the element's own attributes. normalizeChildren rebuilds both helpers from the element
 * after the base class runs. refreshChildren writes them back before the base refresh, so changes
 * made through the helpers reach the element only on refresh. Corner radius, rx and ry are read
 * with getPointLength, defaulting to -1 when absent, and written with setCentimeters.
 */
package com.aspose.slides;

class RectangleShape extends StyledXmlElement {
    public RectangleShape(String prefix, String localName, String ns, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument xmlDocument) {
        super(prefix, localName, ns, xmlDocument);

        // The helpers start as empty objects so they are non-null before normalizeChildren
        // replaces them with ones read from this element.
        styleData = new ShapeStyleInfo();

        textData = new ControlLayoutInfo();
    }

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
        // The helpers save into this element before the base refresh runs.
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

    public double getCornerRadius() {
        // Uses the element's own namespace, while rx and ry use the SVG-compatible namespace
        // constant.
        return getPointLength("corner-radius", getNamespaceURI(), -1d);
    }

    public void setCornerRadius(double value) {
        setCentimeters("corner-radius", getNamespaceURI(), value);
    }

    public double getRx() {
        return getPointLength("rx", RectangleShape.SVG_NAMESPACE, -1d);
    }

    public void setRx(double value) {
        setCentimeters("rx", RectangleShape.SVG_NAMESPACE, value);
    }

    public double getRy() {
        return getPointLength("ry", RectangleShape.SVG_NAMESPACE, -1d);
    }

    public void setRy(double value) {
        setCentimeters("ry", RectangleShape.SVG_NAMESPACE, value);
    }

    static final String RECT_ELEMENT = "rect";
    static final String SVG_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
}
