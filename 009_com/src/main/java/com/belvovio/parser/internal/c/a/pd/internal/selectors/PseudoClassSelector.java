/*
 * Type-selector-shaped node for a pseudo-element name: it matches when the pseudoElement argument
 * equals its local name, ignoring case. It has specificity 1000 and reports matchesNothing as
 * true. As a result, a binary combinator with it on either side also reports matchesNothing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class PseudoClassSelector extends TypeSelectorBase {
    public PseudoClassSelector(String namespace, String localName) {
        super(namespace, localName);
    }

    @Override
    public int priority() {
        return 9;
    }

    @Override
    public String describe() {
        return StringExtensions.concatStrings(":", this.getLocalName());
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // The element is not examined at all; only the pseudo-element name passed in decides the
        // result.
        return StringExtensions.equalsIgnoreCase(getLocalName(), pseudoElement, (short) 5);
    }

    @Override
    public int specificity() {
        return 1000;
    }

    @Override
    public boolean matchesNothing() {
        return true;
    }
}
