/*
 * Attribute selector rendered with the ~= operator and a double-quoted value: name rel with value
 * tag passes '[', rel, '~="', tag and '"]'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class WordAttributeSelector extends AttributeSelector {
    public WordAttributeSelector(String namespace, String attributeName, String attributeValue) {
        super(namespace, attributeName, attributeValue);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects('[', getAttributeName(), "~=\"", getAttributeValue(), "\"]");
    }
}
