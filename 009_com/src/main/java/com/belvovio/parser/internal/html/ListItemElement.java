/*
 * Exposes a list item's type attribute as a string and its value attribute as an integer, each
 * written back through the matching setter.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.StringExtensions;

public class ListItemElement extends HtmlElement {
    public ListItemElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }

    public String getType() {
        return getAttributeValue("type", StringExtensions.Empty);
    }

    public void setType(String value) {
        setAttribute("type", value);
    }

    /**
     * Returns 0 when the value attribute is absent, so an item explicitly numbered 0 cannot be
     * told apart from one with no value.
     */
    public int getValue() {
        return getIntAttribute("value", 0);
    }

    public void setValue(int value) {
        setIntAttribute("value", value);
    }

}
