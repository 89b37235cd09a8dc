/*
 * Exposes the attributes of an image-map area element as typed properties. Text attributes are
 * read through getAttributeValue with StringUtils.ORDINAL and written with setAttribute. The
 * nohref flag uses the boolean helpers and the tab index uses the integer helpers. The class keeps
 * no fields of its own.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;

public class HtmlAreaElement extends HtmlElement {

    public HtmlAreaElement(com.belvovio.parser.internal.html.dom.QualifiedName name,
                                                                                                                        com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }

    public String getAccessKey() {
        return this.getAttributeValue("accesskey", StringUtils.ORDINAL);
    }

    public void setAccessKey(String value) {
        this.setAttribute("accesskey", value);
    }

    public String getAlt() {
        return this.getAttributeValue("alt", StringUtils.ORDINAL);
    }

    public void setAlt(String value) {
        this.setAttribute("alt", value);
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

    /**
     * Uses the boolean helpers with false as the default argument, so nohref is handled as a flag
     * rather than as text.
     */
    public boolean getNoHref() {
        return this.getBooleanAttribute("nohref", false);
    }

    public void setNoHref(boolean value) {
        this.setBooleanAttribute("nohref", value);
    }

    public String getShape() {
        return this.getAttributeValue("shape", StringUtils.ORDINAL);
    }

    public void setShape(String value) {
        this.setAttribute("shape", value);
    }

    /**
     * Gives 0 as the default argument to getIntAttribute, and the setter writes through
     * setIntAttribute.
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

}
