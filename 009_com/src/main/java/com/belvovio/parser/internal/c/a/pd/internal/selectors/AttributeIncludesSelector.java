/*
 * Word-list attribute condition: the element's attribute value is split into items, and the
 * element matches as soon as one item passes StringUtils.ek against the stored value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class AttributeIncludesSelector extends AttributeCondition {
    public AttributeIncludesSelector(String prefix, String localName, String value) {
        super(prefix, localName, value);
    }

    @Override
    public String describe() {
        return StringUtils.T('[', getLocalName2(), "~=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // These checks run before the element is examined, so a selector holding such a value
        // rejects every element.
        if (StringUtils.we(getValue()) || StringUtils.w(getValue(), ' ') != -1) {
            // If the value is empty or contains a space then it can't be matched
            return false;
        }

        if (!hasAttribute(element)) {
            return false;
        }

        // The only separator passed to StringUtils.c is the space character.
        final String[] items = StringUtils.c(getAttributeValue(element), new char[]{' '}, (short) 1);
        for (final String item : items) {
            if (StringUtils.ek(item, getValue())) {
                return true;
            }
        }
        return false;
    }
}
