/*
 * Accessors for a param element's name, type, value and valuetype attributes. Each getter falls
 * back to StringUtils.EMPTY when its attribute is absent, and each setter writes through
 * setAttribute. All four are plain strings with no parsing or checking.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class ParamElement extends HtmlElement {

    public ParamElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    public String getName() {
        return this.getAttributeValue("name", StringUtils.EMPTY);
    }
    public void setName(String value) {
        this.setAttribute("name", value);
    }

    public String getType() {
        return this.getAttributeValue("type", StringUtils.EMPTY);
    }
    public void setType(String value) {
        this.setAttribute("type", value);
    }

    public String getValue() {
        return this.getAttributeValue("value", StringUtils.EMPTY);
    }
    public void setValue(String value) {
        this.setAttribute("value", value);
    }

    public String getValueType() {
        // Reads the lowercase "valuetype" attribute; it is separate from the type attribute above.
        return this.getAttributeValue("valuetype", StringUtils.EMPTY);
    }
    public void setValueType(String value) {
        this.setAttribute("valuetype", value);
    }
}
