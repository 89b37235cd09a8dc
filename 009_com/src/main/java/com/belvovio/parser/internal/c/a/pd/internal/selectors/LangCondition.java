/*
 * Matches the "|=" relation: the attribute either equals the value or starts with it followed by a
 * hyphen.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class LangCondition extends AttributeCondition {
    public LangCondition(String namespace, String localName, String value) {
        super(namespace, localName, value);
    }

    @Override
    public String describe() {
        return StringExtensions.concat('[', this.getLocalName(), "|=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }
        String actual = getAttributeValue(element);
        // An actual value shorter than the expected one can never match; this check also keeps the
        // charAt below in range.
        if (actual.length() < getValue().length()) {
            return false;
        }
        if (actual.length() == getValue().length()) {
            // An equal-length value is compared case-insensitively only for the lang attribute;
            // for any other attribute it must match exactly.
            if ("lang".equals(getLocalName())) {
                return StringExtensions.equalsIgnoreCase(actual, getValue(), (short) 5);
            } else {
                return StringExtensions.equalsExact(actual, getValue());
            }
        }
        // Example with value "en": "en-US" starts at 0 and has '-' at index 2, so it matches;
        // "english" has 'g' there and fails.
        if (StringExtensions.indexOf(actual, getValue()) != 0) {
            return false;
        }
        return actual.charAt(getValue().length()) == (char) 0x2D;
    }
}
