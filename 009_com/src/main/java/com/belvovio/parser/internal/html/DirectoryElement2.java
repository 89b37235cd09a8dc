package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

/**
 Generates the DIR element.
 */
public class DirectoryElement2 extends HtmlElement {

    public DirectoryElement2(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This specifies to the user agent that the list is displayed with reduced
     white space (if supported).
     @return Compact attribute.
     */

    public boolean getCompact() {
        // Compact is false when the attribute is absent.
        return this.getBooleanAttribute("compact", false);
    }


    public void setCompact(boolean value) {
        // This uses the boolean-attribute helper, not toggleAttribute as the presence flags on
        // other elements do.
        this.setBooleanAttribute("compact", value);
    }
}
