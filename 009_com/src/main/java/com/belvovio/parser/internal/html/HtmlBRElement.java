/*
 * Gives the line-break element a clear property, read through getAttributeValue with
 * StringUtils.ORDINAL and written with setAttribute, and it holds no other state.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;

/**
 * Represents a line break tag (&lt;br&gt;).
 *
 **/
public class HtmlBRElement extends HtmlElement{

    public HtmlBRElement(com.belvovio.parser.internal.html.dom.QualifiedName name, com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.HtmlDocument document) {
        super(name, document);
    }

    public String getClear() {
        return this.getAttributeValue("clear", StringUtils.ORDINAL);
    }

    public void setClear(String value) {
        this.setAttribute("clear", value);
    }
}
