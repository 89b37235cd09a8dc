/*
 * Matches form controls without a readonly attribute, the complement of the read-only check within
 * form controls. Other elements never match.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public class ReadWritePseudo extends PseudoClassSelector2 {

    public ReadWritePseudo() {
        super("read-write");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!this.isFormControl(element)) {
            return false;
        } else {
            return !element.hasAttribute("readonly");
        }
    }
}
