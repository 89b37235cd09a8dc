/*
 * Accessors for an option group's disabled and label attributes; disabled is presence-based and
 * toggled, and label falls back to StringUtils.EMPTY.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class OptGroupElement extends HtmlElement {

    public OptGroupElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    /**
     * True whenever a disabled attribute exists, whatever its value.
     */
    public boolean getDisabled() {
        return this.hasAttribute("disabled");
    }

    public void setDisabled(boolean disabled) {
        this.toggleAttribute("disabled", disabled);
    }

    public String getLabel() {
        return this.getAttributeValue("label", StringUtils.EMPTY);
    }

    public void setLabel(String label) {
        this.setAttribute("label", label);
    }
}
