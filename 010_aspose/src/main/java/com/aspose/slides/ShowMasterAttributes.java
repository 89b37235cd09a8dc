/*
 * Wraps an XML element and exposes three attributes in the element's own namespace. display is an
 * index into showMasterValues, name is a string and protected is a boolean. Each getter and setter
 * reads or writes the attribute directly on the element.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class ShowMasterAttributes extends StyledXmlElement {
    /**
     * Positions give the display byte: 0 "always", 1 "screen", 2 "printer", 3 "none".
     */
    final static EnumValues showMasterValues =
        new EnumValues(new String[] { "always", "screen", "printer", "none", });

    final static String layerAttribute = "layer";

    public ShowMasterAttributes(String namespaceUri, String localName, String prefix, XmlDocument document) {
        super(namespaceUri, localName, prefix, document);
    }

    public byte getDisplay() {
        // The index is narrowed to a byte, so a stored "printer" comes back as 2.
        return (byte)getEnum(showMasterValues, "display", getNamespaceURI(), 0);
    }

    public void setDisplay(byte value) {
        setEnum(showMasterValues, "display", getNamespaceURI(), value);
    }

    public String getNameAttribute() {
        return getStringAttribute("name", getNamespaceURI());
    }

    public void setNameAttribute(String value) {
        setStringAttribute("name", getNamespaceURI(), value);
    }

    public boolean isProtected() {
        return getBoolean("protected", getNamespaceURI(), false);
    }

    public void setProtected(boolean value) {
        setBoolean("protected", getNamespaceURI(), value);
    }
}
