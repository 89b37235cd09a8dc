/*
 * Exposes the attributes of an anchor element as typed properties. Each string getter reads the
 * named attribute through getAttributeValue with StringUtils.ORDINAL, and each setter writes it
 * back through setAttribute. The tab index goes through the integer attribute helpers instead. The
 * class declares no fields of its own, so every value it reports comes from the attribute helpers
 * of HtmlElement.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;

/**
 * Represents a link or anchor tag (&lt;a&gt;).
 *
 **/
public class HtmlAnchorElement extends HtmlElement {

    /**
     * Passes the qualified tag name and the owning document unchanged to HtmlElement; nothing else
     * is set up here.
     */
    public HtmlAnchorElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }

    public String getAccessKey() {
        return this.getAttributeValue("accesskey", StringUtils.ORDINAL);
    }

    public void setAccessKey(String value) {
        this.setAttribute("accesskey", value);
    }

    public String getCharset() {
        return this.getAttributeValue("charset", StringUtils.ORDINAL);
    }

    public void setCharset(String value) {
        this.setAttribute("charset", value);
    }

    public String getCoords() {
        return this.getAttributeValue("coords", StringUtils.ORDINAL);
    }

    public void setCoords(String value) {
        this.setAttribute("coords", value);
    }

    public String getHref() {
        return this.getAttributeValue("href", StringUtils.ORDINAL);
    }

    public void setHref(String value) {
        this.setAttribute("href", value);
    }

    public String getHreflang() {
        return this.getAttributeValue("hreflang", StringUtils.ORDINAL);
    }

    public void setHreflang(String value) {
        this.setAttribute("hreflang", value);
    }

    /**
     * Reads the name attribute, which is separate from the qualified tag name given to the
     * constructor.
     */
    public String getName() {
        return this.getAttributeValue("name", StringUtils.ORDINAL);
    }

    public void setName(String value) {
        this.setAttribute("name", value);
    }

    public String getRel() {
        return this.getAttributeValue("rel", StringUtils.ORDINAL);
    }

    public void setRel(String value) {
        this.setAttribute("rel", value);
    }

    public String getRev() {
        return this.getAttributeValue("rev", StringUtils.ORDINAL);
    }

    public void setRev(String value) {
        this.setAttribute("rev", value);
    }

    public String getShape() {
        return this.getAttributeValue("shape", StringUtils.ORDINAL);
    }

    public void setShape(String value) {
        this.setAttribute("shape", value);
    }

    /**
     * Gives 0 as the default argument to getIntAttribute, and the setter stores the value through
     * setIntAttribute rather than as a string.
     */
    public int getTabIndex() {
        return this.getIntAttribute("tabindex", 0);
    }

    public void setTabIndex(int value) {
        this.setIntAttribute("tabindex", value);
    }

    public String getTarget() {
        return this.getAttributeValue("target", StringUtils.ORDINAL);
    }

    public void setTarget(String value) {
        this.setAttribute("target", value);
    }

    public String getType() {
        return this.getAttributeValue("type", StringUtils.ORDINAL);
    }

    public void setType(String value) {
        this.setAttribute("type", value);
    }

    /**
     * Both blur and focus have empty bodies, so calling them changes no state and returns at once.
     */
    public void blur() {
    }

    public void focus() {
    }
}
