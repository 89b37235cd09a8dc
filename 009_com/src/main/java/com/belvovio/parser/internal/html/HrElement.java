package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 The implementation of the HR element.
 */
public class HrElement extends HtmlElement {

    public HrElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This specifies the alignment of the HR.
     @return Alignment value.
     */
    public String getAlign() {
        return this.getAttributeValue("align", StringUtils.EMPTY);
    }


    public void setAlign(String value) {
        this.setAttribute("align", value);
    }

    /**
     Suppress drop-shadow.
     @return A flag indicating the presence of this property.
     */
    public boolean getNoShade() {
        // Noshade is a presence flag, so any value counts as true.
        return this.hasAttribute("noshade");
    }


    public void setNoShade(boolean value) {
        // The setter pairs with the presence check in getNoShade.
        this.toggleAttribute("noshade", value);
    }

    /**
     Height.
     @return Height of the line.
     */
    public String getSize() {
        return this.getAttributeValue("size", StringUtils.EMPTY);
    }


    public void setSize(String value) {
        this.setAttribute("size", value);
    }

    /**
     Width of the rule on the page (either a number, denoting pixels, or a
     percentage value).
     @return Width of the line.
     */
    public String getWidth() {
        // Width stays a string so both a pixel count such as "200" and a percentage such as "50%"
        // pass through unchanged.
        return this.getAttributeValue("width", StringUtils.EMPTY);
    }


    public void setWidth(String value) {
        this.setAttribute("width", value);
    }
}
