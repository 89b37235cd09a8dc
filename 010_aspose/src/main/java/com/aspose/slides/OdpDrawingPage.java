/*
 * Wraps an OpenDocument drawing-page XML element, exposing its drawing style name, page layout
 * name and header, footer and date-time references as attributes in the drawing, style and
 * presentation namespaces. The style and the page layout are also kept as objects: their setters
 * cache the object and write its name, while the name getters read the attribute. An element whose
 * attributes were set some other way therefore reports names while getDrawingStyle and
 * getPageLayout return null.
 */
package com.aspose.slides;

class OdpDrawingPage extends StyledXmlElement {
    static final String NOTES_ELEMENT = "notes";
    static final String STYLE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    static final String DRAWING_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    static final String PRESENTATION_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    private OdfStyle drawingStyle;
    private PageLayoutElement pageLayout;

    public OdpDrawingPage(String prefix, String localName, String namespaceURI, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document) {
        super(prefix, localName, namespaceURI, document);
    }

    public String getDrawingStyleName() {
        return this.getAttribute("style-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
    }

    public OdfStyle getDrawingStyle() {
        return this.drawingStyle;
    }

    /**
     * value must not be null, because its name is read to fill style-name in the drawing
     * namespace.
     */
    public void setDrawingStyle(OdfStyle value) {
        this.drawingStyle = value;
        this.setAttribute("style-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", value.getName());
    }

    /**
     * Gets the page layout name, or an empty string when it is not set.
     */
    public String getPageLayoutName() {
        return this.getAttributeOrDefault("page-layout-name", "urn:oasis:names:tc:opendocument:xmlns:style:1.0", "");
    }

    public PageLayoutElement getPageLayout() {
        return this.pageLayout;
    }

    /**
     * value must not be null, because its name is read to fill page-layout-name.
     */
    public void setPageLayout(PageLayoutElement value) {
        this.pageLayout = value;
        this.setAttribute("page-layout-name", "urn:oasis:names:tc:opendocument:xmlns:style:1.0", value.getName());
    }

    /**
     * Reads the attribute through getAttribute with no fallback value supplied, unlike
     * getPageLayoutName.
     */
    public String getUseDateTimeName() {
        return this.getAttribute("use-date-time-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0");
    }

    public void setUseDateTimeName(String value) {
        this.setAttribute("use-date-time-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", value);
    }

    public String getUseFooterName() {
        return this.getAttribute("use-footer-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0");
    }

    public void setUseFooterName(String value) {
        this.setAttribute("use-footer-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", value);
    }

    public String getUseHeaderName() {
        return this.getAttribute("use-header-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0");
    }

    public void setUseHeaderName(String value) {
        this.setAttribute("use-header-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", value);
    }
}
