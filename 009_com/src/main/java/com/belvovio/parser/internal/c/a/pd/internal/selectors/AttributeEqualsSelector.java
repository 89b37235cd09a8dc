/*
 * Attribute-equality condition: an element matches only if it has the attribute and its value
 * passes a comparison with the stored value, with the comparison chosen by the attribute's local
 * name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class AttributeEqualsSelector extends AttributeCondition {
    public AttributeEqualsSelector(String prefix, String localName, String value) {
        super(prefix, localName, value);
    }

    @Override
    public String describe() {
        return StringUtils.T('[', getLocalName2(), "=\"", getValue(), "\"]");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }

        final String value = getAttributeValue(element);
        // String.equals makes this choice case-sensitive, so only the exact local name "lang"
        // takes the StringUtils.y branch with mode 5, and every other name goes through
        // StringUtils.ek.
        if ("lang".equals(getLocalName2())) {
            return StringUtils.y(getValue(), value, (short) 5);
        }
        return StringUtils.ek(getValue(), value);
    }
}
