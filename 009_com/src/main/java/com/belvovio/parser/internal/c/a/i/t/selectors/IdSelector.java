/*
 * Id selector stored as an attribute selector on id, rendered as '#' followed by the id value.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class IdSelector extends AttributeSelector {
    public IdSelector(String namespace, String id) {
        super(namespace, "id", id);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll("#", getAttributeValue());
    }
}
