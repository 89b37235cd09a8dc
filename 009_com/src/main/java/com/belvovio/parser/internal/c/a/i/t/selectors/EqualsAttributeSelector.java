/*
 * Attribute selector rendered with the = operator and a double-quoted value: name type with value
 * text passes '[', type, '="', text and '"]'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class EqualsAttributeSelector extends AttributeSelector {
    public EqualsAttributeSelector(String namespace, String attributeName, String attributeValue) {
        super(namespace, attributeName, attributeValue);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects('[', getAttributeName(), "=\"", getAttributeValue(), "\"]");
    }
}
