/*
 * Exposes the color, link and background attributes of the body element as string properties. They
 * are read through getAttributeValue with StringUtils.ORDINAL and written with setAttribute.
 * Unlike the other element classes here, its constructor also registers event attributes on the
 * inherited listeners collection.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;

/**
 * Represents the body of an HTML document (&lt;body&gt;).
 *
 **/
public class HtmlBodyElement extends HtmlElement {
    public HtmlBodyElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
        // Runs right after the superclass constructor, so every body element starts with
        // EventAttributes.ELEMENT_ATTRIBUTES in listeners; no other element class shown adds it.
        listeners.add(com.belvovio.parser.internal.html.dom.events.EventAttributes.ELEMENT_ATTRIBUTES);
    }

    public String getALink() {
        return this.getAttributeValue("alink", StringUtils.ORDINAL);
    }

    public void setALink(String value) {
        this.setAttribute("alink", value);
    }

    public String getBackground() {
        return this.getAttributeValue("background", StringUtils.ORDINAL);
    }

    public void setBackground(String value) {
        this.setAttribute("background", value);
    }

    public String getBgColor() {
        return this.getAttributeValue("bgcolor", StringUtils.ORDINAL);
    }

    public void setBgColor(String value) {
        this.setAttribute("bgcolor", value);
    }

    public String getLink() {
        return this.getAttributeValue("link", StringUtils.ORDINAL);
    }

    public void setLink(String value) {
        this.setAttribute("link", value);
    }

    /**
     * Reads the text attribute, not the text content inside the body.
     */
    public String getText() {
        return this.getAttributeValue("text", StringUtils.ORDINAL);
    }

    public void setText(String value) {
        this.setAttribute("text", value);
    }

    public String getVLink() {
        return this.getAttributeValue("vlink", StringUtils.ORDINAL);
    }

    public void setVLink(String value) {
        this.setAttribute("vlink", value);
    }

}
