/*
 * Gives typed access to a text-box element's attributes. Chaining and corner radius are in the
 * element's own namespace, size limits in the XSL-FO-compatible namespace and the identifier in
 * the text namespace. Every getter falls back to 0 or an empty string when its attribute is
 * missing, and every setter writes straight to the element through the OdfElement helpers.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class TextBoxElement extends OdfElement {
    static final String textBoxName = "text-box";

    static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

    public TextBoxElement(String namespaceURI, String localName, String qualifiedName, XmlDocument ownerDocument) {
        super(namespaceURI, localName, qualifiedName, ownerDocument);
    }

    public String getChainNextName() {
        return this.getString("chain-next-name", this.getNamespaceURI(), "");
    }

    public void setChainNextName(String value) {
        this.setString("chain-next-name", this.getNamespaceURI(), value);
    }

    public int getCornerRadius() {
        return this.getInt("corner-radius", this.getNamespaceURI(), 0);
    }

    public void setCornerRadius(int value) {
        this.setInt("corner-radius", this.getNamespaceURI(), value);
    }

    public int getMaxHeight() {
        // Size limits are plain ints read and written with getInt and setInt, not through the
        // point and centimeter length helpers, and read as 0 when unset.
        return this.getInt("max-height", xslFoNamespace, 0);
    }

    public void setMaxHeight(int value) {
        this.setInt("max-height", xslFoNamespace, value);
    }

    public int getMaxWidth() {
        return this.getInt("max-width", xslFoNamespace, 0);
    }

    public void setMaxWidth(int value) {
        this.setInt("max-width", xslFoNamespace, value);
    }

    public int getMinHeight() {
        return this.getInt("min-height", xslFoNamespace, 0);
    }

    public void setMinHeight(int value) {
        this.setInt("min-height", xslFoNamespace, value);
    }

    public int getMinWidth() {
        return this.getInt("min-width", xslFoNamespace, 0);
    }

    public void setMinWidth(int value) {
        this.setInt("min-width", xslFoNamespace, value);
    }

    public String getId() {
        // This id is the text-namespace attribute, not one in the element's own namespace.
        return this.getString("id", textNamespace, "");
    }

    public void setId(String value) {
        this.setString("id", textNamespace, value);
    }

}
