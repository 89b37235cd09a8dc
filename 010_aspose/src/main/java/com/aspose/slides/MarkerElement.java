/*
 * Wraps a marker XML element and exposes its attributes as strings. The name and display-name
 * attributes are read in the element's own namespace, while viewBox and the path data attribute d
 * use the fixed SVG-compatible namespace.
 */
package com.aspose.slides;

class MarkerElement extends StyledXmlElement {

    final static String MARKER_TAG = "marker";
    final static String NAMESPACE_URI = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

    public MarkerElement(String prefix, String namespaceURI, String name,
            com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument document) {
        super(prefix, namespaceURI, name, document);
    }

    public String getNameAttribute() {
        return getAttributeValue("name", getNamespaceURI());
    }

    public void setNameAttribute(String name) {
        setAttributeValue("name", getNamespaceURI(), name);
    }

    public String getDisplayName() {
        return getAttributeValue("display-name", getNamespaceURI());
    }

    public void setDisplayName(String value) {
        setAttributeValue("display-name", getNamespaceURI(), value);
    }

    public String getViewBox() {
        // The view box and path strings are passed through as stored; their syntax is not parsed
        // here.
        return getAttributeValue("viewBox", NAMESPACE_URI);
    }

    public void setViewBox(String bBox) {
        setAttributeValue("viewBox", NAMESPACE_URI, bBox);
    }

    public String getPathData() {
        return getAttributeValue("d", NAMESPACE_URI);
    }

    public void setPathData(String pathSymbol) {
        setAttributeValue("d", NAMESPACE_URI, pathSymbol);
    }

}
