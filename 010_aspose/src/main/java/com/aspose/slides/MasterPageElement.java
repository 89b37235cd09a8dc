/*
 * Wraps a master-page XML element, reading its string attributes with "" passed as the default and
 * writing them back. Setting the page layout or the style stores a Java reference and also writes
 * the matching name attribute, while the name getters read only the attribute. getFrames gathers
 * the child frame elements in the drawing namespace.
 */
package com.aspose.slides;

class MasterPageElement extends StyledXmlElement {

    final static String MASTER_PAGE_TAG = "master-page";
    final static String NAMESPACE_URI = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";

    boolean initialized = false;

    public MasterPageElement(String prefix, String namespaceURI, String name,
            com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document) {
        super(prefix, namespaceURI, name, document);
    }

    public String getNameAttribute() {
        // Reads through getString with "" as the fallback argument, unlike the marker element's
        // plain attribute reads.
        return getString("name", getNamespaceURI(), "");
    }

    public void setNameAttribute(String name) {
        setAttributeValue("name", getNamespaceURI(), name);
    }

    public String getDisplayName() {
        return getString("display-name", getNamespaceURI(), "");
    }

    public void setDisplayName(String displayName) {
        setAttributeValue("display-name", getNamespaceURI(), displayName);
    }

    public String getPageLayoutName() {
        return getString("page-layout-name", getNamespaceURI(), "");
    }

    private PageLayoutElement pageLayout;

    public PageLayoutElement getPageLayout() {
        return pageLayout;
    }

    public void setPageLayout(PageLayoutElement pageLayout) {
        this.pageLayout = pageLayout;
        // The layout must be non-null because its name is read at once; the attribute holds a copy
        // of that name string, not a link to the layout.
        setAttributeValue("page-layout-name", getNamespaceURI(), pageLayout.getNameAttribute());
    }

    public String getStyleName() {
        return getString("style-name", NAMESPACE_URI, "");
    }

    private OdfStyle style;

    public OdfStyle getStyle() {
        return style;
    }

    public void setStyle(OdfStyle style) {
        this.style = style;
        // Writes in the drawing namespace constant rather than in this element's own namespace; a
        // null style fails here because its name is read.
        setAttributeValue("style-name", NAMESPACE_URI, style.getNameAttribute());
    }

    public String getNextStyleName() {
        return getString("next-style-name", getNamespaceURI(), "");
    }

    public void setNextStyleName(String styleName) {
        setAttributeValue("next-style-name", getNamespaceURI(), styleName);
    }

    public DrawFrameElement[] getFrames() {
        StyledXmlElement[] elements = getChildElements("frame", NAMESPACE_URI);
        DrawFrameElement[] result = new DrawFrameElement[elements.length];
        for (int i = 0; i < elements.length; ++i)
            result[i] = (DrawFrameElement) elements[i];

        return result;
    }

}
