package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 Defines a block of markup to a document.
 */
public class DivElement extends HtmlElement {

    public DivElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This is alignment specified for the generated block.
     @return Alignment of the generated block.
     */
    public String getAlign() {
        // An absent align reads as the empty string. The value is not checked against any
        // alignment keywords.
        return this.getAttributeValue("align", StringUtils.EMPTY);
    }


    public void setAlign(String value) {
        this.setAttribute("align", value);
    }
}
