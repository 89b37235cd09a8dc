/*
 * Attribute selector rendered with the ^= operator and a double-quoted value: name href with value
 * https passes '[', href, '^="', https and '"]'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class PrefixAttributeSelector extends AttributeSelector {
    public PrefixAttributeSelector(String namespace, String attributeName, String attributeValue) {
        super(namespace, attributeName, attributeValue);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects('[', getAttributeName(), "^=\"", getAttributeValue(), "\"]");
    }
}
