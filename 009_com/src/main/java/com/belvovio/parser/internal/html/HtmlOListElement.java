/*
 * Ordered-list element whose compact flag and type are read from and written to the element's own
 * attributes.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.HtmlQualifiedName;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.StringUtils;

public class HtmlOListElement extends HtmlElement {

	/**
	 * Actual constructor for a html element
	 * 
	 * @param name
	 * @param doc
	 */
	public HtmlOListElement(HtmlQualifiedName name, HtmlDocument doc) {
		super(name, doc);
	}

    /**
     * Presence of the attribute alone decides the result; its value is not looked at.
     */
    public boolean getCompact() {
        return hasAttribute("compact");
    }

    public void setCompact(boolean value) {
        toggleAttribute("compact", value);
    }

    /**
     * An absent attribute yields the empty string.
     */
    public String getType() {
        return getAttributeValue("type", StringUtils.EMPTY);
    }

    public void setType(String value) {
        setAttribute("type", value);
    }
}
