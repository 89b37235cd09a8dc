package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;

/**
 Defines a font.
 */
public class FontElement extends HtmlElement {

    public FontElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }


    /**
     This defines the color of the contents of the element.
     @return Color value.
     */
    public String getColor() {
        return this.getAttributeValue("color", StringUtils.EMPTY);
    }


    public void setColor(String value) {
        this.setAttribute("color", value);
    }

    /**
     Indicated what fonts to try first, separated by commas.
     @return A comma separated list of font names.
     */
    public String getFace() {
        return this.getAttributeValue("face", StringUtils.EMPTY);
    }


    public void setFace(String value) {
        this.setAttribute("face", value);
    }

    /**
     This defines the size of the font
     @return The font size.
     */
    public String getSize() {
        // A missing size reads as "3", unlike most attributes here, which fall back to the empty
        // string. The size is kept as a string so relative forms such as "+1" are preserved.
        return this.getAttributeValue("size", "3");
    }


    public void setSize(String value) {
        this.setAttribute("size", value);
    }
}
