/*
 * Maps the href and target attributes of a base element to string getters and setters. The getters
 * read through getAttributeValue with StringUtils.ORDINAL and the setters write through
 * setAttribute, and the class keeps no fields of its own.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;

/**
 * Represents a global base tag (&lt;base&gt;).
 *
 **/
public class HtmlBaseElement extends HtmlElement {

    public HtmlBaseElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }

    public String getHref() {
        return this.getAttributeValue("href", StringUtils.ORDINAL);
    }

    public void setHref(String value) {
        this.setAttribute("href", value);
    }

    public String getTarget() {
        return this.getAttributeValue("target", StringUtils.ORDINAL);
    }

    public void setTarget(String value) {
        this.setAttribute("target", value);
    }
}
