package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 The HEAD element a head of the current document.
 */
public class HeadElement2 extends HtmlElement {

    public HeadElement2(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     A named dictionary location
     @return Name of the used dictionary.
     */
    public String getProfile() {
        // An absent profile reads as the empty string, never null.
        return this.getAttributeValue("profile", StringUtils.EMPTY);
    }


    public void setProfile(String value) {
        // The value is stored as given, with no validation.
        this.setAttribute("profile", value);
    }
}
