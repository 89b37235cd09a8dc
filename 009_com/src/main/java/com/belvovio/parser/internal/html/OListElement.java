/*
 * Accessors for an ordered list's compact, start and type attributes. Compact is presence-based,
 * read with hasAttribute and written with toggleAttribute. Start is read and written as an int,
 * and type is read and written as a string.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentOperatorSet;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class OListElement extends HtmlElement {

    /**
     * The five list-marker values; "a" and "A", and "i" and "I", are separate entries, so matching
     * against this set is case-sensitive.
     */
    private static final ContentOperatorSet typeValues;
    static {
        typeValues = new ContentOperatorSet("1", "a", "A", "i", "I");
    }

    public OListElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    public boolean getCompact() {
        return this.hasAttribute("compact");
    }
    public void setCompact(boolean value) {
        this.toggleAttribute("compact", value);
    }

    public int getStart() {
        // An absent start attribute yields 1, so numbering begins at one by default.
        return this.getIntAttribute("start", 1);
    }
    public void setStart(int value) {
        this.setIntAttribute("start", value);
    }

    public String getType() {
        // Returns the attribute text unchanged; it is not checked against typeValues.
        return this.getAttributeValue("type", StringUtils.EMPTY);
    }
    public void setType(String value) {
        this.setAttribute("type", value);
    }
}
