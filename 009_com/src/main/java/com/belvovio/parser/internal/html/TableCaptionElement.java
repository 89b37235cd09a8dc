package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 The CAPTION element.
 */
public class TableCaptionElement extends HtmlElement {

    public TableCaptionElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This is the alignment of the caption relative to the table.
     @return Alignment of the caption.
     */
    public String getAlign() {
        // An absent align reads as the empty string. The value is not checked against any caption
        // positions.
        return this.getAttributeValue("align", StringUtils.EMPTY);
    }


    public void setAlign(String value) {
        this.setAttribute("align", value);
    }
}
