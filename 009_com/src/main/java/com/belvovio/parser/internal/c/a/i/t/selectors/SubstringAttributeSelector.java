/*
 * Attribute selector rendered with the *= operator and a double-quoted value: name title with
 * value note passes '[', title, '*="', note and '"]'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class SubstringAttributeSelector extends AttributeSelector {
    public SubstringAttributeSelector(String namespace, String attributeName, String attributeValue) {
        super(namespace, attributeName, attributeValue);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects('[', getAttributeName(), "*=\"", getAttributeValue(), "\"]");
    }
}
