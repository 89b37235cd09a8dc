/*
 * Matches the id attribute exactly against the stored value, using namespace-aware lookup. Its
 * specificity is 100 instead of the 10 of other attribute conditions, so "#a" outranks ".a".
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class IdSelector extends AttributeCondition {
    public IdSelector(String namespace, String value) {
        super(namespace, "id", value);
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // The presence check comes first, so getAttributeValue is only read for elements that have
        // the attribute.
        if (!hasAttribute(element)) {
            return false;
        }
        return StringExtensions.equalsExact(getAttributeValue(element), getValue());
    }

    @Override
    public String describe() {
        return StringExtensions.concatStrings("#", this.getValue());
    }

    @Override
    public int specificity() {
        return 0x64;
    }
}
