/*
 * Typed string accessors for the attributes of a presentation style element. The style name lives
 * in the element's own namespace, the page layout attributes in the OpenDocument style namespace,
 * and the three use-*-name references in the presentation namespace. Each getter passes an empty
 * string as the fallback to getString, and each setter writes through setString with the same name
 * and namespace as its getter, so a value written by a setter is read back by the matching getter.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class PresentationStyleElement extends StyledXmlElement
{
    static final String HANDOUT_MASTER = "handout-master";
    /**
     * The accessors below repeat these URIs as literals rather than referring to the constants, so
     * editing a constant does not change which namespace they use.
     */
    static final String STYLE_NS = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    static final String PRESENTATION_NS = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";

    public PresentationStyleElement(String prefix, String namespaceUri, String localeName, XmlDocument ownerDocument)
    {
        super(prefix, namespaceUri, localeName, ownerDocument);
    }

    /**
     * Unlike the other attributes, the style name is looked up in whatever namespace the element
     * itself was created with.
     */
    public String getStyleName()
    {
        return getString("style-name", getNamespaceURI(), (String)"");
    }

    public void setStyleName(String value)
    {
        setString("style-name", getNamespaceURI(), value);
    }

    /**
     * Read and written in the style namespace; a getter and setter that used different URIs would
     * no longer see each other's values.
     */
    public String getPresentationPageLayout()
    {
        return getString("presentation-page-layout", "urn:oasis:names:tc:opendocument:xmlns:style:1.0", (String)"");
    }

    public void setPresentationPageLayout(String value)
    {
        setString("presentation-page-layout", "urn:oasis:names:tc:opendocument:xmlns:style:1.0", value);
    }

    /**
     * The date-time, footer and header references all share the presentation namespace and the
     * empty-string fallback, so isEmpty distinguishes an unset reference from a set one.
     */
    public String getUseDateTimeName()
    {
        return getString("use-date-time-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", (String)"");
    }

    public void setUseDateTimeName(String value)
    {
        setString("use-date-time-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", value);
    }

    public String getUseFooterName()
    {
        return getString("use-footer-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", (String)"");
    }

    public void setUseFooterName(String value)
    {
        setString("use-footer-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", value);
    }

    public String getUseHeaderName()
    {
        return getString("use-header-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", (String)"");
    }

    public void setUseHeaderName(String value)
    {
        setString("use-header-name", "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0", value);
    }

    /**
     * The page layout name is also in the style namespace, alongside presentation-page-layout.
     */
    public String getPageLayoutName()
    {
        return getString("page-layout-name", "urn:oasis:names:tc:opendocument:xmlns:style:1.0", (String)"");
    }

    public void setPageLayoutName(String value)
    {
        setString("page-layout-name", "urn:oasis:names:tc:opendocument:xmlns:style:1.0", value);
    }
}
