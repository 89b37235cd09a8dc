/*
 * Matches form controls that lack a required attribute. Among form controls it is the exact
 * complement of the required check.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public class OptionalPseudo extends PseudoClassSelector2 {

    public OptionalPseudo() {
        super("optional");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!this.isFormControl(element)) {
            return false;
        }
        return !element.hasAttribute("required");
    }
}
