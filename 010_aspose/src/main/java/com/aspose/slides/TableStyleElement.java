/*
 * Exposes the paragraph-style-name and style-name attributes of a table style XML element as
 * string properties. Both attributes are read and written in the fixed table namespace rather than
 * the element's own namespace, and an empty string is passed as the fallback when reading.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class TableStyleElement extends StyledXmlElement
{
    /* const */ static final String bodyTag = "body";
    /* const */ static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    /* const */ static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";

    /**
     * Passes the names and owning document unchanged to StyledXmlElement.
     */
    public TableStyleElement(String localName, String qualifiedName, String namespaceUri, XmlDocument ownerDoc)
    {
        super(localName, qualifiedName, namespaceUri, ownerDoc);
    }

    public String getParagraphStyleName()
    {
        return getString("paragraph-style-name", tableNamespace, "");
    }

    public void setParagraphStyleName(String value)
    {
        setString("paragraph-style-name", tableNamespace, value);
    }

    public String getStyleName()
    {
        return getString("style-name", tableNamespace, "");
    }

    public void setStyleName(String value)
    {
        setString("style-name", tableNamespace, value);
    }
}
