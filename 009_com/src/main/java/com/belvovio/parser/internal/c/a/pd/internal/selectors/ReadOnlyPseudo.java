/*
 * Matches form controls that carry a readonly attribute, whatever its value. Elements that are not
 * form controls never match.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public class ReadOnlyPseudo extends PseudoClassSelector2 {

    public ReadOnlyPseudo() {
        super("read-only");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!this.isFormControl(element)) {
            return false;
        }
        return element.hasAttribute("readonly");
    }
}
