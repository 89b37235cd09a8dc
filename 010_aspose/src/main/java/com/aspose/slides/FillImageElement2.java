/*
 * Gives typed access to an image-fill element: name and display-name live in the element's own
 * namespace, while the image link attributes live in the XLink namespace.
 */
package com.aspose.slides;

class FillImageElement2 extends StyledXmlElement {
    static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";
    static final String FILL_IMAGE = "fill-image";

    public FillImageElement2(String namespaceUri, String localName, String qualifiedName,
            com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document) {
        super(namespaceUri, localName, qualifiedName, document);
    }

    /**
     * Reads name in whatever namespace the element was created with, so the namespace passed to
     * the constructor decides which attribute is matched.
     */
    public String getName() {
        return getString("name", getNamespaceURI());
    }

    public void setName(String value) {
        setString("name", getNamespaceURI(), value);
    }

    public String getDisplayName() {
        return getString("display-name", getNamespaceURI());
    }

    public void setDisplayName(String value) {
        setString("display-name", getNamespaceURI(), value);
    }

    /**
     * href holds the image location and uses the XLink namespace rather than the element's own.
     */
    public String getHref() {
        return getString("href", XLINK_NAMESPACE);
    }

    public void setHref(String value) {
        setString("href", XLINK_NAMESPACE, value);
    }

    public String getType() {
        return getString("type", XLINK_NAMESPACE);
    }

    public void setType(String value) {
        setString("type", XLINK_NAMESPACE, "simple");
    }

    public String getShow() {
        return getString("show", XLINK_NAMESPACE);
    }

    public void setShow(String value) {
        setString("show", XLINK_NAMESPACE, "embed");
    }

    public String getActuate() {
        return getString("actuate", XLINK_NAMESPACE);
    }

    public void setActuate(String value) {
        setString("actuate", XLINK_NAMESPACE, "onLoad");
    }
}
