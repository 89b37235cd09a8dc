/*
 * Class selector stored as an attribute selector on class and rendered as '.' followed by the
 * class value.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class ClassSelector extends AttributeSelector {
    private boolean simpleValue;

    public ClassSelector(String namespace, String className) {
        super(namespace, "class", className);
        // True only when the value has no space: "btn" gives true and "btn primary" gives false.
        simpleValue = StringHelper.indexOfOrdinal(getAttributeValue(), " ") == -1;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll(".", getAttributeValue());
    }
}
