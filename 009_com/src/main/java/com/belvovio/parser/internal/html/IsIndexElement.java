/*
 * Exposes an isindex element's prompt attribute, as an empty string when it is absent, and its
 * enclosing form.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.core.base.pd.internal.ms.System.StringExtensions;

public class IsIndexElement extends HtmlElement {
    public IsIndexElement() {
        super();
    }

    /**
     * Not cached: the ancestor search runs on every call and may return null when there is no
     * enclosing form.
     */
    public FormElement getForm() {
        return getAncestorOfType(FormElement.class);
    }

    public String getPrompt() {
        return getAttributeValue("prompt", StringExtensions.Empty);
    }

    public void setPrompt(String value) {
        setAttribute("prompt", value);
    }
}
