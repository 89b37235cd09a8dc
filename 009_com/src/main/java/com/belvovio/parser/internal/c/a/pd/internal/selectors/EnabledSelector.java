/*
 * Matches only tags on the isFormField list; such an element counts as enabled when it lacks a
 * disabled attribute, or when StringUtils.y with mode 5 rejects its value against "disabled".
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class EnabledSelector extends PseudoClassSelector2 {
    public EnabledSelector() {
        super("enabled");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!FormElements.FormElementChecks.isFormField(element.getTagName())) {
            return false;
        }

        if (!element.hasAttribute("disabled")) {
            return true;
        }

        return !StringUtils.y("disabled", element.getAttribute("disabled"), (short) 5);
    }
}
