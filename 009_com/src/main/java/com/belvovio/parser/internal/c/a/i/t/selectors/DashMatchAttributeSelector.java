/*
 * Attribute selector rendered with the |= operator and a double-quoted value: name lang with value
 * en passes '[', lang, '|="', en and '"]'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class DashMatchAttributeSelector extends AttributeSelector {
    public DashMatchAttributeSelector(String namespace, String attributeName, String attributeValue) {
        super(namespace, attributeName, attributeValue);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects('[', getAttributeName(), "|=\"", getAttributeValue(), "\"]");
    }
}
