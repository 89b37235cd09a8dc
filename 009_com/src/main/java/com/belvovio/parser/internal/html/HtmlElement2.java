package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 Marks an element describing the version of the hypermedia system in use.
 */
public class HtmlElement2 extends HtmlElement {


    public HtmlElement2(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This describes the DTD version this document conforms to.
     @return Version of the dtd.
     */
    public String getVersion() {
        // An absent version reads as the empty string. The value is stored and returned unchanged.
        return this.getAttributeValue("version", StringUtils.EMPTY);
    }


    public void setVersion(String value) {
        this.setAttribute("version", value);
    }
}
