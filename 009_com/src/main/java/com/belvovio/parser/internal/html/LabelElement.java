/*
 * Gives a label element's accesskey and "for" attributes as strings, empty when absent, and its
 * enclosing form, which is cached after the first lookup that finds one.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.StringExtensions;

public class LabelElement extends HtmlElement {
    /**
     * Stays null and is searched again on each getForm call until an ancestor form is found; after
     * that the cached form is returned even if the label moves.
     */
    private FormElement form;

    public LabelElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
    }

    public FormElement getForm() {
        if (form == null) {
            form = getAncestorOfType(FormElement.class);
        }
        return form;
    }

    public String getAccessKey() {
        return getAttributeValue("accesskey", StringExtensions.Empty);
    }

    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    /**
     * The "for" attribute is exposed as htmlFor because for is a reserved word in Java.
     */
    public String getHtmlFor() {
        return getAttributeValue("for", StringExtensions.Empty);
    }

    public void setHtmlFor(String htmlFor) {
        setAttribute("for", htmlFor);
    }

}
