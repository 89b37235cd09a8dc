/*
 * Accessors for the cite and datetime attributes of an insertion or deletion element. Each getter
 * returns StringUtils.EMPTY when its attribute is absent.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class ModElement extends HtmlElement {

    public ModElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    public String getCite() {
        return this.getAttributeValue("cite", StringUtils.EMPTY);
    }
    public void setCite(String value) {
        this.setAttribute("cite", value);
    }

    /**
     * Reads the lowercase "datetime" attribute; it is returned as raw text and never parsed into a
     * date.
     */
    public String getDateTime() {
        return this.getAttributeValue("datetime", StringUtils.EMPTY);
    }
    public void setDateTime(String value) {
        this.setAttribute("datetime", value);
    }
}
