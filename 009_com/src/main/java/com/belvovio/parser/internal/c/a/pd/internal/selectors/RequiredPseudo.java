/*
 * Matches form controls carrying a required attribute of any value. Elements that fail the
 * form-control check never match.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public class RequiredPseudo extends PseudoClassSelector2 {

    public RequiredPseudo() {
        super("required");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!this.isFormControl(element)) {
            return false;
        }
        return element.hasAttribute("required");
    }
}
