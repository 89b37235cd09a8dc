/*
 * Matches the "^=" relation: the attribute, found by namespace-aware lookup, must start with the
 * expected value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class PrefixCondition extends AttributeCondition {
    public PrefixCondition(String namespace, String localName, String value) {
        super(namespace, localName, value);
    }

    @Override
    public String describe() {
        return StringExtensions.concat('[', this.getLocalName(), "^=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }
        // A null or empty expected value never matches, even though every string starts with the
        // empty string.
        if (StringExtensions.isNullOrEmpty(getValue())) {
            return false;
        }
        String actual = getAttributeValue(element);
        // An empty attribute value is rejected here, before startsWith is called.
        if (actual.length() == 0) {
            return false;
        }
        return StringExtensions.startsWith(actual, getValue());
    }
}
