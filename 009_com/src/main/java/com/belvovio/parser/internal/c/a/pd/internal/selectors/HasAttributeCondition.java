/*
 * Presence test for an attribute. It uses the namespace-aware hasAttribute instead of the base
 * class's name-only check; no value is stored, so describe prints [name].
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public class HasAttributeCondition extends AttributeCondition {
    public HasAttributeCondition(String namespace, String localName) {
        super(namespace, localName, null);
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        return hasAttribute(element);
    }
}
