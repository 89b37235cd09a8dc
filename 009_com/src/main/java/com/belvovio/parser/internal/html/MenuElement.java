package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

/**
 The MENU element.
 */
public class MenuElement extends HtmlElement {

    public MenuElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     Indicates whether the list should be displayed compactly.
     @return A flag indicating the presence of this property.
     */

    public boolean getCompact() {
        // Compact is false when the attribute is absent. It is written back through the
        // boolean-attribute helper.
        return this.getBooleanAttribute("compact", false);
    }


    public void setCompact(boolean value) {
        this.setBooleanAttribute("compact", value);
    }
}
