/*
 * Attribute selector rendered with the $= operator and a double-quoted value: name src with value
 * png passes '[', src, '$="', png and '"]'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class SuffixAttributeSelector extends AttributeSelector {
    public SuffixAttributeSelector(String namespace, String attributeName, String attributeValue) {
        super(namespace, attributeName, attributeValue);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatObjects('[', getAttributeName(), "$=\"", getAttributeValue(), "\"]");
    }
}
