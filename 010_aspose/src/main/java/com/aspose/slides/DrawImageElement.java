/*
 * Wraps an image element. filter-name is kept in the element's own namespace, while actuate, href,
 * show and type are attributes in the XLink namespace. The XLink getters read through
 * getStringValue with no default argument, unlike getFilterName, which passes "".
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class DrawImageElement extends StyledXmlElement {
    static final String imageName = "image";
    /**
     * The same URI is also written out as a literal in each XLink accessor. Changing this constant
     * alone does not change what they read or write.
     */
    static final String xlinkNamespace = "http://www.w3.org/1999/xlink";
    static final String xmlPrefix = "xml";

    public DrawImageElement(String paramString1, String paramString2, String paramString3, XmlDocument paramXmlDocument) {
        super(paramString1, paramString2, paramString3, paramXmlDocument);
    }

    public String getFilterName() {
        return getString("filter-name", this.getNamespaceURI(), "");
    }

    public void setFilterName(String paramString) {
        setString("filter-name", this.getNamespaceURI(), paramString);
    }

    /**
     * Reads through getStringValue rather than getString, so the result for an absent attribute
     * depends on that base method.
     */
    public String getActuate() {
        return getStringValue("actuate", "http://www.w3.org/1999/xlink");
    }

    // The argument is ignored; a fixed value is written.
    public void setActuate(String paramString) {
        setString("actuate", "http://www.w3.org/1999/xlink", "onLoad");
    }

    public String getHref() {
        return getStringValue("href", "http://www.w3.org/1999/xlink");
    }

    /**
     * The only XLink setter here that stores the caller's value, which getHref then returns.
     */
    public void setHref(String paramString) {
        setString("href", "http://www.w3.org/1999/xlink", paramString);
    }

    public String getShow() {
        return getStringValue("show", "http://www.w3.org/1999/xlink");
    }

    // The argument is ignored; a fixed value is written.
    public void setShow(String paramString) {
        setString("show", "http://www.w3.org/1999/xlink", "embed");
    }

    public String getType() {
        return getStringValue("type", "http://www.w3.org/1999/xlink");
    }

    // The argument is ignored; a fixed value is written.
    public void setType(String paramString) {
        setString("type", "http://www.w3.org/1999/xlink", "simple");
    }
}
