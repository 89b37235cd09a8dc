/*
 * Exposes a drop-cap element's length, lines, distance and style name as typed properties, each
 * read and written in the element's own namespace as returned by getNamespaceURI.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class DropCapElement extends OdfElement {
    static final String dropCapName = "drop-cap";

    static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

    @Override
    void normalizeChildren() {
        // Only delegates to the base class; no cached state is rebuilt here.
        super.normalizeChildren();
    }

    public DropCapElement(String namespaceURI, String localName, String qualifiedName, XmlDocument ownerDocument) {
        super(namespaceURI, localName, qualifiedName, ownerDocument);
    }

    public int getLength() {
        // Length falls back to 1 and lines to 0 when their attribute is missing.
        return this.getInt("length", this.getNamespaceURI(), 1);
    }

    public void setLength(int value) {
        this.setInt("length", this.getNamespaceURI(), value);
    }

    public int getLines() {
        return this.getInt("lines", this.getNamespaceURI(), 0);
    }

    public void setLines(int value) {
        this.setInt("lines", this.getNamespaceURI(), value);
    }

    public double getDistance() {
        // Read with getPointLength but written with setCentimeters, so the value passes through
        // two different OdfElement unit helpers.
        return this.getPointLength("distance", this.getNamespaceURI(), 0);
    }

    public void setDistance(double value) {
        this.setCentimeters("distance", this.getNamespaceURI(), value);
    }

    public String getStyleName() {
        return this.getString("style-name", this.getNamespaceURI(), "");
    }

    public void setStyleName(String value) {
        this.setString("style-name", this.getNamespaceURI(), value);
    }
}
