/*
 * Matches form controls whose indeterminate attribute holds a true-like text value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class IndeterminatePseudo extends PseudoClassSelector2 {

    public IndeterminatePseudo() {
        super("indeterminate");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!this.isFormControl(element)) {
            return false;
        }
        if (!element.hasAttribute("indeterminate")) {
            return false;
        }
        String booleanValue = element.getAttribute("indeterminate");
        // Lowering the text first means mixed-case text such as TRUE counts. After that only true
        // and 1 match, so an empty value or yes does not.
        booleanValue = StringUtils.toLower(booleanValue);
        return StringUtils.equals(booleanValue, "true") || StringUtils.equals(booleanValue, "1");
    }
}
