/*
 * Exposes the color, face and size attributes of a font element. Color and face are strings read
 * with StringUtils.ORDINAL, and size uses the integer helpers; the class keeps no fields of its
 * own.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;

/**
 * Represents a font tag (&lt;font&gt;).
 *
 **/
public class HtmlFontElement extends HtmlElement {
    public HtmlFontElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }

    public String getColor() {
        return this.getAttributeValue("color", StringUtils.ORDINAL);
    }

    public void setColor(String value) {
        this.setAttribute("color", value);
    }

    public String getFace() {
        return this.getAttributeValue("face", StringUtils.ORDINAL);
    }

    public void setFace(String value) {
        this.setAttribute("face", value);
    }

    /**
     * Size is read with 0 as the default argument to getIntAttribute and written through
     * setIntAttribute.
     */
    public int getSize() {
        return this.getIntAttribute("size", 0);
    }

    public void setSize(int value) {
        this.setIntAttribute("size", value);
    }
}
