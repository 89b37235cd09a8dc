/*
 * Gives a legend element's accesskey and align attributes as strings, empty when absent, and looks
 * up its enclosing form.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.StringExtensions;

public class LegendElement extends HtmlElement {
    public LegendElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }

    /**
     * Searches the ancestors on every call with no caching, so the result follows the legend if it
     * is moved.
     */
    public FormElement getForm() {
        return getAncestorOfType(FormElement.class);
    }

    public String getAccessKey() {
        return getAttributeValue("accesskey", StringExtensions.Empty);
    }

    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    public String getAlign() {
        return getAttributeValue("align", StringExtensions.Empty);
    }

    public void setAlign(String value) {
        setAttribute("align", value);
    }
}
