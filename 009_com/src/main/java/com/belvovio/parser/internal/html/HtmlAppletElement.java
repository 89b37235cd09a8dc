/*
 * Maps the attributes of an applet element to getter and setter pairs that read through
 * getAttributeValue with StringUtils.ORDINAL and write through setAttribute. The spacing
 * attributes go through the integer helpers instead. The class declares no fields, so each value
 * is read from the attributes on every call.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;

/**
 * Represents an embedded Java applet tag (&lt;applet&gt;).
 *
 **/
public class HtmlAppletElement extends HtmlElement {

    public HtmlAppletElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }

    public String getAlign() {
        return this.getAttributeValue("align", StringUtils.ORDINAL);
    }

    public void setAlign(String value) {
        this.setAttribute("align", value);
    }

    public String getAlt() {
        return this.getAttributeValue("alt", StringUtils.ORDINAL);
    }

    public void setAlt(String value) {
        this.setAttribute("alt", value);
    }

    public String getArchive() {
        return this.getAttributeValue("archive", StringUtils.ORDINAL);
    }

    public void setArchive(String value) {
        this.setAttribute("archive", value);
    }

    public String getCode() {
        return this.getAttributeValue("code", StringUtils.ORDINAL);
    }

    public void setCode(String value) {
        this.setAttribute("code", value);
    }

    public String getCodeBase() {
        return this.getAttributeValue("codebase", StringUtils.ORDINAL);
    }

    public void setCodeBase(String value) {
        this.setAttribute("codebase", value);
    }

    /**
     * Height and width stay strings, so whatever text the attribute holds is returned unparsed.
     */
    public String getHeight() {
        return this.getAttributeValue("height", StringUtils.ORDINAL);
    }

    public void setHeight(String value) {
        this.setAttribute("height", value);
    }

    /**
     * hspace and vspace are integers read with 0 as the default argument and written with
     * setIntAttribute.
     */
    public int getHSpace() {
        return this.getIntAttribute("hspace", 0);
    }

    public void setHSpace(int value) {
        this.setIntAttribute("hspace", value);
    }

    /**
     * Reads the name attribute, not the qualified tag name passed to the constructor.
     */
    public String getName() {
        return this.getAttributeValue("name", StringUtils.ORDINAL);
    }

    public void setName(String value) {
        this.setAttribute("name", value);
    }

    /**
     * Returns the object attribute as a string, like the other text attributes of this class.
     */
    public String getObject() {
        return this.getAttributeValue("object", StringUtils.ORDINAL);
    }

    public void setObject(String value) {
        this.setAttribute("object", value);
    }

    public int getVSpace() {
        return this.getIntAttribute("vspace", 0);
    }

    public void setVSpace(int value) {
        this.setIntAttribute("vspace", value);
    }

    public String getWidth() {
        return this.getAttributeValue("width", StringUtils.ORDINAL);
    }

    public void setWidth(String value) {
        this.setAttribute("width", value);
    }
}
