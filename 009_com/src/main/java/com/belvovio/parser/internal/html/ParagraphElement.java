/*
 * Accessors for a paragraph's align attribute; the getter returns StringUtils.EMPTY when it is
 * absent, and the setter writes it with setAttribute.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class ParagraphElement extends HtmlElement {

    public ParagraphElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    public String getAlign() {
        // Returns the attribute text unchanged; it is not checked against any set of allowed
        // values.
        return this.getAttributeValue("align", StringUtils.EMPTY);
    }
    public void setAlign(String value) {
        this.setAttribute("align", value);
    }
}
